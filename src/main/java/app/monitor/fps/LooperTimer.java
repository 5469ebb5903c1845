/*
 * Times each main-looper message for a ChoreoFrameMonitor, storing start and end uptime in
 * frameTimes[0] and [1] and thread time in [2] and [3]. start activates any tracker that is
 * inactive. If the monitor's hook is enabled and running is set, stop re-posts the frame callback,
 * clears running and posts a TopActivityNotifier, then passes the four times to each active
 * tracker. It reports itself enabled only while the monitor is installed.
 */
package app.monitor.fps;

import android.os.SystemClock;

import java.util.List;

import app.monitor.listener.MonitorListener;
import app.monitor.looper.Tracker;

import apm.async.AsyncEventManager;

public class LooperTimer extends MonitorListener {

    public final ChoreoFrameMonitor monitor;
    
    public LooperTimer(ChoreoFrameMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void start(String log) {
        started = true;
        long[] times = monitor.frameTimes;
        times[0] = SystemClock.uptimeMillis();
        times[2] = SystemClock.currentThreadTimeMillis();

        List<Tracker> listeners = monitor.listeners;

        for (int i = 0; i < listeners.size(); i++) {
            Tracker tracker = listeners.get(i);
            if (!tracker.active) {
                tracker.activate(log);
            }
        }
    }

    @Override
    public void stop() {
        // Looper 结束了...
        started = false;
        ChoreoFrameMonitor monitor = this.monitor;
        // running is captured before it is cleared below, so trackers receive the value it had
        // when the message ended.
        boolean idleFrame = monitor.running;
        
        if (monitor.hookEnabled && idleFrame) {
            monitor.postFrameCallback(monitor.frameCallback);
            monitor.running = false;

            long now = SystemClock.uptimeMillis();
            Runnable notifier = new TopActivityNotifier(monitor, now);
            AsyncEventManager.instance.post(notifier);
        }
        
        monitor.frameTimes[1] = SystemClock.uptimeMillis();
        monitor.frameTimes[3] = SystemClock.currentThreadTimeMillis();

        List<Tracker> listeners = monitor.listeners;

        for (int i = 0; i < listeners.size(); i++) {
            Tracker tracker = listeners.get(i);
            if (tracker.active) {
                long[] times = monitor.frameTimes;
                // 传入：开始时间，开始线程时间，结束时间，结束线程时间
                tracker.reset(
                        times[0],
                        times[2],
                        times[1],
                        times[3],
                        idleFrame);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return monitor.installed;
    }
}
