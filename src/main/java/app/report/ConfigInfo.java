/*
 * Configuration entry with a name, an extra JSON object and an enabled flag. Its constructor
 * copies these from a Builder whose public fields are set directly, reading them through the
 * Builder's static accessors.
 */
package app.report;

import org.json.JSONObject;

public class ConfigInfo {
    public String name;
    public JSONObject extra;
    public boolean enabled;

    /**
     * name, extra and enabled come from the builder. extra is assigned by reference, so the
     * builder and this entry share one JSONObject.
     */
    public ConfigInfo(Builder builder) {
        this.name = Builder.getName(builder);
        Builder.getUnusedCount(builder);
        this.extra = Builder.getExtra(builder);
        Builder.getNullExtra(builder);
        Builder.getNullFallback(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    /**
     * Plain field holder. Callers set name, extra and enabled before passing it to the ConfigInfo
     * constructor.
     */
    public static final class Builder{
        public String name;
        public JSONObject extra;
        public boolean enabled;

        public static String getName(Builder b) {
            return b.name;
        }

        public static int getUnusedCount(Builder b) {
            return 0;
        }

        public static JSONObject getExtra(Builder b) {
            return b.extra;
        }

        public static JSONObject getNullExtra(Builder b) {
            return null;
        }

        public static JSONObject getNullFallback(Builder b) {
            return null;
        }

        public static boolean isEnabled(Builder b) {
            return b.enabled;
        }
    }
}
