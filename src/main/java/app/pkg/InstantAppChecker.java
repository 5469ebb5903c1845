/*
 * Reports whether the running app is an instant app. The answer is cached per application context,
 * and synchronized access keeps the cache consistent across threads.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.OooOOO0_2;

public class InstantAppChecker {
	private static Context lastContext;
	private static Boolean cachedResult;

	public static synchronized boolean isInstantApp2(Context context) {
		Context applicationContext = context.getApplicationContext();
		Context previousContext = lastContext;
		// The cache is reused only while the same application context object is passed; any other
		// context recomputes.
		if(previousContext != null && cachedResult != null && previousContext == applicationContext) {
			return cachedResult.booleanValue();
		}
		cachedResult = null;
		// When OooOOO0_2.OooO0OO() is true, the package manager answers directly; otherwise the
		// check depends on whether the runtime class can be loaded.
		if(OooOOO0_2.OooO0OO() == true) {
			PackageManager packageManager =applicationContext.getPackageManager();

			cachedResult = Boolean.valueOf(packageManager.isInstantApp());
		} else {

			try {
				context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
				cachedResult = Boolean.TRUE;
			} catch (ClassNotFoundException e) {
				cachedResult = Boolean.FALSE;
			}
		}
		lastContext = applicationContext;
		return cachedResult.booleanValue();
	}

}
