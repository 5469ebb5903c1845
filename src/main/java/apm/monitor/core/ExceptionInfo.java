package apm.monitor.core;

import org.json.JSONObject;

public abstract class ExceptionInfo {
    public String type;
    public String message;
    public long timestamp;
    public long duration;
    public StackTraceElement[] stackTrace;
    public JSONObject extras;

    // Formats the stack frames from index 9 onwards, one "\tat" line per frame
    public String formatStackTrace() {
        StringBuilder sb = new StringBuilder();
        // Frames 0 to 8 are never included, so a trace of nine or fewer frames gives an empty
        // string; stackTrace must be non-null.
        for (int i = 9; i < stackTrace.length; i++) {
            sb.append("\tat ").append(stackTrace[i].toString()).append("\n");
        }
        return sb.toString();
    }
}
