/*
 * Fetches the invite code configuration through the repository's client and emits it once into the
 * collector on success. The stored token is only checked for presence and is not sent with the
 * request; any failure goes to onError and nothing is emitted.
 */
package com.braberio.watermelon.core.data.repository

import app.settings.TokenStore
import com.braberio.watermelon.core.model.user.InviteCodeConfigResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.FlowCollector

class GetInviteCodeConfigFlow(private val onError: (String) -> Unit, private val repository: UserRepositoryIml) {
    // Body of the flow builder: emits the invite code configuration into the given collector
    suspend operator fun invoke(collector: FlowCollector<InviteCodeConfigResponse>) {
        val token = TokenStore.accessToken
        if (token.isNullOrEmpty()) {
            onError("请先登录")
            return
        }
        val apiService = repository.client
        when (val resp = apiService.getInviteCodeConfig()) {
            is ApiResponse.Success -> {
                val v1 = resp.data
                val result = v1.data
                // A 200 reply with null data also counts as a failure and reports the server's
                // message.
                if (result != null && v1.code == 200) {
                    collector.emit(result)
                } else {
                    onError(v1.message)
                }
            }
            is ApiResponse.Failure -> onError(resp.message())
            else -> {}
        }
    }

}
