/*
 * Callback that receives one JSONObject result through onResult.
 */
package app.cache4;

import org.json.JSONObject;

public interface JsonCallback {
     void onResult(JSONObject data);
}
