/*
 * Static helpers for removing a database file and for a per-key registry of Record listeners, plus
 * a replaceable set of size and age limits. deleteDatabase resolves the file path through the
 * application context and removes the file if it exists. addListener creates each key's set on
 * first use and then adds to it. The limits field can be reassigned, since it is public and not
 * final.
 */
package app.store;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.context.AppContext;

public class DatabaseManager {
    public static final Map<String, HashSet<Record>> listenersByKey = new HashMap<>();
    public static long lastCleanupTime = -1;

    public static void deleteDatabase(String databaseName) {
        // Exceptions from the path lookup or the deletion are caught and discarded, and the
        // boolean result of delete is not checked.
        try {
            File dbFile = AppContext.context.getDatabasePath(databaseName + ".db");
            if (dbFile.exists()) {
                dbFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds this listener to the set for the given key.
     */
    public static synchronized void addListener(String key, Record listener) {
        // A null key returns at once, so no map entry is made and the listener is not registered.
        if (key == null) {
            return;
        }
        HashSet<Record> listeners = listenersByKey.get(key);

        if (listeners == null) {
            // The set is looked up again under the map's lock so that only one set is created per
            // key, and a listener already in the set is not added twice because HashSet ignores
            // equal elements.
            synchronized (listenersByKey) {
                listeners = listenersByKey.get(key);
                if (listeners == null) {
                    listeners = new HashSet<>();
                    listenersByKey.put(key, listeners);
                }
            }
        }
        listeners.add(listener);
    }


    /**
     * Default limits return the constants 5 for size and 80 for age.
     */
    public static Limits limits = new Limits() {
        @Override
        public int getMaxSize() {
            return 5;
        }

        @Override
        public int getMaxAge() {
            return 80;
        }
    };

    public interface Limits {
        int getMaxSize();

        int getMaxAge();
    }
}
