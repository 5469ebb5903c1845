/*
 * FIFO queue of TaskListeners, filled by a task's add-listener calls and drained by its completion
 * calls. The queue is created on the first enqueue. The flushing flag makes a second, concurrent
 * flush return at once, while the running flush keeps polling and so also picks up listeners added
 * in the meantime.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue {
    private Queue queue;
    private boolean flushing;
    private final Object lock = new Object();

    public final void enqueue(TaskListener listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque();
            }
            queue.add(listener);
        }
    }

    /** Drains the queue, notifying each listener; only one caller drains at a time. */
    public final void flush(Task task) {
        TaskListener listener;
        synchronized (lock) {
            // No queue means no listener was ever added, so there is nothing to flush.
            if (queue != null) {
                if (!flushing) {
                    flushing = true;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        while (true) {
            synchronized (lock) {
                // Polling happens under the lock, but the listener is called outside it, so other
                // threads can enqueue while a listener runs.
                listener = (TaskListener)queue.poll();
                if (listener == null) {
                    // The flag is cleared in the same critical section as the empty poll, so a
                    // listener enqueued later starts its own flush.
                    flushing = false;
                    return;
                }
            }
            listener.onTaskComplete(task);
        }
    }
}
