/*
 * Routes every TrafficCollector call through one delegate chosen when the proxy is built:
 * TrafficCollectorRemote inside the collector process, TrafficServiceConnector elsewhere. All four
 * methods are synchronized on the proxy, so calls from different threads reach the delegate one at
 * a time. Only the first start call is passed on.
 */
package apm.stats.net;

import apm.process.ProcessChecker;

import app.traffic.config.TrafficConfig;

import app.traffic.service.TrafficCollector;
import app.traffic.service.TrafficCollectorRemote;
import app.traffic.service.TrafficServiceConnector;

public class TrafficCollectorProxy implements TrafficCollector {

    public static final class SingletonHolder {

        /**
         * Built lazily by holder-class initialization, on the first getInstance call.
         */
        public static final TrafficCollectorProxy INSTANCE = new TrafficCollectorProxy();
    }

    public TrafficCollector delegate;

    public volatile boolean started = false;

    public static TrafficCollectorProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public TrafficCollectorProxy() {
        if (ProcessChecker.isCollectorProcess()) {
            delegate = new TrafficCollectorRemote();
        } else {
            delegate = new TrafficServiceConnector();
        }
    }

    @Override
    public synchronized void report(String eventId, boolean updateTimestamp) {
        delegate.report(eventId, updateTimestamp);
    }

    @Override
    public synchronized void updateConfig(TrafficConfig config) {
        delegate.updateConfig(config);
    }

    @Override
    public synchronized void start(boolean syncReport, boolean ensureTransport) {
        // Later start calls return here, so their syncReport and ensureTransport arguments are
        // ignored. The flag is never reset.
        if (started) {
            return;
        }
        started = true;
        delegate.start(syncReport, ensureTransport);
    }

    @Override
    public synchronized void removeProcess(String eventId) {
        delegate.removeProcess(eventId);
    }
}
