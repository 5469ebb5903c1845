/*
 * Eagerly created singleton that writes messages to the VLog channel "APMPlus". Its constructor
 * registers a config listener that keeps alogEnabled in step with general.enable_apmplus_alog. log
 * writes only when the message is non-empty, enabled is true and alogEnabled is true. Debug builds
 * also echo each message to Logcat, tagged with its service field.
 */
package apm.plus.log;

import android.text.TextUtils;
import android.util.Log;

import com.ralnevan.insight.log.ILog;
import com.ralnevan.insight.log.VLog;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.services.slardar.config.IConfigManager;

import services.ServiceManager;

import apm.common.AppContext;

import apm.util.LogMessageBuilder;

import app.callback.RefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ApmPlusLogger {
    public static final ApmPlusLogger instance = new ApmPlusLogger();

    /**
     * enabled starts false, so log drops every message until this field is set to true.
     */
    public boolean enabled = false;
    public boolean alogEnabled = true;

    public ApmPlusLogger() {
        ApmDelegate.OooOO0O_2.OooO00o.OooO0o();
        ServiceManager.getService(IConfigManager.class).registerConfigListener(new RefreshListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onRefresh(JSONObject config, boolean isLocal) {
                JSONObject general = config.optJSONObject("general");
                if (general != null) {
                    // If the general section is present but the key is missing, alog stays on. If
                    // the whole general section is missing, alog is turned off.
                    alogEnabled = general.optBoolean("enable_apmplus_alog", true);
                } else {
                    alogEnabled = false;
                }
            }
        });
    }

    public void log(String msg) {
        try {
            if (TextUtils.isEmpty(msg) || !enabled || !alogEnabled) {
                return;
            }
            // A null logger is skipped, but the debug echo below still runs.
            ILog vLog = VLog.getInstance("APMPlus");
            if (vLog != null) {
                vLog.i("APMPlus", msg);
            }
            if (AppContext.isDebugMode()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg);
                } catch (JSONException je) {
                    //do nothing
                }
                // A message that is not JSON gets an empty prefix. JSON that has no service field
                // also gets an empty prefix, because optString returns "".
                String json = jsonObject != null ? jsonObject.optString("service") : "";
                Log.d("APMPlus", LogMessageBuilder.build(json + ": " + msg));
            }
        } catch (Throwable e) {
            //do nothing
        }
    }
}
