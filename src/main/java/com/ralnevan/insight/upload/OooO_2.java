package com.ralnevan.insight.upload;

import org.json.JSONObject;

/** Takes a report the app itself raised and queues it for upload. */
public class OooO_2 {
    private static final OooO_2 instance = new OooO_2();

    public static OooO_2 OooO00o() {
        return instance;
    }

    public void OooO0oO(JSONObject report) {
        EventUploadQueue.getInstance().add(report);
    }
}
