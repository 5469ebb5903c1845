/*
 * Listener added through AnalyticsSdk.addListener to the MetricsHub hub for that instance's device
 * ID.
 */
package analytics.core;

public interface ResultListener {
    void onMessage(String event, String key, String value);
    void onComplete(boolean changed, String deviceId, String installId, String sessionKey, String abVersion, String abSdkVersion, String userUniqueId);
}
