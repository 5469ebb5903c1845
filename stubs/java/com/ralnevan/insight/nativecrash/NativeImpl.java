// Stand-in for the crash reporter's native library loader (libnpth.so, not part of this tree): native crash
// capture, the main-looper hook and native file writes are device things. This stand-in loads nothing, so
// loadLibrary answers false and the Java paths (uncaught exception handler, Java file writes) do the work.
package com.ralnevan.insight.nativecrash;

import android.content.Context;

public class NativeImpl {
    public static void prepare() {
    }

    public static boolean loadLibrary(Context context) {
        return false;
    }

    public static void hookMainLooper() {
    }

    /** Below 0: no native callback thread. */
    public static int createCallbackThread() {
        return -1;
    }

    public static void afterCallbackThreadCreated() {
    }

    public static void afterInitAsync() {
    }

    public static void startAnrMonitor() {
    }

    public static void handleNonMainProcess() {
    }

    public static void setLogPath(String path) {
    }

    public static void setCountLimit(long limit) {
    }

    public static void setLimit(long limit) {
    }

    public static void setBufferLimit(long limit) {
    }

    public static boolean isCrashing() {
        return false;
    }

    /** Registers a crash file with the native side. */
    public static void OooOOO(String path) {
    }

    /** Opens a file for native writes; below 1 when it can't. */
    public static int OooOoO(String path) {
        return -1;
    }

    public static void OooO0OO(int fd, String text) {
    }

    public static void OooOO0O(int fd) {
    }

    /** A thread's CPU clock ticks, read natively. */
    public static long OooOOOO(int tid) {
        return 0;
    }
}
