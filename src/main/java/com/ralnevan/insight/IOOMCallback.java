package com.ralnevan.insight;

public interface IOOMCallback {
    void onCrash(CrashType type, Throwable throwable, Thread thread, long time);
}
