/*
 * Exposes account cancellation to the screen by delegating to UserRepository.logout. It passes the
 * caller's error callback through unchanged and returns the repository's flow as is.
 */
package com.braberio.watermelon.main.ui.setting

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow

/**
 * 注销用户功能的 ViewModel。
 * 负责处理用户注销操作并回调错误信息。
 */
class DeleteUserViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * 注销用户
     */
    fun deleteUser(onError: (String?) -> Unit): Flow<Any?> {
        return userRepository.logout(onError)
    }
}
