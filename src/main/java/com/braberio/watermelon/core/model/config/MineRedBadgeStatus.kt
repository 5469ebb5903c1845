/*
 * Tracks two mutable red-badge flags; the main badge shows whenever either the task center flag or
 * the system message flag is set.
 */
package com.braberio.watermelon.core.model.config

data class MineRedBadgeStatus(
    /**
     * 任务中心红点
     */
    var taskCenter: Boolean,
    /**
     * 系统消息列表 红点
     */
    var systemMessage: Boolean,
) {

    /**
     * 主层展示的红点显示状态,,即上面的所有红点都关闭即为false
     */
    fun mainRedBadgeStatus(): Boolean {
        return taskCenter || systemMessage
    }
}
