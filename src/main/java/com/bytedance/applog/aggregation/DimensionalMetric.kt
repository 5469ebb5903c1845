/*
 * Groups recorded values into MetricsRecord entries in the store, running each record call on the
 * TaskRunner; values that share name, type flags, interval bucket and dimension values share one
 * record.
 */
package com.bytedance.applog.aggregation

import org.json.JSONObject

class DimensionalMetric(
    val name: String,
    val types: Int,
    val dimensions: List<String>?,
    val interval: List<Number>?,
    val cache: MetricsStore,
    private val worker: TaskRunner
) : Metric {

    // Builds the "(lower,upper)" label of the interval bucket that holds the value.
    private fun intervalLabel(value: Any?, interval: List<Number>?): String? {
        // Bit 0x10 of types turns on bucketing; without it, or for a non-numeric value, the label
        // is null and appears as "null" in the group key.
        if (types and 0x10 > 0 && interval != null && interval.isNotEmpty() && value is Number) {
            var min = ""
            var max = "+"
            val dValue = value.toDouble()
            for (num in interval) {
                val dNum = num.toDouble()
                // With interval [10,100], value 5 gives "(,10)", 50 gives "(10,100)" and 150 gives
                // "(100,+)".
                if (dValue < dNum) {
                    max = String.format("%.0f", dNum)
                    break
                }
                min = String.format("%.0f", dNum)
            }
            return "($min,$max)"
        }
        return null
    }

    override fun record(value: Any?, params: JSONObject?) {
        worker.post {
            val interval = intervalLabel(value, this.interval)
            val dims = dimensions?.map { params?.opt(it) }?.joinToString("-")
            val groupId = "$name|$types|$interval|$dims"
            val exist = cache.get(groupId)
            val group = exist ?: MetricsRecord(
                name, groupId,
                types,
                System.currentTimeMillis(),
                params?.asMap(),
                interval
            )
            group.add(value)
            // An existing record is written back with store, and a new one is added with put.
            if (exist != null) {
                cache.store(groupId, group)
            } else {
                cache.put(groupId, group)
            }
        }
    }
}
