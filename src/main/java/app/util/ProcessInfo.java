package app.util;

import android.content.Context;

import org.json.JSONObject;

public class ProcessInfo {
    /** The process's name, ids, thread count and memory. */
    public static JSONObject getProcessInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            Runtime runtime = Runtime.getRuntime();
            json.put("process_name", AnrInfoProvider.getProcessName(context));
            json.put("pid", android.os.Process.myPid());
            json.put("uid", android.os.Process.myUid());
            json.put("thread_count", Thread.activeCount());
            json.put("java_heap_used", runtime.totalMemory() - runtime.freeMemory());
            json.put("java_heap_max", runtime.maxMemory());
        } catch (Throwable ignored) {
        }
        return json;
    }
}
