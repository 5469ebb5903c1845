// Stand-in for the streaming SDK's main-thread helper (not in any registry).
package com.media.atkit.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMs) {
        HANDLER.postDelayed(runnable, delayMs);
    }
}
