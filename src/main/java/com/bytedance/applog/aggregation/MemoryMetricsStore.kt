/*
 * Keeps records in memory in a HashMap keyed by group id; store behaves exactly like put, and
 * getAll copies the values into a new list.
 */
package com.bytedance.applog.aggregation

class MemoryMetricsStore : MetricsStore {

    private val groups = HashMap<String, MetricsRecord>()

    override fun getAll(): List<MetricsRecord> = groups.values.toList()

    override fun get(groupId: String): MetricsRecord? =
        groups[groupId]

    override fun put(groupId: String, metrics: MetricsRecord) {
        groups[groupId] = metrics
    }

    override fun store(groupId: String, metrics: MetricsRecord) {
        put(groupId, metrics)
    }

    override fun clear() {
        groups.clear()
    }
}
