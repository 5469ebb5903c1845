/*
 * Receives a message and throwable; AnalyticsSdk.init passes it to Logger2.init.
 */
package analytics.core;

public interface ErrorCallback {
    void onError(String message, final Throwable throwable);
}
