/*
 * Declares keyboard operations for a game session: token login, fetching keyboard categories and
 * keyboards, saving layouts and per-game key configs, and reading keyboard state and configs. All
 * members except one return Flows for callers to collect.
 */
package com.braberio.watermelon.core.data.repository.control

import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow

interface  KeyboardRepository {
    

    fun loginByToken(
        token: String,
        onError: (String) -> Unit
    ): Flow<UserInfo>

    // ==================== 业务操作 ====================
    // 前端操作
    fun checkKeyboardEnabled(): Flow<Boolean>
    fun getKeyboardCategories(): Flow<List<KeyboardCategory>>
    fun getKeyboardsByCategory(categoryId: Int): Flow<List<KeyboardInfo>>
    fun saveKeyboard(categoryId: Int, keyboardConfig: String, keyboardName: String): Flow<Boolean>
    fun saveKeyConfig(gameId: String, keyType: String, config: String): Flow<Boolean>
    fun isKeyTypeSet(gameId: String, keyType: String): Flow<Boolean>
    /**
     * Unlike the other members, this returns its result directly rather than as a Flow, and it may
     * be null.
     */
    fun getPointBilling(): PointBillingResponse?

    // 键盘状态
    fun getKeyboardState(): Flow<Any?>

    // 获取键盘配置
    fun getKeyConfig(
        gameId: String, keyType: String
    ): Flow<String?>
}
