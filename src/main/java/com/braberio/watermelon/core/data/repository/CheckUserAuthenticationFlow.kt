/*
 * Posts a real name and ID card number as JSON through the repository's client with the stored
 * access token. A success reply with code 200 has its data emitted once into the collector; every
 * other outcome is reported through onFailure and nothing is emitted.
 */
package com.braberio.watermelon.core.data.repository

import app.http.toRequestBody
import app.settings.TokenStore
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

class CheckUserAuthenticationFlow(onFailure: (String) -> Unit, repository: UserRepositoryIml, realName: String, idCard: String) {
    private val onFailure: (String) -> Unit = onFailure
    private val repository: UserRepositoryIml = repository
    private val realName: String = realName
    private val idCard: String = idCard

    // Body of the flow builder: emits the result data into the given collector
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val json = JSONObject().apply {
            put("realName", realName)
            put("idCard", idCard)
        }
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val token = TokenStore.accessToken

        // Blank counts as missing here, so a token of only spaces also stops the call before any
        // request is sent.
        if (token.isNullOrBlank()) {
            onFailure("登录状态已失效")
            return
        }

        when (val resp = repository.client.postTokenUpdate(token, body)) {
            is ApiResponse.Success -> {
                val v1 = resp.data
                // A transport-level success with any other code is still treated as a failure.
                if (v1.code == 200) {
                    collector.emit(v1.data)
                } else {
                    onFailure(v1.message)
                }
            }
            is ApiResponse.Failure -> onFailure(resp.message())
            else -> {}
        }
    }
}
