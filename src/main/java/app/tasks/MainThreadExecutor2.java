/*
 * Executor that posts each runnable to the main thread's message queue, so the task callbacks it
 * runs execute on the main thread rather than on the caller's thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.os.handler.MainLooperHandler;

final class MainThreadExecutor2 implements Executor {
    private final Handler handler = new MainLooperHandler(Looper.getMainLooper());
    public MainThreadExecutor2() {}
    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
