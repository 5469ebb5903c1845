/*
 * Heartbeat on the default queue thread that ticks every 500 ms after a 5 s initial delay,
 * notifying BlockDetector, TickCounter and BlockReporter and stamping lastTickTime. isResponsive
 * reads that shared stamp, so it turns false once ticks stop for more than 15 s.
 */
package app.anr;

import android.os.SystemClock;

import app.device.BlockReporter;
import app.device.DefaultThreadHolder;

public class BlockWatchdog {
    /**
     * Static, so isResponsive reflects the latest tick of any watchdog.
     */
    private static long lastTickTime;
    private final BlockDetector blockDetector;
    private boolean stopped = false;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }

            blockDetector.onWatchdogTick();
            lastTickTime = SystemClock.uptimeMillis();

            TickCounter.tick();
            // Posted before reporting, so the next tick is already queued even if report throws.
            DefaultThreadHolder.getDefaultQueue().postDelayed(BlockWatchdog.this.tickTask, 500L);
            BlockReporter.report(lastTickTime);
        }
    };

    BlockWatchdog(BlockDetector detector) {
        blockDetector = detector;
        DefaultThreadHolder.getDefaultQueue().postDelayed(tickTask, 5000L);
    }


    /**
     * Before the first tick lastTickTime is 0, so this is true only during the first 15 s of
     * uptime.
     */
    public static boolean isResponsive() {
        return SystemClock.uptimeMillis() - lastTickTime <= 15000L;
    }

    public void scheduleTick() {
        if (stopped) {
            return;
        }
        // Does nothing after stop; stop also ends a running chain at its next tick.
        DefaultThreadHolder.getDefaultQueue().postDelayed(tickTask, 5000L);
    }

    public void stop() {
        stopped = true;
    }
}
