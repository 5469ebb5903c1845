package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.ContactResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import app.settings.TokenStore
import strings.StringUtils

class AboutUsViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    fun checkService(onError: (x: String) -> Unit): Flow<ContactResponse> {
        val token = TokenStore.instance.getAccessToken()
        // A null or blank token skips the repository; the returned flow emits nothing and calls
        // onError only when collected, off the main thread like the repository's errors (the
        // activity's handler blocks on Main).
        if (token==null|| StringUtils.isBlank(token)){
            return flow<ContactResponse> {
                onError("登录状态已失效")
            }.flowOn(Dispatchers.IO)
        }
        return userRepository.getContactInfo(token) { onError(it ?: "") }
    }
}
