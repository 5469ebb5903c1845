/*
 * Base tracker with an active flag: activate sets it, reset clears it and ignores its arguments,
 * and log does nothing.
 */
package app.monitor.looper;

public abstract class Tracker {
    public boolean active = false;

    public void reset(long timestamp, long sequence, long startTime, long callerStack, boolean sent) {
        this.active = false;
    }

    public void activate(String info) {
        this.active = true;
    }

    public void log(String info, long timestamp, long sequence) {
    }
}
