/*
 * Wraps each login-related endpoint of ApiRepository in a cold Flow. Each method builds a JSON
 * request body, makes one suspending call when the flow is collected, and then either emits one
 * result or passes a message to the caller's onError callback. The shown Failure branches call
 * onError instead of throwing, and the flow then completes without emitting, so collectors learn
 * of failures only through onError. flowOn(ioDispatcher) moves body building, the network call and
 * every onError invocation onto that dispatcher. Two private builders produce the bodies for
 * sending a code and for SMS login.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.LoginResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import app.device2.DeviceIdManager
import app.http.toRequestBody as toJsonRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.api.remote.ApiRepository
import app.settings.TokenStore

/**
 * Holds no state beyond the injected client and dispatcher, so each collection of a returned flow
 * repeats the request independently.
 */
class LoginRepositoryIml(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : LoginRepository {

    /**
     * Emits the raw BaseResultV1 on any successful exchange without checking its code, so the
     * caller must inspect the result itself; on failure only a fixed network message reaches
     * onError.
     */
    override fun getVerificationCode(phone: String, validate: String, onError: (String?) -> Unit): Flow<BaseResultV1<Any>> =
        flow {
            val json = buildSendCodeJson(phone, validate)
            val loginRequest = json
            when (val response = client.postRequestAction(loginRequest)) {
                is ApiResponse.Success -> {
                    emit(response.data)
                }

                is ApiResponse.Failure -> {
                    onError("网络异常,请稍后再试")
                }
            }
        }.flowOn(ioDispatcher)

    /**
     * Succeeds only when the returned code is 0, unlike the login calls below, which expect 200. A
     * non-zero code forwards the server's info text, e.g. code 1 sends info.toString() to onError
     * and emits nothing.
     */
    override fun verifySmsCode(phone: String, smsCode: String, onError: (String?) -> Unit): Flow<Boolean> = flow {

        val json = JSONObject()
        json.put("phone", phone)
        json.put("code", smsCode)
        // Uses the app.http JSONObject extension, imported as toJsonRequestBody, rather than the
        // OkHttp String extension used by the other request builders here.
        val loginRequest = json.toJsonRequestBody("application/json".toMediaTypeOrNull())
        val code = client.postOrderAction(loginRequest)
        when (code) {
            is ApiResponse.Success -> {
                if (code.data.code == 0) {
                    emit(true)
                } else {
                    onError(code.data.info.toString())
                }
            }

            is ApiResponse.Failure -> {
                onError("网络异常,请稍后再试")
            }
        }
    }.flowOn(ioDispatcher)

    override fun checkVerificationCode(phone: String, code: String, onError: (String?) -> Unit): Flow<BaseResultV1<Any>> =
        flow {
            val json = JSONObject()
            json.put("phone", phone)
            json.put("code", code)
            val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // Binding needs the stored login token
            val token = TokenStore.getAccessToken()
            // A null or blank token, e.g. "  ", reports a fixed message and skips the request
            // entirely, so the flow emits nothing.
            if (token == null || token.isBlank()) {
                onError("登录状态已失效")
            } else
                when (val response = client.sendTokenBody(token, body)) {
                    is ApiResponse.Success -> {
                        emit(response.data)
                    }

                    is ApiResponse.Failure -> {
                        // Unlike most methods here, this passes through the sandwich failure
                        // message instead of the fixed network text.
                        onError(response.message())
                    }
                }
        }.flowOn(ioDispatcher)

    override fun loginWithSmsCode(
        phone: String,
        code: String,
        inviteCode: String,
        onError: (String?) -> Unit,
    ): Flow<LoginResponse> = flow {
        val json = buildLoginJson(phone, code, inviteCode)
        val loginRequest = json
        when (val code2 = client.login(loginRequest)) {
            is ApiResponse.Success -> {
                val value = code2.data
                val loginResponse = value.data
                // Both checks are needed: a 200 with null data has nothing to emit, so it goes to
                // onError together with the server message.
                if (value.code == 200 && loginResponse != null) {
                    emit(loginResponse)
                } else {
                    onError(value.message)
                }
            }

            is ApiResponse.Failure -> {
                AppLog.log("onFailure: ")
                onError("网络异常,请稍后再试")
            }
        }
    }.flowOn(ioDispatcher)

    override fun loginWithOneClick(
        accessToken: String,
        ydToken: String,
        inviteCode: String,
        onError: (String?) -> Unit,
    ): Flow<LoginResponse> = flow {
        val json = JSONObject()
        json.put("accessToken", accessToken)
        json.put("token", ydToken)
        // The device UUID from the DeviceIdManager singleton is sent under the deviceID key.
        json.put("deviceID", DeviceIdManager.getInstance().deviceUuid)
        json.put("inviteCode", inviteCode)
        val loginRequest = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        when (val code = client.refreshLogin(loginRequest)) {
            is ApiResponse.Success -> {
                val value = code.data
                val loginResponse = value.data
                if (value.code == 200 && loginResponse != null) {
                    emit(loginResponse)
                } else {
                    onError(value.message)
                }
            }

            is ApiResponse.Failure ->{
                // Logs the sandwich failure message for diagnosis, but the callback still receives
                // only the fixed text.
                AppLog.log("oneKeyLogin onFailure: ${code.message()}")
                onError("网络异常,请稍后再试")
            }
        }
    }.flowOn(ioDispatcher)

    override fun loginWithWeChat(
        wxResultCode: String,
        inviteCode: String,
        onError: (String?) -> Unit,
    ): Flow<BaseResultV1<LoginResponse>> = flow {
        val json = JSONObject()
        json.put("kind", 1)
        json.put("code", wxResultCode)
        json.put("inviteCode", inviteCode)
        // channel carries deviceId and imei carries deviceUuid, which are two separate properties
        // of the same manager.
        json.put("channel", DeviceIdManager.getInstance().deviceId)
        json.put("platform", "wxauth")
        json.put("imei", DeviceIdManager.getInstance().deviceUuid)
        json.put("kind", 1)
        val loginRequest = json.toJsonRequestBody("application/json".toMediaTypeOrNull())
        when (val response = client.reLogin(loginRequest)) {
            is ApiResponse.Success -> {
                // Emits the whole wrapper without checking its code, so server-side rejections
                // reach the caller inside the result and not through onError.
                emit(response.data)
            }

            is ApiResponse.Failure -> {
                onError("网络异常,请稍后再试")
            }
        }
    }.flowOn(ioDispatcher)

    override fun bindWeChat(
        wxResultCode: String,
        inviteCode: String,
        onError: (String?) -> Unit,
    ): Flow<BaseResultV1<LoginResponse>> = flow {
        val json = JSONObject()
        json.put("code", wxResultCode)
        json.put("inviteCode", inviteCode)
        json.put("platform", "google")
        val loginRequest = json.toJsonRequestBody("application/json".toMediaTypeOrNull())
        when (val response = client.reLogin(loginRequest)) {
            is ApiResponse.Success -> {
                // Only code 200 is emitted. Any other code is sent to onError as its number, e.g.
                // 401 becomes "401", not as a server message.
                if (response.data.code == 200) {
                    emit(response.data)
                } else {
                    onError(response.data.code.toString())
                }
            }

            is ApiResponse.Failure -> {
                onError(response.message())
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Example: phone "123" with an empty validate gives {"phone":"123"}; a non-empty validate adds
     * the validate key.
     */
    private fun buildSendCodeJson(phone: String, validate: String): RequestBody {
        val json = JSONObject()
        json.put("phone", phone)
        if (validate.isNotEmpty()) {
            json.put("validate", validate)
        }
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * All three fields are always sent, even when inviteCode is empty.
     */
    private fun buildLoginJson(
        phone: String,
        code: String,
        inviteCode: String,
    ): RequestBody {
        val json = JSONObject()
        json.put("phone", phone)
        json.put("code", code)
        json.put("inviteCode", inviteCode)
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

}
