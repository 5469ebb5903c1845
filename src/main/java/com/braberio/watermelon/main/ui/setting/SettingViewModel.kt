/*
 * Backs the settings screen with flows taken directly from UserRepository and KeyboardRepository.
 * It keeps no state and adds no transformation of its own, apart from mapping null error messages.
 */
package com.braberio.watermelon.main.ui.setting

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import kotlinx.coroutines.flow.Flow

/**
 * 设置页面的 ViewModel。
 */
class SettingViewModel(
    private val userRepository: UserRepository, private val remoteRepository: KeyboardRepository
) : ViewModel() {

    /**
     * 检查实名认证状态。
     */
    fun checkAccountCancellation(onError: (String) -> Unit): Flow<Boolean> {
        // A null error message becomes an empty string, so onError always receives a non-null
        // String.
        return userRepository.checkRealNameStatus { onError(it ?: "") }
    }

    /**
     * 通知开关状态
     */
    fun observeLogout(): Flow<Boolean> {
        // Emits the repository's notification-enabled state.
        return userRepository.isNotificationEnabled()
    }

    /**
     * 是否需要实名认证
     */
    fun observeUserState(): Flow<Boolean> {
        return userRepository.isRealNameRequired()
    }

    /**
     * 用户登录状态观察者
     */
    fun observeCheckStatus(): Flow<Boolean> {
        return userRepository.isLoggedIn()
    }

    fun fetchRemoteData(): Flow<Any?> {
        return remoteRepository.getKeyboardState()
    }
}
