/*
 * Finds an ANR trace for the current process, first from the ActivityManager error state and
 * otherwise from text that a FileObserver cached from a trace file. collectAnrTrace and the
 * observer callback share lastTrace under the class lock. lastAnrTime suppresses repeat reports
 * within 5 seconds, and traceReported records whether the last result came from the file path. The
 * fallback can only return something after watchTraceDir has run.
 */
package app.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.insight.OooO0O0_2;
import com.ralnevan.insight.MouseSensitivityEvent;

import app.util.AnrInfoProvider;
import app.util.FeatureFlags;
import app.util.StackFormatter;

import org.json.JSONObject;

public class AnrWatcher {
    private static String lastTrace;
    private static ActivityManager.ProcessErrorStateInfo lastErrorState;
    private static long lastAnrTime = -1L;
    private static FileObserver traceObserver;
    private static boolean traceReported;

    /**
     * Returns null when nothing new is found. Example: an error state for our pid that differs
     * from lastErrorState returns its formatted text and stamps lastAnrTime, so a call 3000 ms
     * later returns null from the throttle before any lookup.
     */
    static String collectAnrTrace(Context context, int pid) {
        // Clears traceReported because the returned text comes from neither real source.
        if (FeatureFlags.isEnabled(256)) {
            traceReported = false;
            return "TEST_ANR_INFO";
        }

        if (SystemClock.uptimeMillis() - lastAnrTime < 5000L) {
            return null;
        }

        String trace = null;
        try {

            ActivityManager.ProcessErrorStateInfo state = AnrInfoProvider.getErrorState(context, pid);
            // An error state for another pid clears the remembered one, so the next state for our
            // pid counts as new.
            if (state == null || android.os.Process.myPid() != state.pid) {
                lastErrorState = null;
            } else {
                if (lastErrorState == null || !LayoutRes.isSame(lastErrorState, state)) {
                    lastErrorState = state;
                    lastTrace = null;
                    lastAnrTime = SystemClock.uptimeMillis();
                    traceReported = false;
                    trace = LayoutRes.format(state);
                    return trace;
                }
                // Same error state as last time: already reported
                return null;
            }
        } catch (Throwable ignore) {
        }

        // Fall back to a trace file picked up by the observer
        synchronized (AnrWatcher.class) {
            // Consumes the cached text, so the same file content is returned only once.
            if (lastTrace != null) {
                traceReported = true;
                trace = lastTrace;
                lastTrace = null;
                lastAnrTime = SystemClock.uptimeMillis();
            }
        }
        return trace;
    }

    /**
     * Synchronized on the class, like the block in collectAnrTrace, so a write from the observer
     * thread and a read never interleave.
     */
    static synchronized String cacheTrace(String trace) {
        lastTrace = trace;
        return trace;
    }

    /**
     * Reads the main thread's current stack and returns it formatted under mainStackFromTrace; any
     * failure is reported and yields null.
     */
    public static JSONObject buildMainStack(boolean fromTrace) {
        try {
            StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
            JSONObject json = new JSONObject();
            json.put("thread_number", 1);
            json.put("mainStackFromTrace", StackFormatter.format(stack));
            return json;
        } catch (Throwable e) {
            OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
            return null;
        }
    }

    public static void watchTraceDir(final String dir, final MouseSensitivityEvent listener) {
        // Only one observer is kept, and the previous one stops watching before it is replaced.
        if (traceObserver != null) {
            traceObserver.stopWatching();
        }
        // CLOSE_WRITE and MOVED_TO fire once a file is fully written or moved into dir, so the
        // listener reads a complete file.
        traceObserver = new FileObserver(dir, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String path) {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                try {
                    // The listener turns the directory and file name into text, which replaces any
                    // earlier trace not yet collected.
                    String content = listener.a(dir, path);
                    AnrWatcher.cacheTrace(content);
                } catch (Throwable e) {
                    OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
                }
            }
        };
        traceObserver.startWatching();
    }

    public static boolean isTraceReported() {
        return traceReported;
    }
}
