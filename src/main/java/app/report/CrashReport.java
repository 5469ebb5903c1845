package app.report;

import android.content.Context;

import com.ralnevan.insight.entity.Header;

import java.util.List;
import java.util.Map;

import app.crash.collect.ActivityTracker;
import app.util.StackFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

/** One crash report as it is sent: a JSON body, with the header under "header". */
public class CrashReport {
    private final JSONObject json = new JSONObject();
    private Header header;

    /** A report of throwable on thread at time: its stack under "data", its message and thread. */
    public static CrashReport create(long time, Context context, Thread thread, Throwable throwable) {
        CrashReport report = new CrashReport();
        report.put("is_dart", 0);
        report.put("crash_time", time);
        report.put("event_type", "start_crash");
        report.put("data", StackFormatter.format(throwable));
        report.put("message", String.valueOf(throwable.getMessage()));
        if (thread != null) {
            report.put("crash_thread_name", thread.getName());
        }
        return report;
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Throwable ignored) {
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putMap(Map<String, String> values) {
        if (values != null && !values.isEmpty()) {
            put("filters", new JSONObject(values));
        }
    }

    public void putMetric(String key, String value) {
        JSONObject metrics = json.optJSONObject("metrics");
        if (metrics == null) {
            metrics = new JSONObject();
            put("metrics", metrics);
        }
        try {
            metrics.put(key, value);
        } catch (Throwable ignored) {
        }
    }

    public void putPluginInfo(Map<String, Integer> plugins) {
        if (plugins != null && !plugins.isEmpty()) {
            put("plugin_info", new JSONObject(plugins));
        }
    }

    public void putPatchInfo(List<String> patches) {
        if (patches != null && !patches.isEmpty()) {
            put("patch_info", new JSONArray(patches));
        }
    }

    public void addAppInfo(long startTime, String startTimeText) {
        put("app_start_time", startTime);
        put("app_start_time_readable", startTimeText);
    }

    public void setUpdateVersionCode(long versionCode) {
        put("update_version_code", versionCode);
    }

    public void addSessionInfo(String sessionId) {
        put("session_id", sessionId);
    }

    public void addProcessInfo(JSONObject process) {
        put("process_info", process);
    }

    public void addActivityInfo(ActivityTracker tracker) {
        put("activity_trace", tracker.toJson());
        put("activity_track", tracker.getRecentRecordsJson());
        put("last_resume_activity", tracker.getResumedActivity());
    }

    /** Copies every field of other into this report. */
    public void mergeJson(JSONObject other) {
        if (other == null) {
            return;
        }
        for (java.util.Iterator<String> keys = other.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, other.opt(key));
        }
    }

    public void setHeader(Header header) {
        this.header = header;
        put("header", header.OooOo0());
    }

    public Header getHeader() {
        return header;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static void appendJson(JSONObject target, Map<? extends String, ? extends String> values) throws Exception {
        if (values != null) {
            for (Map.Entry<? extends String, ? extends String> entry : values.entrySet()) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Records a failing data callback in target under "npth_err_info". */
    public static void appendError(JSONObject target, Throwable e) {
        try {
            target.put("npth_err_info", StackFormatter.format(e));
        } catch (Throwable ignored) {
        }
    }
}
