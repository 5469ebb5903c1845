/*
 * Receives the records drained from the store by a flush.
 */
package com.bytedance.applog.aggregation

interface MetricsCallback {
    fun onFlush(metrics: List<MetricsRecord>)
}
