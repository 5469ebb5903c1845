package app.device;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util.AppPaths;

/**
 * Files the native side leaves next to an ANR report, named "process-type-minute" (traces) and
 * "timeline-minute", where minute is the crash time in minutes.
 */
public class SessionFiles {

    public static class TraceInfo {
        public final String file;

        TraceInfo(String file) {
            this.file = file;
        }
    }

    /** The files of type written in the minute of time, by process name. */
    public static Map<String, TraceInfo> getFilesByType(long time, String type) {
        Map<String, TraceInfo> found = new HashMap<>();
        String suffix = "-" + type + "-" + time / 60000;
        String[] names = AppPaths.getAttachmentFile(MouseSensitivitySettings.getContext(), "").list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(suffix)) {
                    found.put(name.substring(0, name.length() - suffix.length()), new TraceInfo(name));
                }
            }
        }
        return found;
    }

    public static File getTimeFile(long time) {
        return AppPaths.getAttachmentFile(MouseSensitivitySettings.getContext(), "timeline-" + time / 60000);
    }
}
