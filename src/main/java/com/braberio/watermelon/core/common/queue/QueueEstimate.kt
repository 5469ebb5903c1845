package com.braberio.watermelon.core.common.queue

/**
 * A queue wait estimate of a given type, with optional minutes and an optional fallback text.
 */
data class QueueEstimate(
    val type: String,
    val minutes: Long? = null,
    val fallback: String? = null,
)
