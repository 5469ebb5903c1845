/*
 * TaskListener that forwards only failed completions to an OnFailureListener through its executor;
 * FailureRunnable uses the static getters to reach the lock and listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class OnFailureDispatcher implements TaskListener {
    private final Object lock = new Object();
    private final Executor executor;
    private OnFailureListener listener;

    public OnFailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnFailureListener getListener(OnFailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnFailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // Failure means neither successful nor canceled; for example, after setException the task
        // is complete with an exception, so isSuccessful and isCanceled are both false and the
        // runnable is posted.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
