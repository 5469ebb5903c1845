package app.device;

import android.os.SystemClock;

/** Marks when the reporter's async init began. */
public class InitTracer {
    public static void init() {
        EventTracer.record("npthInitAsync", String.valueOf(SystemClock.uptimeMillis()));
    }
}
