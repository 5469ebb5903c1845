// Stand-in for the streaming SDK's reconnect listener (not in any registry).
package com.media.atkit.listeners;

import org.json.JSONObject;

public interface OnReconnectListener {
    void onReconnect(JSONObject jsonObject);
}
