package memory.widget;

/**
 * Gates all output of MemoryLog; debug logging is off by default.
 */
public class DebugConfig {
    /**
     * Enables debug logging.
     */
    public static boolean debug = false;
}
