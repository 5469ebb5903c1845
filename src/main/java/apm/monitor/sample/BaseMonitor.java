/*
 * Base for periodic monitors that track foreground state from lifecycle callbacks. On each tick it
 * posts a CollectTask to the async event manager, carrying the foreground state at that moment.
 */
package apm.monitor.sample;

import com.bytedance.apm.core.ActivityLifeObserver;

import apm.async.AsyncEventManager;

import core.AppContext;

public abstract class BaseMonitor implements Lifecycle {
    public boolean enabled;
    public boolean foreground;
    public String name;

    public BaseMonitor(String name) {
        this.name = name;
        // enabled and foreground are read once at construction; only foreground changes later,
        // through the lifecycle callbacks.
        enabled = AppContext.isMonitorEnabled();
        foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public void onForeground() {
        foreground = true;
    }

    @Override
    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onTick() {
        final boolean smp = foreground;
        AsyncEventManager.INSTANCE.post(new CollectTask(this, smp));
    }

}
