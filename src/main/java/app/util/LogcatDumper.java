package app.util;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;
import java.io.IOException;

/** Saves the recent logcat lines next to the crash reports. */
public class LogcatDumper {
    private static final String LEVELS = "VDIWEF";

    public static void dump() {
        try {
            dumpLogcat("crash", MouseSensitivitySettings.getConfig().getLogcatDumpCount(),
                    MouseSensitivitySettings.getConfig().getLogcatLevel());
        } catch (Throwable e) {
            Logger2.log("logcat dump failed: " + e);
        }
    }

    /** Writes the last count lines at level or above to logcat_tag in the crash directory. */
    public static File dumpLogcat(String tag, int count, int level) throws IOException, InterruptedException {
        File out = new File(AppPaths.getCrashDir(MouseSensitivitySettings.getContext()).getParentFile(), "logcat_" + tag);
        out.getParentFile().mkdirs();
        char priority = LEVELS.charAt(Math.max(0, Math.min(level, LEVELS.length() - 1)));
        Process process = new ProcessBuilder("logcat", "-d", "-t", String.valueOf(count), "*:" + priority)
                .redirectErrorStream(true).redirectOutput(out).start();
        process.waitFor();
        return out;
    }
}
