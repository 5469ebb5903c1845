/*
 * Samples the device-wide received and transmitted byte counters on each collect task. It submits
 * the change since the previous sample to the event sink as two BatteryInfo records, one per
 * direction. aggregate sums such records into a TrafficRecord by direction.
 */
package apm.monitor.sample;

import info.BatteryInfo;
import sink.EventSink;
import sink.TrafficRecord;

import apm.stats.net.TrafficStatsSelector;

public class TrafficMonitor extends BaseMonitor {
    public long lastRxBytes = -1L;
    public long lastTxBytes = -1L;
    public TrafficStatsSelector trafficStats;
    public volatile boolean started;

    public TrafficMonitor() {
        super("traffic");
        trafficStats = TrafficStatsSelector.getInstance();
    }

    @Override
    public void aggregate(TrafficRecord item, BatteryInfo entry) {
        if (entry.isRx) {
            item.rxBytes += entry.bytes;
        } else {
            item.txBytes += entry.bytes;
        }
    }


    public final void sampleTraffic() {

        if (!started) {
            started = true;
        }
        long rx = trafficStats.impl.getRxBytes();
        long tx = trafficStats.impl.getTxBytes();

        // The first sample only stores a baseline, since both last counters start at -1; for
        // example, rx readings of 1000 then 1500 submit an rx record of 500.
        if (lastTxBytes > -1 && lastRxBytes > -1) {
            EventSink propertySink = EventSink.Holder.INSTANCE;

            BatteryInfo rxRecord = new BatteryInfo(true, System.currentTimeMillis(), name,
                    rx - lastRxBytes);
            propertySink.submit(rxRecord);
            BatteryInfo txRecord = new BatteryInfo(false, System.currentTimeMillis(), name,
                    tx - lastTxBytes);
            propertySink.submit(txRecord);


        }
        lastRxBytes = rx;
        lastTxBytes = tx;
    }

}
