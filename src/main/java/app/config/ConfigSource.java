package app.config;

import com.ralnevan.insight.CrashType;

import app.util.Logger2;

import org.json.JSONArray;

/** Notes each uncaught throwable and the report recorded for it in the reporter's log. */
public class ConfigSource {
    private static final ConfigSource instance = new ConfigSource();

    public static ConfigSource getInstance() {
        return instance;
    }

    public void onUncaught(Throwable throwable, Thread thread) {
        Logger2.log("uncaught " + throwable + " on " + thread.getName());
    }

    public void recordCrash(CrashType type, long time, String reportDir, JSONArray threads) {
        Logger2.log("recorded " + type.getName() + " crash at " + time + " in " + reportDir);
    }
}
