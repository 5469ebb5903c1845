package com.ralnevan.insight;

import android.util.Log;

/** The reporter's channel for its own caught errors: they go to the log under their tag. */
public class OooO0O0_2 {
    private static final OooO0O0_2 instance = new OooO0O0_2();

    public static OooO0O0_2 OooO00o() {
        return instance;
    }

    public void OooO0OO(String tag, Throwable e) {
        Log.w("npth", tag, e);
    }
}
