package app.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.upload.OooO_2;

import app.crash.collect.CrashBus;
import app.report.CrashReport;

import org.json.JSONObject;

/**
 * Detects a blocked main thread: on each watchdog tick it posts a ping to the main looper; a ping
 * left unanswered for 10 ticks (5 s) is reported once as an ANR with the main thread's stack.
 */
class BlockDetector {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BlockWatchdog watchdog;
    private volatile boolean paused;
    private volatile boolean pingAnswered = true;
    private volatile int unansweredTicks;
    private boolean reported;

    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            pingAnswered = true;
        }
    };

    BlockDetector(Context context) {
        this.context = context;
    }

    void start() {
        paused = false;
        if (watchdog == null) {
            watchdog = new BlockWatchdog(this);
        }
    }

    void stop() {
        if (watchdog != null) {
            watchdog.stop();
            watchdog = null;
        }
    }

    void pauseDetection() {
        paused = true;
    }

    void resumeDetection() {
        paused = false;
    }

    void stopDetection() {
        paused = true;
        unansweredTicks = 0;
    }

    void onWatchdogTick() {
        if (paused) {
            return;
        }
        if (pingAnswered) {
            pingAnswered = false;
            unansweredTicks = 0;
            reported = false;
            mainHandler.post(ping);
        } else if (++unansweredTicks >= 10 && !reported) {
            reported = true;
            report();
        }
    }

    private void report() {
        CrashReport report = new CrashReport();
        JSONObject stack = AnrWatcher.buildMainStack(false);
        report.put("data", stack == null ? "" : stack.optString("mainStackFromTrace"));
        report.put("crash_time", System.currentTimeMillis());
        report = CrashBus.getInstance().process(CrashType.ANR, report);
        OooO_2.OooO00o().OooO0oO(report.toJson());
    }
}
