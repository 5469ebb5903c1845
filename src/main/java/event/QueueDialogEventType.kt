package event

/**
 * 排队弹窗事件类型
 */
enum class QueueDialogEventType {
    /** 显示排队弹窗 */
    QUEUE_DIALOG_SHOW,
    /** 关闭排队弹窗 */
    QUEUE_DIALOG_DISMISS,
    /** 更新排队数据 */
    QUEUE_DIALOG_DATA_UPDATE,
}
