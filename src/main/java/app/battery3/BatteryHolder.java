/*
 * Holds a publicly assignable static battery manager reference that other code can read or set.
 */
package app.battery3;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryHolder {
    public static BatteryManager batteryManager;

    static {
        new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }
}
