/*
 * Declares the aggregation contract: a factory that builds a MetricsAggregator from a store and an
 * optional looper, metric creation, and flushing.
 */
package com.bytedance.applog.aggregation

import android.os.Looper

interface Aggregator {

    companion object AggregatorFactory {
        fun create(cache: MetricsStore, looper: Looper?): Aggregator =
            MetricsAggregator(cache, looper)
    }

    fun createMetrics(
        metricsName: String,
        types: Int,
        dimensions: List<String>?,
        interval: List<Number>?
    ): Metric

    fun flush(callback: MetricsCallback)
}
