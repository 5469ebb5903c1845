/*
 * Records one network call: its duration, start timestamp, URI, IP, trace code and status. toJson
 * returns null when the service name is empty. Otherwise the service name fills both "log_type"
 * and "service", and the optional fields are added only when they have values. getLogType and
 * getName return null and isSwitchOn returns false.
 */
package apm.net.event;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

public class ServiceLog implements logging.LogEntry {
    public int      status;
    public JSONObject extra;

    public String service;

    public long   duration;
    public long   timestamp;
    public String uri;
    public String ip;
    public String traceCode;

    public ServiceLog(String service, long duration, long timestamp, String uri, String ip, String tracecode, int status, JSONObject extra) {
        this.service = service;
        this.duration = duration;
        this.timestamp = timestamp;
        this.uri = uri;
        this.ip = ip;
        this.traceCode = tracecode;
        this.status = status;
        // A null extra is replaced with an empty object, so this field is never null after
        // construction.
        if (extra == null) {
            this.extra = new JSONObject();
        } else {
            this.extra = extra;
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getLogType() {
        return null;
    }

    @Override
    public JSONObject toJson() {
        // The service name is the log type here, so without one the entry cannot be typed and no
        // JSON is produced.
        if (TextUtils.isEmpty(service)) {
            return null;
        }

        try {
            JSONObject log = new JSONObject();

            log.put("log_type", service);
            log.put("service", service);
            log.put("duration", duration);
            // The parsed Uri object is stored rather than the raw string. A null uri gives a null
            // value, which drops the key.
            log.put("uri", uri == null ? null : Uri.parse(uri));
            // A zero or negative timestamp counts as unset and is left out.
            if (timestamp > 0) {
                log.put("timestamp", timestamp);
            }
            log.put("status", status);

            if (!TextUtils.isEmpty(ip)) {
                log.put("ip", ip);
            }
            // trace_code is always written. A null or empty traceCode becomes an empty string
            // instead of being left out.
            if (!TextUtils.isEmpty(traceCode)) {
                log.put("trace_code", traceCode);
            } else {
                log.put("trace_code", "");
            }

            return log;
        } catch (Exception ignore) {
        }

        // Any exception thrown while building the object ends here, so the result is null.
        return null;
    }

    @Override
    public boolean isSwitchOn() {
        return false;
    }

    @Override
    public boolean isForceReport() {
        return false;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
