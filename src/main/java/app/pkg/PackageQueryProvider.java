/*
 * Lazily creates and shares one PackageQuery for the whole process.
 */
package app.pkg;

import android.content.Context;

public class PackageQueryProvider {
	private final static PackageQueryProvider INSTANCE = new PackageQueryProvider();
	private PackageQuery queryHelper = null;

	public final synchronized PackageQuery createQueryIfAbsent(Context context) {
		if(queryHelper == null) {
			// The first context ever passed fixes the query's context, preferring its application
			// context; later callers' contexts are ignored.
			queryHelper = new PackageQuery(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return queryHelper;
	}

	public static PackageQuery getQuery(Context context) {
		return INSTANCE.createQueryIfAbsent(context);
	}

}
