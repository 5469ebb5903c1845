/*
 * Applies an invite code by posting it as JSON through the repository's client and emits the
 * resulting InviteUseResponse once when the reply has code 200 and non-null data. The stored token
 * must be present but is not sent with this request; a missing token, a bad reply or a failed call
 * goes to onError and nothing is emitted.
 */
package com.braberio.watermelon.core.data.repository

import app.http.toRequestBody
import app.settings.TokenStore
import com.braberio.watermelon.core.model.user.InviteUseResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

class UseInviteCodeFlow(onError: (String) -> Unit, repository: UserRepositoryIml, inviteCode: String) {
    private val onError: (String) -> Unit = onError
    private val repository: UserRepositoryIml = repository
    private val inviteCode: String = inviteCode

    // Body of the flow builder: emits the invite code result into the given collector
    suspend operator fun invoke(collector: FlowCollector<InviteUseResponse>) {
        val token = TokenStore.accessToken
        // Only null or empty fails this check, so a token of only spaces still lets the request go
        // out.
        if (token.isNullOrEmpty()) {
            onError("请先登录")
            return
        }
        val json = JSONObject().apply {
            put("inviteCode", inviteCode)
        }
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val apiService = repository.client
        when (val resp = apiService.applyInviteCode(body)) {
            is ApiResponse.Success -> {
                val v1 = resp.data
                val result = v1.data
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
