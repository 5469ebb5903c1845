/*
 * TaskListener that forwards every completion, whatever its outcome, to an OnCompleteListener
 * through a chosen executor. The static getters let CompleteRunnable reach the private lock and
 * listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class OnCompleteDispatcher implements TaskListener {
    private final Object lock = new Object();
    private final Executor executor;
    private OnCompleteListener listener;

    public OnCompleteDispatcher(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnCompleteListener getListener(OnCompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(OnCompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // A null listener skips scheduling entirely; the runnable checks the listener again when
        // it runs.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        // The runnable is handed over outside the lock, so an executor that runs it at once calls
        // the listener on this thread.
        this.executor.execute(new CompleteRunnable(this, task));
    }
}
