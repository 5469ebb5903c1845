/*
 * Configurable battery collector whose settings decide whether samples are taken, how often, and
 * whether listening continues after activities stop. Activity callbacks flip the inherited
 * inBackground flag and add this object to, or remove it from, AsyncEventManager.
 */
package app.battery;

import android.app.Activity;
import android.content.Context;

import common.AppContext;

import apm.perf.collect.AbstractPerfCollector;

import apm.async.AsyncEventManager;

import org.json.JSONObject;

public class BatteryMonitor extends AbstractPerfCollector {

    public int sampleInterval = 5;
    public boolean enableUpload;
    public boolean backgroundEnable;

    public BatteryMonitor() {
        settingKey = "battery";
        AsyncEventManager.getInstance().addListener(this);
    }

    // sample_interval is given in minutes
    @Override
    public long getCollectInterval() {
        // Minutes become milliseconds: the default 5 gives 5 × 60000 = 300000.
        return sampleInterval * 60000L;
    }

    @Override
    public void applySettings(JSONObject settings) {
        // Only an exact value of 1 enables a flag; a missing key, 0 or any other number leaves it
        // false.
        enableUpload = settings.optInt("enable_upload", 0) == 1 ? true : false;
        backgroundEnable = settings.optInt("background_enable", 0) == 1 ? true : false;
        sampleInterval = settings.optInt("sample_interval", 5);
    }

    @Override
    public boolean shouldCollect() {
        return enableUpload;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        inBackground = true;
        Context context = AppContext.context;
        // With background sampling off, this instance stops receiving async events until
        // onActivitySaveInstanceState adds it back.
        if (!backgroundEnable) AsyncEventManager.instance.removeListener(this);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity) {
        inBackground = false;
        Context context = AppContext.context;
        AsyncEventManager.instance.addListener(this);
    }
}
