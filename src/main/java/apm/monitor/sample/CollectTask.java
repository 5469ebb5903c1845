/*
 * Runs on the async event manager and takes one traffic sample when the monitor is enabled,
 * swallowing any exception thrown by sampling.
 */
package apm.monitor.sample;

public class CollectTask implements Runnable {
    public final boolean sampled;
    public final BaseMonitor monitor;

    public CollectTask(BaseMonitor monitor, boolean sampled) {
        this.monitor = monitor;
        this.sampled = sampled;
    }

    @Override
    public void run() {
        if (((TrafficMonitor) monitor).enabled) {
            try {
                ((TrafficMonitor) monitor).sampleTraffic();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
