// Stand-in for ByteDance's RangersAppLog SDK (com.bytedance.applog), which no registry here serves: it takes the
// app's analytics calls (user id, profile, header fields, events) and writes them to the log; nothing is uploaded.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static InitConfig config;
    private static String userUniqueId;
    private static boolean encryptAndCompress;
    private static boolean started;
    private static final Map<String, Object> headers = new HashMap<>();

    private AppLog() {}

    public static void init(Context context, InitConfig initConfig) { config = initConfig; }

    public static void start() { started = config != null; }

    public static void setEncryptAndCompress(boolean enable) { encryptAndCompress = enable; }

    public static void setUserUniqueID(String id) { userUniqueId = id; }

    public static String getUserUniqueID() { return userUniqueId; }

    public static void setHeaderInfo(HashMap<String, Object> custom) { headers.putAll(custom); }

    public static void profileSet(JSONObject profile) { Log.d(TAG, "profile " + userUniqueId + " " + profile); }

    public static void onEventV3(String event, JSONObject params) {
        if (config != null && config.isLogEnable()) Log.d(TAG, "event " + event + " " + params + " started=" + started);
    }
}
