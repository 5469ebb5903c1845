/*
 * Decides from the data, the retry count and the error details whether to retry.
 */
package json;

import org.json.JSONObject;

public interface RetryPolicy {
    boolean shouldRetry(JSONObject data, int retryCount, JSONObject errorInfo);
}
