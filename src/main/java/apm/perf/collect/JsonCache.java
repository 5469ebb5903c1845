/*
 * Process-wide singleton that caches JSONObjects keyed by process name. getCopy hands out a copy
 * of an entry, so callers can add or remove top-level keys without changing the cached map.
 * getServiceName reads a name from an optional listener in ServiceRegistry.
 */
package apm.perf.collect;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import apm.registry.ServiceRegistry;

import apm.listener.OnContextAvailableListener;

import org.json.JSONObject;

public class JsonCache {

    public static volatile JsonCache instance;
    public ConcurrentHashMap<String, JSONObject> entries = new ConcurrentHashMap<>();

    /**
     * This is double-checked locking, and the volatile field makes sure other threads see a fully
     * built instance.
     */
    public static JsonCache getInstance() {
        if (instance == null) {
            synchronized (JsonCache.class) {
                if (instance == null) {
                    instance = new JsonCache();
                }
            }
        }
        return instance;
    }

    public String getServiceName() {
        OnContextAvailableListener contextAvailableListener = ServiceRegistry.getService(OnContextAvailableListener.class);
        // The method returns an empty string when no listener is registered.
        return contextAvailableListener != null ? contextAvailableListener.getContextName() : "";
    }


    /**
     * 获取缓存的json，返回的是拷贝
     */
    public JSONObject getCopy(String processName) {
        // An unknown process name gives a new empty JSONObject, never null.
        JSONObject entry = entries.get(processName);
        if (entry != null) {
            LinkedList<String> keys = new LinkedList<>();
            Iterator<String> iterator = entry.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    keys.add(iterator.next());
                }
                try {
                    // This constructor copies only the top-level mappings. Nested objects and
                    // arrays are still shared with the cache. If the copy fails, the cached entry
                    // itself is returned.
                    entry = new JSONObject(entry, keys.toArray(new String[0]));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // A null key iterator is treated like a missing entry, so the caller gets an empty
                // object.
                entry = null;
            }
        }
        return entry == null ? new JSONObject() : entry;
    }
}
