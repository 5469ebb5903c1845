/*
 * Maps the core dispatch queue info model into the app's queue stats model, copying seven fields
 * by name with no conversion.
 */
package app.dispatch2

import app.queue.model.QueueStats
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

object QueueInfoMapper {
    /**
     * Named arguments tie each value to its same-named field, so the mapping does not rely on
     * constructor parameter order.
     */
    fun toQueueStatus(domain: DispatchQueueInfo): QueueStats=QueueStats(
            isUseFastQueueProp = domain.isUseFastQueueProp,
            lastUserWaitSecond = domain.lastUserWaitSecond,
            totalNum = domain.totalNum,
            waitFastQueueNum = domain.waitFastQueueNum,
            waitNum = domain.waitNum,
            waitSecond = domain.waitSecond,
            waitVipNum = domain.waitVipNum,
        )
}
