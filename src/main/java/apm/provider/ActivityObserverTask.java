/*
 * A DelayedTask whose run adds the shared ActivityListener to EventDispatcher.listeners, skipping
 * it if already present, and, only in the main process, registers a new ActivityLifecycleListener
 * with ActivityLifeObserver.
 */
package apm.provider;

import com.bytedance.apm.core.ActivityLifeObserver;

import lifecycle.ActivityLifecycleListener;

import apm.event.EventDispatcher;

import process.ProcessChecker;

import app.task3.DelayedTask;

import activity.ActivityListener;

public class ActivityObserverTask extends DelayedTask {

    public ActivityObserverTask(long delayMs) {
        super(delayMs);
    }

    @Override
    public void run() {

        if (!EventDispatcher.listeners.contains(ActivityListener.instance)){
            EventDispatcher.listeners.add(ActivityListener.instance);
        }

        if (ProcessChecker.isMainProcess()) {
            ActivityLifeObserver.getInstance().register(new ActivityLifecycleListener());
        }
    }
}
