package com.braberio.watermelon.core.common.queue

import java.util.concurrent.CancellationException
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches a balance and, when [isFirst] is set, keeps polling it every [intervalMs] until it is
 * above 0.1 or [maxMs] has passed. A balance above the threshold is "ready"; having seen only
 * valid balances at or below it is "insufficient"; failed or non-finite responses only give "error".
 */
internal object BalanceReadiness {
    data class Outcome(val result: String, val requests: Int, val waitMs: Long)

    suspend fun await(
        isFirst: Boolean,
        maxMs: Long,
        intervalMs: Long,
        clock: () -> Long,
        fetch: suspend () -> Double?,
    ): Outcome {
        val start = clock()
        var requests = 0
        var sawZero = false
        var ready = false
        /**
         * withTimeoutOrNull cancels a fetch or delay still running at maxMs; the clock check below
         * ends the loop by the injected clock too.
         */
        withTimeoutOrNull(maxMs) {
            while (true) {
                requests++
                val fetched = try {
                    fetch()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                val balance = fetched?.takeIf { it.isFinite() }
                if (balance != null) {
                    // Set for any finite balance, so "insufficient" means at least one valid
                    // response arrived.
                    sawZero = true
                    if (balance > 0.1) {
                        ready = true
                        return@withTimeoutOrNull
                    }
                }
                // When not first, exactly one request is made.
                if (!isFirst) return@withTimeoutOrNull
                // Clamped to 1 ms so a zero or negative interval still suspends between requests.
                delay(intervalMs.coerceAtLeast(1L))
                if (clock() - start >= maxMs) return@withTimeoutOrNull
            }
        }
        /**
         * Clamped at 0 in case the clock runs backwards.
         */
        val waitMs = (clock() - start).coerceAtLeast(0L)
        val result = when {
            ready -> "ready"
            sawZero -> "insufficient"
            else -> "error"
        }
        return Outcome(result, requests, waitMs)
    }
}
