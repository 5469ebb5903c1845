package com.ralnevan.insight.upload;

/** Sends the queued reports right away (a crash may end the process before the queue runs). */
public class OooO0OO_2 {
    private static final OooO0OO_2 instance = new OooO0OO_2();

    public static OooO0OO_2 OooO00o() {
        return instance;
    }

    public void OooOOO0() {
        EventUploadQueue.getInstance().flush();
    }
}
