/*
 * Creates DimensionalMetric instances that share this aggregator's store and use it as their
 * TaskRunner, so record and flush blocks run in posting order on the looper thread, or inline when
 * there is no looper.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper

class MetricsAggregator(private val cache: MetricsStore, looper: Looper?) :
    Aggregator, TaskRunner {

    private val handler = if (looper != null) Handler(looper) else null

    private val metrics = mutableListOf<Metric>()

    override fun createMetrics(
        metricsName: String,
        types: Int,
        dimensions: List<String>?,
        interval: List<Number>?
    ): Metric = DimensionalMetric(
        name = metricsName,
        types = types,
        dimensions = dimensions?.toList(),
        interval = interval,
        cache = cache,
        worker = this
    ).also {
        metrics += it
    }

    override fun flush(callback: MetricsCallback) {
        post {
            val results = cache.getAll()
            // The store is read and cleared in the same block, so records posted after this flush
            // start a fresh set.
            cache.clear()
            callback.onFlush(results)
        }
    }

    // Runs the block on the looper's thread when one was given, otherwise right away.
    override fun post(block: () -> Unit) {
        handler?.post(block) ?: block.invoke()
    }
}
