package app.process;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import com.ralnevan.insight.upload.OooO_2;

import java.util.List;

import org.json.JSONObject;

/** Queues why the previous run of this process ended, as the system recorded it. */
public class ProcessReporter {
    public static void report(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ApplicationExitInfo> exits = manager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 1);
            if (exits.isEmpty()) {
                return;
            }
            ApplicationExitInfo exit = exits.get(0);
            JSONObject event = new JSONObject();
            event.put("event_type", "process_exit");
            event.put("reason", exit.getReason());
            event.put("description", String.valueOf(exit.getDescription()));
            event.put("timestamp", exit.getTimestamp());
            OooO_2.OooO00o().OooO0oO(event);
        } catch (Throwable ignored) {
        }
    }
}
