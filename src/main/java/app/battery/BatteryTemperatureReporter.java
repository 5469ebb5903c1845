/*
 * Samples battery temperature, total capacity and charge percent, and registers them as a
 * "temperature" metric tagged with the top activity and foreground state. The constructor
 * initialises the BatteryState singleton before any sample is taken. collect checks the inherited
 * flags on the calling thread, then posts the JSON building and registration to AsyncEventManager.
 */
package app.battery;

import android.text.TextUtils;
import android.util.Log;

import device.battery.battery.state.BatteryState;

import com.bytedance.apm.core.ActivityLifeObserver;

import apm.net.event.MetricsHolder;

import apm.monitor.filter.ApmUtils;

import apm.async.AsyncEventManager;

import log.LogMessageBuilder;

import org.json.JSONObject;

public class BatteryTemperatureReporter extends BatteryMonitor {

    public BatteryTemperatureReporter() {
        BatteryState.getInstance().init();
    }

    @Override
    public void collect() {
        // Report only in the foreground unless background sampling is enabled
        if (enableUpload && !(inBackground && !backgroundEnable)) {
            String topName = ActivityLifeObserver.getInstance().getTopActivityClassName();
            // A null or empty top activity name is recorded as the literal string "null", so the
            // scene field is always filled.
            final String activityName = TextUtils.isEmpty(topName) ? "null" : topName;
            AsyncEventManager.instance.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = new JSONObject();
                        BatteryState state = BatteryState.Holder.INSTANCE;
                        data.put("battery_temperature", state.temperature);
                        data.put("capacity_all", ApmUtils.getBatteryCapacity());
                        data.put("capacity_pct", state.percent);
                        JSONObject extra = new JSONObject();
                        extra.put("scene", activityName);
                        // inBackground is read when the posted task runs, not when collect ran, so
                        // it can differ from the value checked above.
                        extra.put("is_front", !inBackground);
                        MetricsHolder holder = new MetricsHolder("temperature", "", "", false, data, extra, null);
                        registerCollector(holder);
                        Log.d("ApmInsight", LogMessageBuilder.build(new String[]{"temperature"}));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
