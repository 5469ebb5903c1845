/*
 * Writes tagged debug and error messages to Android's log only when DebugConfig.debug is set, and
 * breaks texts of 4000 or more characters into one log call per line.
 */
package memory.widget;

import android.util.Log;

public final class MemoryLog {
    static final String TAG = "ApmInsight:memory";

    public static volatile Logger2 logger = new DefaultLogger();

    public interface Logger2 {}

    public static void logDebug(String text, Object... args) {
        if (DebugConfig.debug) {
            text = String.format(text, args);
            final int maxSize = 4000;
            // Shorter texts go out as one entry; longer ones are split on newlines, where -1 keeps
            // empty trailing lines.
            if (text.length() < maxSize) Log.d(TAG, text);
            else {
                String[] debugTexts = text.split("\n", -1);
                for (String s : debugTexts) {
                    Log.d(TAG, s);
                }
            }
        }
    }

    public static void logError(Throwable t, String text, Object... args) {
        // The message and stack trace are built even when debugging is off.
        text = String.format(text, args) + "\n" + Log.getStackTraceString(t);
        if (DebugConfig.debug) {
            // Escaping each % and then formatting with no arguments gives back the same text.
            text = String.format(text.replace("%", "%%"), new Object[]{});
            final int maxSize = 4000;
            if (text.length() < maxSize) Log.d(TAG, text);
            else {
                String[] debugTexts = text.split("\n", -1);
                for (String s : debugTexts) {
                    Log.d(TAG, s);
                }
            }
        }
    }

    public static class DefaultLogger implements Logger2 {}
}
