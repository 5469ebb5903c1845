package app.anr;

import android.app.ActivityManager;
import android.text.TextUtils;

/** Compares and prints the system's not-responding states. */
class LayoutRes {
    static boolean isSame(ActivityManager.ProcessErrorStateInfo a, ActivityManager.ProcessErrorStateInfo b) {
        return a.pid == b.pid && a.condition == b.condition && TextUtils.equals(a.processName, b.processName)
                && TextUtils.equals(a.shortMsg, b.shortMsg) && TextUtils.equals(a.longMsg, b.longMsg);
    }

    static String format(ActivityManager.ProcessErrorStateInfo state) {
        return "|------------- processErrorStateInfo--------------|\n"
                + "condition: " + state.condition + "\n"
                + "processName: " + state.processName + "\n"
                + "pid: " + state.pid + "\n"
                + "uid: " + state.uid + "\n"
                + "tag: " + state.tag + "\n"
                + "shortMsg : " + state.shortMsg + "\n"
                + "longMsg : " + state.longMsg + "\n"
                + "stackTrace : " + state.stackTrace + "\n";
    }
}
