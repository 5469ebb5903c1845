/*
 * Builds a Snapshot.Info of device state and decides whether a CPU speed counts as abnormal. The
 * constructor creates a BatteryMonitor, a PowerMonitor, a CpuStatCollector and an
 * AbnormalDetector, and passes this collector to each as its Snapshot. collectSnapshot reads the
 * board platform, which is cached in CpuTopology. It then takes the charging state, level and
 * temperature from the BatteryMonitor, the thermal status from the PowerMonitor's PowerManager,
 * and the power save mode from the BatteryMonitor's PowerManager. isAbnormalCpuSpeed asks the
 * detector whether sampling applies, then compares the speed against config.configSpeed.
 */
package app.collect;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.battery2.BatteryMonitor;
import app.cpu.CpuStatCollector;
import app.power.PowerMonitor;
import app.snapshot.ApmClientConfig;
import app.snapshot.Snapshot;

import util.ReflectHelper;
import util.CpuTopology;

import abnormal.AbnormalDetector;

public class SnapshotCollector implements Snapshot {
    public ApmClientConfig config;
    public Context context;

    public BatteryMonitor cpuSampler;
    public CpuStatCollector dumpController;
    public AbnormalDetector abnormalDetector;
    public PowerMonitor thermalMonitor;
    public static volatile SnapshotCollector snapshotCollector;

    public SnapshotCollector(Context context, ApmClientConfig config) {
        // Only the application context is kept, so the collector and its components never hold the
        // possibly shorter-lived context passed in.
        this.context = context.getApplicationContext();
        // A null config falls back to ApmClientConfig.DEFAULT, so config is non-null right after
        // construction.
        this.config = null != config ? config : ApmClientConfig.DEFAULT;

        this.cpuSampler = new BatteryMonitor(this.context, this);
        this.thermalMonitor = new PowerMonitor(this.context, this);
        this.dumpController = new CpuStatCollector(this.context, this);
        this.abnormalDetector = new AbnormalDetector(this);
    }

    public Snapshot.Info collectSnapshot() {
        Snapshot.Info snapshot = new Snapshot.Info();

        // ro.board.platform is read once through reflection and cached
        String boardPlatform = CpuTopology.boardPlatform;
        // The reflective read runs only while the cache is null. Every failure path stores an
        // empty string, so later calls skip the lookup.
        if (boardPlatform == null) {
            Method method = ReflectHelper.systemPropertiesGet;
            if (method != null) {
                try {
                    // Invoked with a null receiver, as a static method, with the property key and
                    // an empty default.
                    boardPlatform = (String) method.invoke(null, "ro.board.platform", "");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    boardPlatform = "";
                }
            } else {
                boardPlatform = "";
            }
            CpuTopology.boardPlatform = boardPlatform;
        }
        snapshot.platform = boardPlatform;
        // refresh is called before each of the three BatteryMonitor reads: charging, level, and
        // later temperature.
        this.cpuSampler.refresh();
        snapshot.sampled = this.cpuSampler.charging;
        this.cpuSampler.refresh();
        snapshot.cpuLevel = this.cpuSampler.level;
        PowerManager manager;
        int currentThermalStatus;
        // getCurrentThermalStatus exists only from API 29. Below that, or without a PowerManager,
        // -1 is reported.
        if (Build.VERSION.SDK_INT >= 29 && (manager = this.thermalMonitor.powerManager) != null) {
            currentThermalStatus = manager.getCurrentThermalStatus();
        } else {
            currentThermalStatus = -1;
        }
        snapshot.thermalStatus = currentThermalStatus;
        snapshot.powerSaveMode = getPowerSaveMode();
        this.cpuSampler.refresh();
        // cpuSpeed is filled from the BatteryMonitor's temperature field.
        snapshot.cpuSpeed = this.cpuSampler.temperature;
        return snapshot;
    }

    //whether the process counts as abnormal for the given cpu speed
    public boolean isAbnormalCpuSpeed(float currentCpuSpeed) {

        AbnormalDetector abnormalDetector = this.abnormalDetector;

        if (!abnormalDetector.isSampleEnvironment()) {
            Log.i("watson_assist", "isAbnormalProcess false, cpuSpeed " + currentCpuSpeed + ", not sample environment");
            return false;
        }

        // The detector's snapshot is cast back to SnapshotCollector. With the constructor's wiring
        // this is this collector, and any other Snapshot type would throw ClassCastException.
        SnapshotCollector collector = (SnapshotCollector) abnormalDetector.snapshot;
        // Example: a configSpeed of 80 gives true for 80 or 95.5 and false for 79.9. The 0.0 value
        // is never compared, because a null configSpeed returns earlier.
        float defaultCpuSpeed = collector.config.configSpeed != null ? collector.config.configSpeed.floatValue() : 0.0F;
        // With no configSpeed every call counts as abnormal. Otherwise any speed at or above
        // configSpeed does.
        if (collector.config.configSpeed == null) {
            Log.i("watson_assist", "isAbnormalProcess true, cpuSpeed " + currentCpuSpeed + ", configSpeed:" + null);
            return true;
        } else if (currentCpuSpeed >= defaultCpuSpeed) {

            Log.i("watson_assist", "isAbnormalProcess true, cpuSpeed " + currentCpuSpeed + ", configSpeed:" + defaultCpuSpeed);

            return true;
        } else {
            return false;
        }
    }


    public int getPowerSaveMode() {
        PowerManager powerManager = this.cpuSampler.powerManager;

        // Returns -1 when the BatteryMonitor has no PowerManager, otherwise 1 if power save mode
        // is on and 0 if it is off.
        return powerManager != null ? powerManager.isPowerSaveMode() ? 1 : 0 : -1;
    }
}
