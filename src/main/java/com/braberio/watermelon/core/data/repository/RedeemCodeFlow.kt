/*
 * Posts a redemption code as JSON through the repository's client with the stored access token. A
 * success reply with code 200 emits one message string into the collector; every other outcome
 * goes to onError and nothing is emitted.
 */
package com.braberio.watermelon.core.data.repository

import app.http.toRequestBody
import app.settings.TokenStore
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

class RedeemCodeFlow(onError: (String) -> Unit, repository: UserRepositoryIml, redemptionCode: String) {
    private val onError: (String) -> Unit = onError
    private val repository: UserRepositoryIml = repository
    private val redemptionCode: String = redemptionCode

    // Body of the flow builder: emits the redemption message into the given collector
    suspend operator fun invoke(collector: FlowCollector<String>) {
        // Blank counts as missing, so a token such as "  " stops the call before the body is
        // built.
        val token = TokenStore.accessToken
        if (token.isNullOrBlank()) {
            onError("登录状态已失效")
            return
        }

        val json = JSONObject().apply {
            put("code", redemptionCode)
        }
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        when (val resp = repository.client.postTokenBody(token, body)) {
            is ApiResponse.Success -> {
                val v1 = resp.data
                if (v1.code == 200) {
                    // The server's info value is emitted as text when present; when it is null a
                    // fixed success message is emitted instead.
                    collector.emit(v1.info?.toString() ?: "兑换成功")
                } else {
                    onError(v1.message)
                }
            }
            is ApiResponse.Failure -> onError(resp.message())
            else -> {}
        }
    }
    
}
