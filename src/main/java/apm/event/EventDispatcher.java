/*
 * Puts posted events on one shared unbounded queue and, on the first post, starts a single
 * background thread named APM-Monitor that runs EventWorker.
 */
package apm.event;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedTransferQueue;

public class EventDispatcher {
    public static List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static final BlockingQueue<ApmEvent> pendingEvents = new LinkedTransferQueue<>();
    public static volatile boolean threadStarted = false;

    public static void post(ApmEvent event) {
        if (event == null) {
            return;
        }
        // The event is queued before the thread check, so it is already waiting when the worker
        // starts.
        pendingEvents.offer(event);
        // Volatile flag plus a second check under the class lock means concurrent first posts
        // start only one thread.
        if (!threadStarted) {
            synchronized (EventDispatcher.class) {
                if (!threadStarted) {
                    threadStarted = true;
                    new Thread(new EventWorker(), "APM-Monitor").start();
                }
            }
        }
    }
}
