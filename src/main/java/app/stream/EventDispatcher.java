/*
 * Delivers at most one event per dispatcher. The first dispatchClose or dispatchError marks it
 * closed, and only that call takes the registered listeners and notifies them. The closed flag is
 * guarded by this object's lock, and the list is guarded by its own lock.
 */
package app.stream;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    public boolean closed = false;

    public ArrayList<StreamListener> listeners = new ArrayList<StreamListener>();

    /**
     * Returns the state before the call, so exactly one caller gets false and goes on to notify.
     */
    public final boolean markClosed() {
        synchronized (this) {
            boolean didClose = isClosed();
            if (!didClose) {
                closed = true;
            }
            return didClose;
        }
    }

    /**
     * Copies and then empties the list under its lock, so listeners are notified outside the lock
     * and are not held after notification.
     */
    public final List<StreamListener> takeListeners() {
        synchronized (listeners) {
            List<StreamListener> tmp =
                    new ArrayList<StreamListener>(listeners);
            listeners.clear();
            return tmp;
        }
    }

    public void dispatchClose(final StreamEvent event) {
        if (!markClosed()) {
            for (StreamListener l : takeListeners()) {
                l.onClose(event);
            }
        }
    }

    public void dispatchError(final StreamEvent event) {
        if (!markClosed()) {
            for (StreamListener l : takeListeners()) {
                l.onError(event);
            }
        }
    }

    public boolean isClosed() {
        synchronized (this) {
            return closed;
        }
    }

}
