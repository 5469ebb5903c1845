/*
 * Base callbacks for message start and end that toggle a per-instance tracing flag, while
 * lastStartTime and lastEndTime are static timestamps shared by every listener.
 */
package app.anr;

public abstract class TraceListener {
    public volatile boolean tracing = false;
    public static long lastStartTime = 0L;
    public static long lastEndTime = 0L;

    public void onMessageStart(String message) {
        this.tracing = true;
    }

    public boolean isTracing() {
        return false;
    }

    public void onMessageEnd(String message) {
        this.tracing = false;
    }
}
