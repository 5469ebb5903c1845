package com.braberio.watermelon.core.common.queue

/**
 * Whether an earlier result is still fresh: it must have succeeded, belong to the same network,
 * and be younger than [maxAgeMs]. Missing or future-dated timestamps are never treated as fresh.
 */
internal object FreshnessCheck {
    /**
     * Example: fetchedAt 1_000 and maxAgeMs 60_000 give fresh for now 1_000..60_999; stale from
     * 61_000.
     */
    fun isFresh(hasCompleteResponse: Boolean, sameNetwork: Boolean, now: Long, fetchedAt: Long, maxAgeMs: Long = 60_000L): Boolean =
            hasCompleteResponse && sameNetwork && fetchedAt > 0L && now >= fetchedAt && now - fetchedAt < maxAgeMs
}
