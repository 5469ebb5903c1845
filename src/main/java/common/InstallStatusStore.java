/*
 * Reports whether installation has started, checking the in-memory flag first and otherwise the
 * persisted preference.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallStatusStore {
	public static boolean installStarted;
	/**
	 * The preferences file is opened once, in private mode, with the context from the first get
	 * call.
	 */
	public static LazyValue<SharedPreferences> prefs = new LazyValue<SharedPreferences>() {
		@Override
		public SharedPreferences create(Object... args) {
			Context context = (Context) args[0];
			String name = "ug_install_settings_pref";
			return context.getSharedPreferences(name, 0);
		}
	};

	public static boolean isInstallStarted(Context context) {
		if (context == null) {
			return false;
		}
		if (installStarted) {
			return true;
		}
		return prefs.get(context).getBoolean("_install_started_v2", false);
	}

}
