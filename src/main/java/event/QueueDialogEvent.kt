package event

import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

/**
 * 排队弹窗相关事件
 */
data class QueueDialogEvent(
    val eventType: QueueDialogEventType,
    /** 排队信息 */
    val dispatchQueueInfo: DispatchQueueInfo? = null,
    /** 游戏 ID */
    val gameId: Int? = null
)
