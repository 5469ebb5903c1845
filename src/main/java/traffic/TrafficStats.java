/*
 * Declares the traffic accounting contract. Bytes are recorded from raw reports or from request
 * logs, with per-business usage maps split by Wi-Fi or mobile and by foreground or background
 * state. It also covers named scene buckets, a running byte total, enabling and clearing, and
 * tuning setters.
 */
package traffic;

import java.util.Map;

import org.json.JSONObject;

public interface TrafficStats {
    public Map<String, BizTraffic> getWifiForegroundUsage();

    public Map<String, BizTraffic> getAllUsage() ;

    public Map<String, BizTraffic> getMobileBackgroundUsage() ;

    public void setLogThreshold(double threshold) ;

    public void recordTraffic(final long trafficBytes, final String sourceId, final String business, final String scene,final JSONObject extraStatus,final JSONObject extraLog);

    public void setFlushInterval(double interval) ;

    public void enable() ;

    public void recordRequest(String url, JSONObject requestLog);

    @Deprecated
    public void recordLegacy(JSONObject trafficStatistics);

    public void addScene(String scene);

    Map<String, BizTraffic> getMobileForegroundUsage();

    public Map<String, BizTraffic> getWifiBackgroundUsage() ;

    long getTotalBytes();

    /**
     * The scene name passed here is the one registered earlier through addScene.
     */
    Map<String, BizTraffic> getSceneUsage(final String scene);

    public void clear() ;

    public void removeScene(final String scene);

    public Map<String, BizTraffic> getTotalUsage();
}
