/*
 * Presents the TrafficStats interface by forwarding each call unchanged to one delegate:
 * TrafficStatsImpl when the new-traffic-stats setting is on, TrafficStatsFallback otherwise. The
 * choice is made once in the constructor and the field is final, so changing the setting later has
 * no effect on an existing facade. recordTraffic is the only method with extra behaviour, a debug
 * log before forwarding. Getters return whatever the delegate returns.
 */
package apm.stats.net;

import java.util.Map;

import apm.settings.ApmSettings;

import traffic.BizTraffic;
import traffic.TrafficStats;
import traffic.TrafficStatsFallback;
import traffic.TrafficStatsImpl;

import app.log2.Logger2;

import org.json.JSONObject;

public class TrafficStatsFacade implements TrafficStats {

    /**
     * Public so that TrafficServiceConnector can call enable on it directly through the singleton.
     */
    public final TrafficStats delegate;

    public TrafficStatsFacade() {
        if (ApmSettings.isNewTrafficStatsEnabled()) {
            delegate = new TrafficStatsImpl();
        } else {
            delegate = new TrafficStatsFallback();
        }
    }

    @Override
    public Map<String, BizTraffic> getWifiForegroundUsage() {
        return delegate.getWifiForegroundUsage();
    }

    @Override
    public Map<String, BizTraffic> getAllUsage() {
        return delegate.getAllUsage();
    }

    @Override
    public Map<String, BizTraffic> getMobileBackgroundUsage() {
        return delegate.getMobileBackgroundUsage();
    }

    @Override
    public void setLogThreshold(double logThreshold) {
        delegate.setLogThreshold(logThreshold);
    }

    @Override
    public void recordTraffic(long bytes, String requestId, String scene, String bizType, JSONObject context, JSONObject extData) {
        // The log string is built only in debug mode, so normal recording costs just the setting
        // check.
        if (ApmSettings.isDebugEnabled()) {
            // Only bytes, requestId and scene are logged. bizType, context and extData are
            // forwarded but not printed.
            Logger2.info("APM-Traffic-Detail", "BizTrafficStats.trafficStats " + bytes + ", " + requestId + ", " + scene);
        }
        delegate.recordTraffic(bytes, requestId, scene, bizType, context, extData);
    }

    @Override
    public void setFlushInterval(double flushInterval) {
        delegate.setFlushInterval(flushInterval);
    }

    @Override
    public void enable() {
        delegate.enable();
    }

    @Override
    public void addScene(String scene) {
        delegate.addScene(scene);
    }

    @Override
    public Map<String, BizTraffic> getSceneUsage(String scene) {
        return delegate.getSceneUsage(scene);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void removeScene(String scene) {
        delegate.removeScene(scene);
    }

    @Override
    public Map<String, BizTraffic> getTotalUsage() {
        return delegate.getTotalUsage();
    }

    @Override
    @Deprecated
    public void recordLegacy(JSONObject context) {
        delegate.recordLegacy(context);
    }

    @Override
    public long getTotalBytes() {
        return delegate.getTotalBytes();
    }

    @Override
    public Map<String, BizTraffic> getMobileForegroundUsage() {
        return delegate.getMobileForegroundUsage();
    }

    @Override
    public Map<String, BizTraffic> getWifiBackgroundUsage() {
        return delegate.getWifiBackgroundUsage();
    }

    @Override
    public void recordRequest(String bizTag, JSONObject json) {
        delegate.recordRequest(bizTag, json);
    }

    /**
     * This class has no getInstance. Callers reach INSTANCE through the holder, which creates the
     * facade on first access.
     */
    public static final class SingletonHolder {
        public static final TrafficStatsFacade INSTANCE = new TrafficStatsFacade();
    }
}
