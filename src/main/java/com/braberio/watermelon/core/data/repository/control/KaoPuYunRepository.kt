/*
 * Declares the controls for a KaoPuYun session: sending bitrate and hang-up commands, locating the
 * custom keyboard file, fetching a channel id and reading the stored token.
 */
package com.braberio.watermelon.core.data.repository.control

import kotlinx.coroutines.flow.Flow

interface KaoPuYunRepository {
    // ==================== 业务操作 ====================
    // 前端操作
    fun setLevel(level: Int)
    fun getCustomKeyboardPath(): String
    fun setDuration(time: Int)
    /**
     * The returned Flow carries the channel id; failures are passed to onError as text.
     */
    fun getKaoPuYunChannelId(onError: (String) -> Unit): Flow<String>
    /**
     * 获取 kaoPuToken
     * @return 直接返回 kaoPuToken 字段
     */
    fun getKaoPuToken(): String

}
