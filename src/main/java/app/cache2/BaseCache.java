/*
 * Base for caches that turn byte payloads into records queued on the shared CacheManager. The
 * constructor checks both configs, reads the type key from the cache config (which must also be a
 * SenderStrategy), and registers this cache with the singleton manager under that type. enqueue
 * relies on that registration and drops data whose type is not mapped. Accepted records go into
 * the manager's pending list, and the manager's LogSender thread is notified to drain them.
 * Subclasses supply saveData.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;

import apm.sender.SenderStrategies.SenderStrategy;

public abstract class BaseCache {
    public String label;
    public String type;
    public CacheConfig config;
    public ResponseConfig responseConfig;
    public CacheManager manager;
    public long maxAge;
    public long minInterval;

    public BaseCache(Context context, CacheConfig cacheConfig, ResponseConfig config) {
        this.config = cacheConfig;
        this.responseConfig = config;

        if (cacheConfig == null) {
            throw new IllegalArgumentException("config is null.");
        }
        if (config == null) {
            throw new IllegalArgumentException("responseConfig is null");
        }
        // The cache config must also implement SenderStrategy; if it does not, this cast throws
        // ClassCastException.
        SenderStrategy senderStrategy = (SenderStrategy) cacheConfig;
        this.type = senderStrategy.getType();
        if (TextUtils.isEmpty(this.type)) {
            throw new IllegalArgumentException("type is empty.");
        }
        this.manager = CacheManager.getInstance(context);
        // A later cache with the same type replaces this one in the map, and registration is
        // skipped without error once the manager is closed.
        this.manager.register(this.type, this);
    }

    /**
     * Returns true only when a record was added; null or empty data, a closed manager or an
     * unregistered type return false without touching the queue.
     */
    public boolean enqueue(byte[] bArr) {
        CacheManager cacheManager = this.manager;
        String key = this.type;
        boolean added = false;
        if (!cacheManager.closed.get() && bArr != null && bArr.length > 0 && cacheManager.caches.get(key) != null) {
            synchronized (cacheManager.pendingRecords) {
                // closed is checked again under the queue lock because it may have changed between
                // the unlocked check and acquiring the lock.
                if (!cacheManager.closed.get()) {
                    // The queue is capped at 2000 records: when it is full, the head (oldest)
                    // record is dropped before adding, so the 2001st enqueue evicts the first.
                    if (cacheManager.pendingRecords.size() >= 2000) {
                        cacheManager.pendingRecords.poll();
                    }
                    added = cacheManager.pendingRecords.add(new CacheRecord(key, bArr));
                    // wake up the sender thread
                    LogSender sender = cacheManager.writer;
                    synchronized (sender.lock) {
                        sender.lock.notify();
                    }
                }
            }
        }
        return added;
    }

    public abstract static class BaseCacheConfig implements CacheConfig {
    }

    public abstract boolean saveData(String str, byte[] bArr);

    public interface CacheConfig {
    }

    public interface ResponseConfig {
    }
}
