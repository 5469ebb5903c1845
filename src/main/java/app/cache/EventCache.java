/*
 * Lazily creates a single shared EventCache with double-checked locking on the volatile instance,
 * and gives it a recentEvents list constructed with capacity 20.
 */
package app.cache;

import apm.collect.BoundedLinkedList;

import org.json.JSONObject;

public class EventCache {

    public static volatile EventCache instance = null;

    public BoundedLinkedList<JSONObject> recentEvents =
            new BoundedLinkedList<JSONObject>(20);

    public static EventCache getInstance() {
        if (instance == null) {
            synchronized (EventCache.class) {
                // The second null check runs under the class lock, so two threads that both saw
                // null still create only one instance.
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }
        return instance;
    }

}
