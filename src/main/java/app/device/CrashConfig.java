package app.device;

import android.text.TextUtils;

import com.ralnevan.insight.MouseSensitivitySettings;

public class CrashConfig {
    /** Remote checks run only in the app's own processes (named after the package). */
    public static boolean isAllowed(String processName) {
        String packageName = MouseSensitivitySettings.getContext().getPackageName();
        return !TextUtils.isEmpty(processName) && processName.startsWith(packageName);
    }

    /** ANR reports carry other processes' traces only when the switch says so. */
    public static boolean isAnrTraceEnabled() {
        return SwitchConfig.getInt("exception_modules", "anr_trace") == 1;
    }
}
