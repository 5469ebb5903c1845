package com.ralnevan.insight;

/** Told of each crash of the types it was registered for, with the crash's stack text. */
public interface ICrashCallback {
    void onCrash(CrashType type, String stack, Thread thread);
}
