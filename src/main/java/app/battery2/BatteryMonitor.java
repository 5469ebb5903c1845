/*
 * Tracks battery state (charging flag, raw status, charge level and temperature in degrees) read
 * from the sticky battery-changed broadcast, refreshing at most once every five seconds of elapsed
 * realtime. The constructor fetches the power and battery system services. updateBatteryStatus
 * fills the fields that callers then read.
 */
package app.battery2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;

import app.snapshot.Snapshot;

import app.collect.SnapshotComponent;

public class BatteryMonitor extends SnapshotComponent {
    public PowerManager powerManager;
    public BatteryManager batteryManager;
    public boolean charging = false;
    /**
     * Stays -1 until a broadcast has been read, because -1 is also the fallback when the intent
     * lacks a status.
     */
    public int status = -1;
    public int level = 0;
    public float temperature = 0.0f;
    public long lastUpdate = 0;

    public BatteryMonitor(Context context, Snapshot snapshot) {
        super(context, snapshot);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        batteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
    }

    /**
     * Synchronized so the throttle check and the field writes are not interleaved by concurrent
     * callers.
     */
    public final synchronized void updateBatteryStatus() {
        // Elapsed realtime is monotonic, so changes to the wall clock cannot stall or force a
        // refresh.
        long currentTime = SystemClock.elapsedRealtime();
        // Refresh at most every 5 seconds
        if (lastUpdate != 0 && currentTime - lastUpdate < 5000) {
            return;
        }

        // Set before the null check, so even a failed read starts a new five-second window.
        lastUpdate = currentTime;
        // A null receiver does not register anything; it only returns the current sticky battery
        // intent, or null if there is none.
        Intent intent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return;
        }


        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                this.charging = true;
                break;
            // A full battery counts as charging only if BatteryManager reports it as still
            // charging.
            case BatteryManager.BATTERY_STATUS_FULL:
                if (batteryManager != null) {
                    this.charging = batteryManager.isCharging();
                } else {
                    this.charging = false;
                }

                break;
            default:
                this.charging = false;
                break;
        }
        this.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
        this.temperature = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F;
    }
}
