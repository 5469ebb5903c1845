/*
 * Process-wide singleton that owns the pending record queue, the type-to-cache registry and the
 * closed flag, and starts the LogSender thread that consumes the queue. Caches register here from
 * their constructors, and BaseCache.enqueue adds to pendingRecords and notifies the writer's lock.
 */
package app.cache2;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheManager {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final Context appContext;
    public final Map<String, BaseCache> caches;
    public static volatile CacheManager instance;

    public final LinkedList<CacheRecord> pendingRecords = new LinkedList<>();
    public LogSender writer;

    public void register(String str, BaseCache cache) {
        if (!this.closed.get()) {
            this.caches.put(str, cache);
        }
    }

    /**
     * Double-checked locking on the volatile instance; once the instance exists, the context
     * passed on later calls is ignored.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public CacheManager(Context context) {
        // The application context is kept rather than the caller's context, so the singleton does
        // not hold on to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.caches = new ConcurrentHashMap<>();
        // The writer receives the same queue and closed-flag objects, so it sees new records and
        // closure directly; it starts running during construction.
        this.writer = new LogSender(this.appContext, this, this.pendingRecords, this.closed);
        this.writer.start();
    }
}
