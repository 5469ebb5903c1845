/*
 * Gives the message center its system messages as a stream from the user repository. The getter
 * calls the repository on every read and caches nothing.
 */
package com.braberio.watermelon.main.ui.activity.message

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.SystemMessage
import kotlinx.coroutines.flow.Flow

class MessageCenterViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    // 从Repository层暴露一个包含系统消息的Flow
    val messages: Flow<List<SystemMessage>>
        get() = userRepository.getSystemMessages()
}
