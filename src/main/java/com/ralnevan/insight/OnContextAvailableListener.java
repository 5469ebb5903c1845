package com.ralnevan.insight;

import android.util.Log;

/** Receives the reporter's own failures (init steps, its worker thread). */
public class OnContextAvailableListener {
    private static final OnContextAvailableListener instance = new OnContextAvailableListener();

    public static OnContextAvailableListener getInstance() {
        return instance;
    }

    public void reportError(String message) {
        Log.e("npth", message);
    }

    public void reportException(String tag, Throwable e) {
        OooO0O0_2.OooO00o().OooO0OO(tag, e);
    }
}
