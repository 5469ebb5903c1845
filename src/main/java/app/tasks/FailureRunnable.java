/*
 * Runnable that an OnFailureDispatcher posts to its executor; it calls the failure listener under
 * the dispatcher lock with the task's exception.
 */
package app.tasks;

import play.services.api.Preconditions;

final class FailureRunnable implements Runnable {
    final OnFailureDispatcher dispatcher;
    final Task task;

    FailureRunnable(OnFailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OnFailureDispatcher.getLock(dispatcher)) {
            if (OnFailureDispatcher.getListener(dispatcher) != null) {
                OnFailureListener listener = OnFailureDispatcher.getListener(dispatcher);
                // The dispatcher posts this only for tasks that are neither successful nor
                // canceled, which hold an exception; checkNotNull enforces that here.
                Exception exception = (Exception) Preconditions.checkNotNull(task.getException());
                listener.onFailure(exception);
            }
        }
    }
}
