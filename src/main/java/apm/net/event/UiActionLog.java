/*
 * Records a UI action on a page together with its context. toJson writes the type, action, page
 * and context into the log object supplied by the caller, or into one it creates. Reporting is
 * gated by the "ui" switch.
 */
package apm.net.event;

import app.switches.SwitchRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class UiActionLog implements logging.LogEntry {
    public String     action;
    public String     page;
    public JSONObject context;
    public JSONObject log;

    public UiActionLog(String action, String page, JSONObject context, JSONObject log) {
        this.action = action;
        this.page = page;
        this.context = context;
        this.log = log;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getLogType() {
        return "ui_action";
    }

    @Override
    public JSONObject toJson() {
        try {
            if (log == null) {
                // The new object is kept in the field, so later calls write into the same instance
                // instead of creating another.
                log = new JSONObject();
            }
            // These puts overwrite any same-named keys already in the caller's log object, so a
            // caller-supplied "log_type" is replaced.
            log.put("log_type", "ui_action");
            log.put("action", action);
            log.put("page", page);
            // A null context removes the key instead of storing a null value.
            log.put("context", context);

            return log;
        } catch (JSONException e) {
        }

        return null;
    }

    @Override
    public boolean isSwitchOn() {
        return SwitchRegistry.provider.getSwitch("ui");
    }

    @Override
    public boolean isForceReport() {
        return false;
    }

    @Override
    public String getName() {
        return "ui_action";
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
