/*
 * Thin wrappers over PackageManager and AppOpsManager for looking up application info, labels and
 * package info, and for checking that a package belongs to a uid.
 */
package app.pkg;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageQuery {

	protected final Context context;



	public PackageQuery(Context context) {
		this.context = context;
	}
	public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(packageName, flags);
}

	public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		// Fetches the ApplicationInfo with flags 0 and turns it into the display label, so an
		// unknown name throws NameNotFoundException.
		return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
}

	/**
	 * Returns true when AppOpsManager accepts the uid and package pair, and false on
	 * SecurityException. A missing service raises NullPointerException, which is not caught.
	 */
	@TargetApi(19)
    public final boolean checkPackageAppOps(int uid, String packageName) {
    	try {
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			if (appOpsManager == null) {
				throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
			}
			appOpsManager.checkPackage(uid, packageName);
			return true;
		} catch (SecurityException e) {
			return false;
		}
	}

	public PackageInfo getPackageInfo3(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

}
