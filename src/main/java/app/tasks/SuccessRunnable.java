/*
 * Runnable that an OnSuccessDispatcher posts to its executor; it reads the task's result and hands
 * it to the success listener under the dispatcher lock.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
    final OnSuccessDispatcher dispatcher;
    final Task task;

    SuccessRunnable(OnSuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OnSuccessDispatcher.getLock(dispatcher)) {
            if (OnSuccessDispatcher.getListener(dispatcher) != null) {
                OnSuccessListener listener = OnSuccessDispatcher.getListener(dispatcher);
                // The dispatcher posts this only for successful tasks, so getResult returns the
                // value here rather than throwing.
                Object result = this.task.getResult();
                listener.onSuccess(result);
            }
        }
    }
}
