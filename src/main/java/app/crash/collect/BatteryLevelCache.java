/*
 * Caches the battery percentage so BatteryManager is queried at most once per 60 seconds.
 */
package app.crash.collect;

import android.content.Context;
import android.os.BatteryManager;

import com.ralnevan.insight.OooOO0O_2;

class BatteryLevelCache {

    private volatile long lastQueryTime = -1;
    private volatile int batteryLevel;

    BatteryLevelCache(Context context) {
    }

    /**
     * Returns 0 with no context or on any throwable; lastQueryTime is set only once the service
     * was obtained, so a missing context is retried on the next call.
     */
    private int queryBatteryLevel(long now) {
        Context context = OooOO0O_2.OooOooo();
        if (context == null) {
            return 0;
        } else {
            try {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                lastQueryTime = now;
                return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Throwable e) {
                return 0;
            }
        }
    }

    public int getBatteryLevel() {
        long now = System.currentTimeMillis();
        if (now - lastQueryTime < 60 * 1000) {
            return batteryLevel;
        } else {
            batteryLevel = queryBatteryLevel(now);
            return batteryLevel;
        }
    }
}
