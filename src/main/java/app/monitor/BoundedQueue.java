/*
 * Keeps a concurrent queue near a fixed capacity by dropping the oldest entry whenever an add
 * pushes the size past the limit. The dropped item is logged only when a listener is set and
 * router debugging is on.
 */
package app.monitor;

import java.util.concurrent.ConcurrentLinkedQueue;

import apm.router.EventRouter;

import app.log2.Logger2;

public class BoundedQueue<T> {

    public final int capacity;
    public ConcurrentLinkedQueue<T> queue;
    public EvictionListener<T> listener;

    public BoundedQueue(int capacity) {
        this.queue = new ConcurrentLinkedQueue<>();
        this.capacity = capacity;
    }

    public void add(T t) {
        queue.add(t);
        // Add first, then trim: with capacity 3, the fourth add makes the size 4 and polls the
        // head, which leaves the newest three.
        if (queue.size() > capacity) {
            T evicted = queue.poll();
            if (null != listener) {
                // Report the dropped item while debugging
                if (EventRouter.debug) {
                    Logger2.debug("APM-CommonEvent", "evicted Monitorable " + evicted);
                }
            }
        }
    }

    public interface EvictionListener<T> {
    }


}
