/*
 * Tracks one game launch through a queue as a state machine running from STARTING to WAITING, then
 * CONNECTING, then ENTERED or ENDED. updateQueue takes rank, count and average-wait reports, and
 * records the time and rank of the first accepted report. A report with rank 0 hands off to
 * markConnecting, which stamps lastUpdate and so freezes the wait clock. finish records an end
 * reason once. progressPercent, getWaitSeconds and estimateWait derive display values from the
 * stored fields.
 */
package com.braberio.watermelon.core.common.queue

class LaunchQueue(
    val launchId: String,
    val gameId: String,
    val gameName: String,
) {
    var state: QueueState = QueueState.STARTING
        private set

    var rank: Int? = null
        private set
    var count: Int? = null
        private set
    var averageWait: Int? = null
        private set

    private var queuedAt: Long? = null       // first queued at
    private var firstRank: Int = 0
    var lastUpdate: Long? = null
        private set
    var endReason: String? = null
        private set

    val isQueued: Boolean get() = queuedAt != null

    /** Progress 0–100, based on movement from the first seen rank toward rank 0. */
    val progressPercent: Int?
        get() {
            // firstRank stays 0 until the first accepted report, and a first rank of 1 leaves no
            // movement to measure, so both give null.
            if (firstRank <= 1) return null
            val r = rank ?: firstRank
            // Example: firstRank 40 and rank 10 give (1 - 0.25) * 100 = 75.
            return ((1.0 - r.toDouble() / firstRank) * 100).toInt().coerceIn(0, 100)
        }

    fun getWaitSeconds(now: Long): Long {
        val start = queuedAt ?: return 0
        // Only markConnecting sets lastUpdate, so the wait stops growing once connecting begins.
        val end = lastUpdate ?: now
        return (end - start).coerceAtLeast(0) / 1000
    }

    @Suppress("LongMethod")
    fun updateQueue(newRank: Int?, newCount: Int?, avg: Int?, now: Long): Boolean {
        if (state in listOf(QueueState.ENTERED, QueueState.ENDED, QueueState.CONNECTING)) return false
        if (newRank == null || newRank < 0 || (newCount != null && newCount < 0)) return false
        // Rank 0 counts as reaching the front only when a count is also reported; otherwise the
        // report is ignored.
        if (newRank == 0) return newCount != null && markConnecting(now)
        if (newRank > 0 && newCount == 0) return false

        // This is computed before assigning, so the result shows whether any field changed,
        // including the first move into WAITING.
        val changed = state != QueueState.WAITING || rank != newRank ||
            count != newCount || averageWait != avg
        if (queuedAt == null) {
            queuedAt = now
            firstRank = newRank
        }
        state = QueueState.WAITING
        rank = newRank
        count = newCount
        averageWait = avg
        return changed
    }

    fun markConnecting(now: Long): Boolean {
        if (state in listOf(QueueState.CONNECTING, QueueState.ENTERED, QueueState.ENDED)) return false
        state = QueueState.CONNECTING
        lastUpdate = now
        return true
    }

    fun finish(reason: String): Boolean {
        if (endReason != null) return false
        endReason = reason
        // Only the exact reason "entered" maps to ENTERED; any other string ends the queue.
        state = if (reason == "entered") QueueState.ENTERED else QueueState.ENDED
        return true
    }

    @Suppress("ReturnCount", "FlowControlNesting")
    fun estimateWait(shortSeconds: Int = 60, capMinutes: Int = 30, firstRankShort: Boolean = false): QueueEstimate {
        if (state == QueueState.CONNECTING) return QueueEstimate("connecting", null, null)
        // At rank 1 with no positive average, the estimate reports under a minute, tagged
        // first_rank.
        if (firstRankShort && state == QueueState.WAITING && rank == 1 && (averageWait == null || averageWait!! <= 0)) {
            return QueueEstimate("lt1min", null, "first_rank")
        }
        val avg = averageWait
        val r = rank
        if (avg != null && avg > 0 && r != null && r > 0) {
            val remainingSeconds = avg * r.toLong()
            if (remainingSeconds <= shortSeconds) return QueueEstimate("lt1min", null, null)
            if (remainingSeconds > capMinutes * 60L) return QueueEstimate("over30", null, null)
            // This rounds up to whole minutes: an average of 45 at rank 3 gives 135 seconds, and
            // (135 + 59) / 60 = 3.
            return QueueEstimate("minutes", (remainingSeconds + 59) / 60L, null)
        }
        return QueueEstimate("unknown", null, null)
    }
}
