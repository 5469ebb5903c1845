/*
 * TaskListener that forwards only successful completions to an OnSuccessListener through its
 * executor; SuccessRunnable uses the static getters to reach the lock and listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class OnSuccessDispatcher implements TaskListener {
    private final Object lock = new Object();
    private final Executor executor;
    private OnSuccessListener listener;

    public OnSuccessDispatcher(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnSuccessListener getListener(OnSuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnSuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // isSuccessful is true only for a complete, non-canceled task with no exception, so a
        // failed task schedules nothing here.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessRunnable(this, task));
        }
    }
}
