package app.context;

import app.crash.collect.ActivityTracker;

import org.json.JSONArray;

public class ContextUtils {
    /** The session's recent activity events, stored with the session's context. */
    public static JSONArray getSessionStack() {
        return ActivityTracker.getInstance().getRecentRecordsJson();
    }
}
