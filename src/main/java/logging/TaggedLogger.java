/*
 * Writes Android log lines under one tag, putting the bracketed extra tags given at construction
 * in front of each message. The constructor finds the lowest level the tag allows once, so debug
 * checks a stored level instead of asking Android on every call, while error skips that check.
 */
package logging;

import android.util.Log;

import java.util.Locale;

import play.services.api.LoggerTag;

public class TaggedLogger {

    private final String prefix;
    private final String tag;
    private final LoggerTag tagFormatter;
    private final int level;

    public TaggedLogger(String tag, String... tags) {
        String prefix;
        int count = tags.length;
        if (count == 0) {
            prefix = "";
        } else {
            // Builds a prefix such as "[net,io] " from tags "net" and "io"; a comma is added once
            // the builder holds more than the opening bracket, and the trailing space separates
            // the prefix from the message.
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < count; i++) {
                String current_tag = tags[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(current_tag);
            }
            sb.append("] ");
            prefix = sb.toString();
        }

        this.prefix = prefix;
        this.tag = tag;
        this.tagFormatter = new LoggerTag(tag);
        // Lowest level that is loggable for this tag, or ASSERT + 1 if none is.
        int lvl = 2;
        for (; lvl <= Log.ASSERT; lvl++) {
            if (Log.isLoggable(tag, lvl)) {
                break;
            }
        }
        this.level = lvl;
    }

    /**
     * True when the requested level is at or above the stored lowest level; when no level is
     * loggable the stored value is above ASSERT, so this is false.
     */
    public boolean isLoggable(int level) {
        return this.level <= level;
    }

    public void debug(String message, Object... args) {
        if (isLoggable(Log.DEBUG))
            Log.d(tag, format(message, args));
    }

    /**
     * Unlike debug, this calls Log.e with no level check.
     */
    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    protected String format(String message, Object... args) {
        // Formatting runs only when arguments are given, so a message that contains % and has no
        // arguments passes through unchanged.
        if (args != null && args.length > 0) {
            // Locale.US keeps the output independent of the device locale.
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }
}
