/*
 * Callback contract that receives one JSONObject result through onResult.
 */
package app.callback;

import org.json.JSONObject;

public interface JsonListener {
    void onResult(JSONObject result);
}
