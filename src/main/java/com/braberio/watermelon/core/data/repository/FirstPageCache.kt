/*
 * Caches loaded lists per key for a limited time. It keeps at most four keys in insertion order,
 * and every call runs under one mutex.
 */
package com.braberio.watermelon.core.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FirstPageCache<T>(
    private val ttlMillis: Long = 5 * 60 * 1000L,
    private val now: () -> Long = { nowMillis() },
) {
    private data class Entry<T>(
        val items: List<T>,
        val savedAt: Long,
    )

    private val mutex = Mutex()
    private val storage = LinkedHashMap<String, Entry<T>>()

    suspend fun getOrLoad(key: String, load: suspend () -> List<T>?): List<T>? {
        return mutex.withLock {
            val cached = storage[key]
            // An entry at least ttlMillis old (five minutes by default) is reloaded. The list is
            // copied before it is returned.
            if (cached != null && now() - cached.savedAt < ttlMillis) {
                return cached.items.toList()
            }
            val loaded = load()?.toList()
            // Null or empty results are returned but not cached, so any older entry stays.
            if (!loaded.isNullOrEmpty()) {
                // Removing the key first moves a reloaded key to the end, so the key stored
                // longest ago is the one evicted.
                storage.remove(key)
                storage[key] = Entry(loaded, now())
                // Keep at most four keys, dropping the oldest one.
                if (storage.size > 4) {
                    storage.remove(storage.keys.first())
                }
            }
            loaded
        }
    }

    private companion object {
        /**
         * Monotonic milliseconds, not wall-clock time.
         */
        private fun nowMillis(): Long = System.nanoTime() / 1000000L
    }
}
