package dispatch;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import app.report.CrashReport;

/** Stamps a report, once its header exists, with the type of crash it tells of. */
public class CrashDispatcher {
    public static void dispatch(CrashReport report, Header header, CrashType type) {
        report.put("crash_type", type.getName());
    }
}
