/*
 * Base looper listener whose start and stop only flip started, and which reports itself disabled
 * unless overridden.
 */
package app.monitor.listener;

public abstract class MonitorListener {
    public boolean started = false;
    public void start(String log) {started = true;}
    public void stop() {started = false;}
    public boolean isEnabled() {return false;}
}
