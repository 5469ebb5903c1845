/*
 * Converts the kernel clock-tick rate into milliseconds per tick, caching both in static fields so
 * later calls skip sysconf.
 */
package app.device;

import android.system.Os;
import android.system.OsConstants;

public class ClockTicks {

    /**
     * -1 means not yet computed; any other value, 0 included, is returned as it is.
     */
    private static long ticks = -1;

    static long getTicks() {
        return ticks;
    }

    public static class Tick {

        private static long cachedTicks = -1;

        public static long getMsPerTick() {
            if (getTicks() == -1) {
                // Integer division: 100 ticks per second gives 10 ms, and 300 gives 3.
                ClockTicks.ticks = 1000 / getDefaultClockTicks();
            }
            return getTicks();
        }

        public static long queryClockTicks(long defaultTicks) {
            if (cachedTicks > 0) return cachedTicks;
            // A non-positive result keeps the caller's default, which is then cached like a real
            // value.
            long longSc_CLK_TCK = Os.sysconf(OsConstants._SC_CLK_TCK);
            if (longSc_CLK_TCK > 0) {
                defaultTicks = longSc_CLK_TCK;
            }
            return (cachedTicks = defaultTicks);
        }

        public static long getDefaultClockTicks() {
            return queryClockTicks(100);
        }
    }
}
