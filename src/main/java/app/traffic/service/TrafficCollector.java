/*
 * Common contract for traffic collectors: update the config, start collection, report an event id,
 * and remove a process by event id.
 */
package app.traffic.service;

import app.traffic.config.TrafficConfig;

public interface TrafficCollector {

    void updateConfig(TrafficConfig config);

    void report(String eventId, boolean updateTimestamp);

    void start(boolean syncReport, boolean ensureTransport);

    void removeProcess(String eventId);
}
