/*
 * Describes a named event with a status code and up to four optional JSON sections. toJson builds
 * a new object on each call with "log_type" and "service" both fixed to "event_log", and only adds
 * the sections that are set. Reporting is gated by a switch keyed on the event name, and
 * forceReport lets the caller flag the entry for forced reporting.
 */
package apm.net.event;

import app.switches.SwitchRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLog implements logging.LogEntry {
    public JSONObject value;
    public JSONObject dimension;
    public JSONObject metrics;
    public JSONObject extraValue;
    public String     eventName;
    public int        status;
    /**
     * Left false by the six-argument constructor; only the seven-argument constructor sets it.
     */
    public boolean forceReport;

    public EventLog(String eventName, int status, JSONObject value, JSONObject dimension, JSONObject metrics, JSONObject extraValue) {
        this.eventName = eventName;
        this.status = status;
        this.value = value;
        this.dimension = dimension;
        this.metrics = metrics;
        this.extraValue = extraValue;
    }

    public EventLog(String eventName, int status, JSONObject value, JSONObject dimension, JSONObject metrics, JSONObject extraValue, boolean forceReport) {
        this.eventName = eventName;
        this.status = status;
        this.value = value;
        this.dimension = dimension;
        this.metrics = metrics;
        this.extraValue = extraValue;
        this.forceReport = forceReport;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getLogType() {
        return "event_log";
    }

    @Override
    public JSONObject toJson() {
        // A new object is built each time, so the stored section objects are nested as they are
        // and are not altered.
        JSONObject log = new JSONObject();
        try {
            log.put("log_type", "event_log");
            log.put("service", "event_log");
            log.put("event_name", eventName);
            log.put("status", status);
            // Null sections are left out entirely rather than written as null; for example,
            // passing only metrics gives log_type, service, event_name, status and metrics.
            if (value != null) {
                log.put("value", value);
            }
            if (dimension != null) {
                log.put("dimension", dimension);
            }
            if (metrics != null) {
                log.put("metrics", metrics);
            }
            if (extraValue != null) {
                log.put("extraValue", extraValue);
            }

            return log;
        } catch (JSONException e) {
        }

        // Reached only when a put throws JSONException, so callers must handle a null result.
        return null;
    }

    @Override
    public boolean isSwitchOn() {
        // Unlike CommonLog, the lookup goes through getServiceSwitch with the event name as key.
        return SwitchRegistry.provider.getServiceSwitch(eventName);
    }

    @Override
    public boolean isForceReport() {
        return forceReport;
    }

    @Override
    public String getName() {
        return "event_log";
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
