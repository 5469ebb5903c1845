/*
 * Immutable queue count snapshot, where the JvmName makes Java callers see the fast-queue flag as
 * isUseFastQueue().
 */
package app.queue.model

class QueueStats(
    @get:JvmName("isUseFastQueue") val isUseFastQueueProp: Boolean,
    val lastUserWaitSecond: Int,
    val totalNum: Int,
    val waitFastQueueNum: Int,
    val waitNum: Int,
    val waitSecond: Int,
    val waitVipNum: Int
)
