package com.braberio.watermelon.core.common.queue

/**
 * Whether a stored queue snapshot still represents a live WAITING state: it must belong to the
 * same account, record a WAITING phase, have been observed within the last [windowMinutes], and
 * not have a future timestamp.
 */
internal object QueueWaitingCheck {
    /**
     * Unlike FreshnessCheck, the window is inclusive: windowMinutes 5 still accepts a gap of
     * exactly 300_000 ms.
     */
    fun isRecentlyWaiting(sameAccount: Boolean, phase: String, now: Long, observedAt: Long, windowMinutes: Int): Boolean =
            sameAccount && phase == "WAITING" && observedAt > 0L && now >= observedAt && now - observedAt <= windowMinutes * 60_000L
}
