/*
 * Abstracts where blocks run; DimensionalMetric posts every record through it.
 */
package com.bytedance.applog.aggregation

interface TaskRunner {
    fun post(block: () -> Unit)
}
