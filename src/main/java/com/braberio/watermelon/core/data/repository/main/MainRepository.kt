/*
 * Declares main-screen data access, namely user info by token and game records by language. Each
 * is returned as a Flow, and failures go to an onError callback.
 */
package com.braberio.watermelon.core.data.repository.main

import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow

interface MainRepository {

    // ==================== 账户 ====================

    // 获取用户信息
    fun fetchUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo>

    // ==================== 游戏业务 ====================

    // 获取游戏记录
    fun fetchGameRecords(
        language: String, onError: (String) -> Unit
    ): Flow<List<GameRecord>>

}
