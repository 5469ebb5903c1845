// Stand-in for the streaming SDK's stop-reason handler interface (not in any registry).
package com.media.atkit.handler;

import org.json.JSONObject;

public interface StopReasonHandler {
    boolean handleStopReason(JSONObject object);
}
