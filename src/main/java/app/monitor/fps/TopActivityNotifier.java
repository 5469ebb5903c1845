/*
 * Posted task that reports a span to each tracker of the owner, from owner.lastFrameTime as read
 * when run executes to the timestamp fixed at construction, labeled with the current top activity
 * class name.
 */
package app.monitor.fps;

import com.bytedance.apm.core.ActivityLifeObserver;

import app.monitor.looper.Tracker;

public class TopActivityNotifier implements Runnable {

    public final ChoreoFrameMonitor owner;
    public final long timestamp;

    public TopActivityNotifier(ChoreoFrameMonitor owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        for (Tracker listener : owner.listeners) {
            listener.log(ActivityLifeObserver.getInstance().getTopActivityClassName(), owner.lastFrameTime, timestamp);
        }
    }
}
