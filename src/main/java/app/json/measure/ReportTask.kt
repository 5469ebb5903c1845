/*
 * Accumulates report counts from updateCounter calls in atomic integers and a sampling list, then
 * writes them with the start and end times into a JSON params object when fillParams runs.
 * Counters are read but never reset here, so each fill reports totals since the task was created.
 */
package app.json.measure

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

internal class ReportTask(applog: AppLog) : BaseTask(applog) {
    /**
     * Atomic so concurrent addAndGet calls do not lose increments.
     */
    private val netCount = AtomicInteger()
    private val fNetCount = AtomicInteger()
    private val f5xxCount = AtomicInteger()
    private val f4xxCount = AtomicInteger()
    private val fDataCount = AtomicInteger()
    private val eventCount = AtomicInteger()
    private val makeEventCount = AtomicInteger()
    private val netEventCount = AtomicInteger()
    private val fNetEventCount = AtomicInteger()
    private val sequence = AtomicInteger(1)
    private val preEventCount = AtomicInteger()
    /**
     * Collects ReportEvent values passed under the sampling key; fillParams serializes the whole
     * list.
     */
    private val samplingList = mutableListOf<ReportEvent>()

    override fun getName(): String {
        return "report"
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> updateCounter(key: String, value: T) {
        try {
            // Any call, even with an unknown key or a failing update, marks the task enabled
            // before the key is matched.
            enabled = true
            // Only Int values count: updateCounter("net", 3) twice gives net 6, while a Long such
            // as 5L or a null adds 0.
            val int = (value as? Int) ?: 0
            when (key) {
                "net" -> netCount.addAndGet(int)
                "f_net" -> fNetCount.addAndGet(int)
                "f_5xx" -> f5xxCount.addAndGet(int)
                "f_4xx" -> f4xxCount.addAndGet(int)
                "f_data" -> fDataCount.addAndGet(int)
                "event" -> eventCount.addAndGet(int)
                "make_event" -> makeEventCount.addAndGet(int)
                "net_event" -> netEventCount.addAndGet(int)
                "f_net_event" -> fNetEventCount.addAndGet(int)
                "sampling" -> {
                    if (value is ReportEvent) {
                        samplingList.add(value)
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures are logged, not rethrown.
            applog.logger.error(7, "Run task failed", e)
        }
    }

    override fun fillParams(params: JSONObject) {
        try {
            params.put("start_time", startTime)
            params.put("end_time", endTime)
            params.put("net", netCount.get())
            params.put("f_net", fNetCount.get())
            params.put("f_5xx", f5xxCount.get())
            params.put("f_4xx", f4xxCount.get())
            params.put("f_data", fDataCount.get())
            params.put("make_event", makeEventCount.get())
            params.put("net_event", netEventCount.get())
            params.put("f_net_event", fNetEventCount.get())
            params.put("event", eventCount.get())
            params.put("pre_event", preEventCount.get())
            params.put("sampling", Sampler.serialize(samplingList))
        } catch (e: Throwable) {
            applog.logger.error(7, "Run task failed", e)
        }
    }

}
