/*
 * Reads text logs into JSON arrays of lines. readLogcat dumps logcat through LogcatDumper, using
 * the dump count and level from the OooOO0O_2.Oooo0() configuration. It optionally waits, then
 * reads the dump's tail through readLines.
 */
package app.device;

import android.os.SystemClock;
import android.text.TextUtils;

import app.util.IoUtils;
import app.util.LogcatDumper;

import com.ralnevan.insight.OooO0O0_2;
import com.ralnevan.insight.OooOO0O_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;

public class LogReader {

    /**
     * Returns null for an empty path or any IOException; the reader is closed in every case.
     */
    public static JSONArray readLines(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BufferedReader reader = null;
        try {
            JSONArray array = new JSONArray();
            reader = new BufferedReader(new FileReader(filePath));
            File file = new File(filePath);
            long maxRead = 512000L;
            // For files over 512000 bytes, skips ahead so only about the last 512000 characters
            // are read, so the first entry may start mid-line.
            if (file.length() > maxRead) {
                reader.skip(file.length() - maxRead);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                array.put(line);
            }
            return array;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.close(reader);
        }
    }

    public static void onEvent(CrashListener event) {

    }

    public static JSONArray readLogcat(String fileName) {
        // Delegates with no wait before reading.
        return readLogcat(fileName, 0);
    }

    public static JSONArray readLogcat(String tag, long afterMills) {
        int count = OooOO0O_2.Oooo0().getLogcatDumpCount();
        int level = OooOO0O_2.Oooo0().getLogcatLevel();
        try {
            File logcat = LogcatDumper.dumpLogcat(tag, count, level);
            String path = logcat.getAbsolutePath();
            // Sleeps afterMills ms after the dump and before reading; zero or a negative value
            // skips the wait.
            if (afterMills > 0) {
                SystemClock.sleep(afterMills);
            }
            return LogReader.readLines(path);
        } catch (Throwable t) {
            // Any failure is reported under "NPTH_CATCH", and the method then returns null.
            OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", t);
        }

        return null;
    }
}
