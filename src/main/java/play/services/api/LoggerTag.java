/*
 * Validates and stores a log tag, plus an optional value.
 */
package play.services.api;

public final class LoggerTag {

    private final String tag;
    private final String value;

    public LoggerTag(String tag) {
        this(tag, null);
    }

    public LoggerTag(String tag, String value) {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // Tags of 24 characters or more fail, and the message fills in the tag and the limit 23.
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.tag = tag;
        // Empty values are stored as null, so "" and null are treated the same.
        this.value = (value == null || value.length() <= 0) ? null : value;
    }
}
