/*
 * Adds an extension that hands DispatchQueueInfo conversion to QueueInfoMapper.
 */
package app.queue.model

import app.dispatch2.QueueInfoMapper
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

fun DispatchQueueInfo.toQueueStats(): QueueStats {
    return QueueInfoMapper.toQueueStatus(this)
}
