/*
 * Holds global string parameters in one lazily created, process-wide instance and turns them into
 * a JSON object on demand.
 */
package apm.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCache {
    //全局参数缓存
    public ConcurrentHashMap<String, String> params;

    public ParamCache() {
        new CopyOnWriteArraySet<>();
        params = new ConcurrentHashMap<>();
    }

    public static volatile ParamCache instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static ParamCache getInstance() {
        if (instance == null) {
            synchronized (ParamCache.class) {
                if (instance == null) {
                    instance = new ParamCache();
                }
            }
        }
        return instance;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The loop sees a weakly consistent view, so entries changed while it runs may or may
            // not be included.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }

        return json;
    }
}
