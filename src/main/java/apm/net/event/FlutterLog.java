/*
 * Wraps a single JSON module object as a "flutter" log entry. The entry is always valid and always
 * switched on, and it is never forced or immediate. toJson nests the module under "flutter_module"
 * next to the fixed type and service keys.
 */
package apm.net.event;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterLog implements logging.LogEntry {
    public JSONObject flutterModule;

    public FlutterLog(JSONObject flutterModule) {
        this.flutterModule = flutterModule;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getLogType() {
        return "flutter";
    }

    @Override
    public JSONObject toJson() {
        JSONObject log = new JSONObject();
        try {
            log.put("log_type", "flutter");
            log.put("service", "flutter");
            // If flutterModule is null, org.json's put removes the key, so the output has only
            // log_type and service.
            log.put("flutter_module", flutterModule);

            return log;
        } catch (JSONException e) {
        }

        return null;
    }

    @Override
    public boolean isSwitchOn() {
        return true;
    }

    @Override
    public boolean isForceReport() {
        return false;
    }

    @Override
    public String getName() {
        return "flutter";
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
