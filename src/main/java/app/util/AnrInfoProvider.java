package app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.privilio.ProcessUtils;

import java.util.List;

/** What the crash reporter asks the system about this process. */
public class AnrInfoProvider {

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static String getCurrentProcessName(Context context) {
        return getProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.INSTANCE.isMainProcess(context);
    }

    /** Trace directories are watched only in a debuggable build. */
    public static boolean isAllowed(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** The not-responding state the system holds for pid, or null. */
    public static ActivityManager.ProcessErrorStateInfo getErrorState(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> states = manager.getProcessesInErrorState();
        if (states != null) {
            for (ActivityManager.ProcessErrorStateInfo state : states) {
                if (state.pid == pid && state.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return state;
                }
            }
        }
        return null;
    }

    /** The line a crash's stack file starts with. */
    public static String getProcessInfo(Context context) {
        return "process: " + getProcessName(context) + " pid: " + android.os.Process.myPid()
                + " uid: " + android.os.Process.myUid();
    }
}
