/*
 * Routes monitoring data. Common events go into a bounded cache of 1000 entries, and monitor and
 * trace data are posted to the shared EventDispatcher. Caching a common event also triggers
 * one-time initialization, which marks the router ready only once a ServiceProvider is registered.
 */
package apm.router;

import providers.ServiceProvider;

import apm.event.EventDispatcher;
import apm.event.ApmEvent;

import apm.data.CommonEvent;

import app.service.ServiceRegistry;

import app.util.DebugConfig;

import app.monitor.BoundedQueue;

import app.log2.Logger2;

import apm.data.MonitorData;
import apm.data.TraceData;

public class EventRouter {
    public static BoundedQueue<ApmEvent> eventCache =
            new BoundedQueue<>(1000);

    public static boolean cacheEnabled = true;

    public static volatile boolean initialized;

    static {
        eventCache.listener = new BoundedQueue.EvictionListener<ApmEvent>() {
        };
    }

    /**
     * Synchronized, so only one thread does the lookup; if no provider is registered yet,
     * initialized stays false and the next cached common event tries again.
     */
    public static synchronized void init() {
        if (!initialized) {
            ServiceProvider provider = ServiceRegistry.getService(
                    ServiceProvider.class);
            if (provider != null) {
                provider.getInstance();
                synchronized (EventRouter.class) {
                }
                initialized = true;
            }
        }
    }

    public static void cacheCommonEvent(CommonEvent ce) {
        // The event is cached before init runs, so it is kept even when initialization cannot
        // finish yet.
        eventCache.add(ce);

        if (DebugConfig.isEnabled()) {
            Logger2.debug("APM-CommonEvent", "cached CommonEvent:" + ce);
        }
        init();
    }

    public static void dispatchMonitor(MonitorData monitorData) {
        // Null data is dropped here, although post also ignores null.
        if (monitorData == null) {
            return;
        }
        EventDispatcher.post(monitorData);
    }

    /**
     * A null traceData is ignored by post, but with debug logging enabled the toJson call runs
     * first and throws NullPointerException.
     */
    public static void dispatchTrace(TraceData traceData) {
        if (DebugConfig.isEnabled()) {
            Logger2.debug("APM-CommonEvent", "trace_data:" + traceData.toJson());
        }
        EventDispatcher.post(traceData);
    }

}
