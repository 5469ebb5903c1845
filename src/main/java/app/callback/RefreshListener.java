/*
 * Callback contract signalling readiness and delivering refreshed JSON with an isPreInit flag.
 */
package app.callback;

import org.json.JSONObject;

public interface RefreshListener {
    void onReady();

    void onRefresh(JSONObject json, boolean isPreInit);
}
