package app.util;

import android.util.Log;

import com.ralnevan.insight.MouseSensitivitySettings;

/** The crash reporter's log: messages when its log is switched on, errors and warnings always. */
public class Logger2 {
    private static final String TAG = "npth";

    public static void log(String message) {
        if (MouseSensitivitySettings.isLogEnabled()) {
            Log.d(TAG, message);
        }
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "NPTH Catch Error", e);
    }

    public static void logWarning(Throwable e) {
        Log.w(TAG, "NPTH Warning", e);
    }
}
