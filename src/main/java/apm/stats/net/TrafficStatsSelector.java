/*
 * Picks and initializes the platform traffic counter when the singleton is first created.
 * TrafficStatsDummy is used when traffic is unsupported, NetworkStatsTrafficCounters on SDK 28 and
 * later, and ProcTrafficCounters below that.
 */
package apm.stats.net;

import android.os.Build;
import android.util.Log;

import apm.settings.ApmSettings;

import apm.util.LogMessageBuilder;

import app.traffic.TrafficCounters;
import app.traffic.NetworkStatsTrafficCounters;
import app.traffic.ProcTrafficCounters;
import app.traffic.TrafficStatsDummy;

public class TrafficStatsSelector {

    public TrafficCounters impl;
    public String implName;

    public static TrafficStatsSelector getInstance() {
        return TrafficStatsSelector.SingletonHolder.INSTANCE;
    }

    /**
     * Maps directly to impl.setForeground, so impl must be set, which the constructor ensures.
     */
    public void setEnabled(boolean enabled) {
        impl.setForeground(enabled);
    }

    public static class SingletonHolder {

        public static final TrafficStatsSelector INSTANCE = new TrafficStatsSelector();
    }

    public TrafficStatsSelector() {
        selectImpl();
    }

    /**
     * The settings check comes first, so an unsupported device gets the dummy on any SDK. Calling
     * again replaces impl with a fresh, re-initialized counter.
     */
    public void selectImpl() {
        if (!ApmSettings.trafficSupported) {
            impl = new TrafficStatsDummy();
            implName = "dummy";
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new NetworkStatsTrafficCounters();
            implName = "new";
        } else {
            impl = new ProcTrafficCounters();
            implName = "old";
        }
        if (ApmSettings.isDebugEnabled()) {
            Log.i("APM-Traffic-Detail", LogMessageBuilder.build(new String[]{"TrafficStatsImpl: " + impl.getClass().getName()}));
        }
        // init runs after implName is set and the debug log is written, for whichever branch was
        // taken.
        impl.init();
    }
}
