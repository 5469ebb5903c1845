/*
 * Wraps a caller-built JSON payload as a "common_log" entry. toJson stamps the service name into
 * that same payload, and the service name also selects the reporting switch.
 */
package apm.net.event;

import app.switches.SwitchRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonLog implements logging.LogEntry {
    public JSONObject data;
    public String     service;
    public boolean    immediate;


    public CommonLog(String service, JSONObject data, boolean immediate) {
        this.service = service;
        this.data = data;
        this.immediate = immediate;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getLogType() {
        return "common_log";
    }

    @Override
    public JSONObject toJson() {
        if (data != null) {
            try {
                // This writes into the caller's own object, so the returned JSON is that same
                // object and the caller sees the added "service" key. A failed put is swallowed
                // and the payload is still returned.
                data.put("service", service);
            } catch (JSONException e) {
                //ignore
            }
            return data;
        }
        // With no payload there is nothing to report, so the result is null.
        return null;
    }

    @Override
    public boolean isSwitchOn() {
        // The switch is looked up by this entry's service name, so each service can be turned on
        // or off separately.
        return SwitchRegistry.provider.getLogTypeSwitch(service);
    }

    @Override
    public boolean isForceReport() {
        return false;
    }

    @Override
    public String getName() {
        return "common_log";
    }

    @Override
    public boolean isImmediate() {
        return immediate;
    }
}
