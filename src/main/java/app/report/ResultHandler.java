package app.report;

import java.io.File;
import java.util.Map;

import app.util.StackFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultHandler {
    /** The stacks of every other live thread at the time of the crash. */
    public static JSONArray collect(Throwable throwable, Thread crashed, File dir) {
        JSONArray threads = new JSONArray();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey() == crashed) {
                continue;
            }
            try {
                JSONObject thread = new JSONObject();
                thread.put("thread_name", entry.getKey().getName());
                thread.put("thread_stack", StackFormatter.format(entry.getValue()));
                threads.put(thread);
            } catch (Throwable ignored) {
            }
        }
        return threads;
    }
}
