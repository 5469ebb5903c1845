/*
 * Wraps UserRepository.getChannelCode: a null error message reaches onError as an empty string,
 * and null emissions are dropped so collectors see only strings.
 */
package com.braberio.watermelon.main.ui.activity

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ChannelBindViewModel constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    fun bindChannel(code: String, onError: (String) -> Unit): Flow<String> =
        userRepository.getChannelCode(code) { onError(it.orEmpty()) }.filterNotNull()
}
