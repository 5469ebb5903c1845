/*
 * Runnable that an OnCompleteDispatcher hands to its executor; when run, it takes the dispatcher's
 * lock and, if a listener is set, passes it the completed task.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {
    final OnCompleteDispatcher dispatcher;
    final Task task;

    CompleteRunnable(OnCompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read and called under the dispatcher lock, so the callback runs while
        // that lock is held.
        synchronized (OnCompleteDispatcher.getLock(dispatcher)) {
            if (OnCompleteDispatcher.getListener(dispatcher) != null) {
                OnCompleteListener onCompleteListener = OnCompleteDispatcher.getListener(dispatcher);
                onCompleteListener.onComplete(task);
            }
        }
    }
}
