/*
 * Wraps the remote user, message, invite, real-name and payment endpoints in cold Flows. Most
 * methods make one call on client when collected, split the ApiResponse into Success or Failure,
 * and check the body's code. They then emit the payload or pass a message to onError. A failed
 * call therefore often completes the flow with no value. Token-based requests read the access
 * token from TokenStore at collection time, and two results are also written to the UserManager
 * singleton. The success code is not uniform: some endpoints expect 200 and others 0.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import app.http.toRequestBody
import app.settings.TokenStore
import app.settings.UserManager
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.model.activity.WelfareActivityListResponse
import com.braberio.watermelon.core.model.config.ExpiredPopupConfig
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.InviteCodeConfigResponse
import com.braberio.watermelon.core.model.user.InviteUseResponse
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.model.user.SystemNotice
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The overridden Flow methods apply ioDispatcher through flowOn, while bindChannel,
 * bindPromotionCode and appPay return flows without it and get the dispatcher only through the
 * override that wraps them.
 */
class UserRepositoryIml(
    val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UserRepository {

    override fun isLoggedIn(): Flow<Boolean> = flow {
        // This posts through the same triggerAction call that logout uses.
        val response = client.triggerAction()
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        // Emits exactly one value: a transport failure makes data null, so it and any code other
        // than 200 both give false rather than an error.
        if (data?.code == 200) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    override fun getSystemMessages(): Flow<List<SystemMessage>> = flow {
        val response = client.getSystemMessages()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                // A success whose code is not 0, or whose data is null, emits nothing and calls
                // nothing, so the collector just sees the flow complete empty.
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                }
            }

            is ApiResponse.Failure<*> ->{
                // Failures are only logged; this method takes no error callback.
                AppLog.e(response.message())}
        }
    }.flowOn(ioDispatcher)

    override fun getUserInfo(token: String, onError: (String?) -> Unit): Flow<UserInfo> =
        readUserInfo(token, onError, cacheResult = true).flowOn(ioDispatcher)

    override fun refreshUserInfo(token: String, onError: (String?) -> Unit): Flow<UserInfo> =
        readUserInfo(token, onError, cacheResult = false).flowOn(ioDispatcher)

    private fun readUserInfo(
        token: String,
        onError: (String) -> Unit,
        cacheResult: Boolean
    ): Flow<UserInfo> = flow {
        val response = client.getUserInfo(token)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val userInfo = data.data
                // A 200 code with a null payload is treated as an error and reported with the
                // body's message.
                if (data.code == 200 && userInfo != null) {
                    if (cacheResult) {
                        UserManager.instance.setUserInfo(userInfo)
                    }
                    emit(userInfo)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }

    override fun getAppInfo(onError: (String?) -> Unit): Flow<AppInfo> = flow {
        val version = AppUtils.getAppVersionName()
        // The installed app's version name is sent along with a fixed second argument.
        val response = client.getAppInfo(version, 2)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val appInfo = data.data
                if (data.code == 200 && appInfo != null) {
                    // Stored before emitting, so code reacting to the emitted value can already
                    // read it from UserManager.
                    UserManager.instance.setAppInfo(appInfo)
                    emit(appInfo)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun getInviteCodeConfig(onError: (String?) -> Unit): Flow<InviteCodeConfigResponse> =
        flow { GetInviteCodeConfigFlow(onError, this@UserRepositoryIml)(this) }.flowOn(ioDispatcher)

    override fun bindInviteCode(inviteCode: String, onError: (String?) -> Unit): Flow<InviteUseResponse> =
        flow { UseInviteCodeFlow(onError, this@UserRepositoryIml, inviteCode)(this) }.flowOn(ioDispatcher)

    override fun redeemInviteCode(code: String, onError: (String?) -> Unit): Flow<InviteUseResponse> =
        bindPromotionCode(code, onError).flowOn(ioDispatcher)

    override fun getSystemNotices(onError: (String?) -> Unit): Flow<List<SystemNotice>> = flow {
        val response = client.getSystemNotices()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                if (data.code == 200) {
                    // A null list becomes an empty one, so every 200 response emits exactly one
                    // list.
                    emit(data.data?.list ?: emptyList())
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*>  ->{
                AppLog.e("getStationMessageList onFailure: ${response.message()}")
                // The raw failure text is only logged; onError always receives the same fixed
                // network message.
                onError("网络异常,请稍后再试")}
        }
    }.flowOn(ioDispatcher)

    override fun getExpiredPopupConfig(onError: (String?) -> Unit): Flow<ExpiredPopupConfig> = flow {
        val response = client.getExpiredPopupConfig()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val config = data.data
                if (data.code == 200 && config != null) {
                    emit(config)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun checkRealNameStatus(onError: (String?) -> Unit): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        // If no token is stored, JSONObject.put with a null value leaves the token key out of the
        // body.
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.sendCancellationRetrieve(body)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                // A null payload counts as not existing.
                val exists = data.data?.isExists == true
                // Emits true only for code 0 with isExists true and false for every other success;
                // a transport failure emits nothing and goes to onError instead.
                if (data.code == 0 && exists) {
                    emit(true)
                } else {
                    emit(false)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun getContactInfo(token: String, onError: (String?) -> Unit): Flow<ContactResponse> = flow {
        val response = client.getContact(token)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val contact = data.data
                if (data.code == 200 && contact != null) {
                    emit(contact)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun getPayOrderInfo(orderNumber: String, onError: (String?) -> Unit): Flow<PayOrderInfo> = flow {
        val requestJson = JSONObject()
        // The order number goes under the key order_number, and this endpoint treats code 0 as
        // success.
        requestJson.put("order_number", orderNumber)
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getPayOrder(body)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val payOrderInfo = data.data
                if (data.code == 0 && payOrderInfo != null) {
                    emit(payOrderInfo)
                } else {
                    // Unlike the other methods, the error text comes from info; a null info passes
                    // null to onError.
                    onError(data.info?.toString())
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun isRealNameRequired(): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.submitRequest(body)
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        // Emits exactly once: true only for a successful call with code 0, false for any other
        // code or a transport failure.
        if (data?.code == 0) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    override fun logout(onError: (String?) -> Unit): Flow<Any?> = flow {
        val response = client.triggerAction()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                if (data.code == 200) {
                    // The payload may be null, which is why the flow is typed Any?.
                    emit(data.data)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    /**
     * This is a suspend call with no flowOn, so it runs in the caller's coroutine context.
     */
    override suspend fun checkPosition(positionId: Int): Boolean {
        val requestJson = JSONObject()
        requestJson.put("position_id", positionId)
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.postPayEntranceStates(body)
        val entranceState = when (response) {
            is ApiResponse.Success -> response.data.data
            is ApiResponse.Failure<*> -> null
        }
        // True only when the call succeeds, the payload is present and isPaidOrder is true; a
        // failure or a missing payload gives false.
        return entranceState?.isPaidOrder == true
    }

    override fun getWelfareActivities(onError: (String?) -> Unit): Flow<WelfareActivityListResponse> = flow {
        val response = client.getWelfareActivities()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val activityList = data.data
                if (data.code == 200 && activityList != null) {
                    emit(activityList)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun verifyRealName(
        realName: String,
        idCard: String,
        onFailure: (String?) -> Unit
    ): Flow<Any?> = flow { CheckUserAuthenticationFlow(onFailure, this@UserRepositoryIml, realName, idCard)(this) }.flowOn(ioDispatcher)

    override fun redeemGiftCode(redemptionCode: String, onError: (String?) -> Unit): Flow<String?> =
        flow { RedeemCodeFlow(onError, this@UserRepositoryIml, redemptionCode)(this) }.flowOn(ioDispatcher)

    override fun requestPay(paramsInfo: JSONObject, onError: (String?) -> Unit): Flow<PayDto> =
        appPay(paramsInfo, onError).flowOn(ioDispatcher)

    override fun getChannelCode(channelCode: String, onError: (String?) -> Unit): Flow<String?> =
        bindChannel(channelCode, onError).flowOn(ioDispatcher)

    override fun isNotificationEnabled(): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.postVoid(body)
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        // Like isRealNameRequired, it always emits once, with true only for a successful call
        // returning code 0.
        if (data?.code == 0) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    fun bindChannel(channelCode: String, onError: (String) -> Unit): Flow<String> {
        return flow {
            val accessToken = TokenStore.instance.getAccessToken()
            // Without a token the flow calls onError and completes empty without making any
            // request.
            if (accessToken.isNullOrEmpty()) {
                onError("请先登录")
                return@flow
            }
            val json = JSONObject().apply {
                // The channel code is sent under the key inviteCode, and the token travels as a
                // separate argument to sendTokenRequest.
                put("inviteCode", channelCode)
            }
            val mediaType = "application/json".toMediaTypeOrNull()
            val body = json.toRequestBody(mediaType)
            when (val result = client.sendTokenRequest(accessToken, body)) {
                is ApiResponse.Success -> {
                    if (result.data.code == 200) {
                        // On code 200 the emitted value is a fixed success message, not data from
                        // the response.
                        emit("绑定成功")
                    } else {
                        onError(result.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    onError(result.message())
                }

            }

        }
    }

    /**
     * 提交推广码。未登录时通过 onError 回调提示并结束，成功且有数据时 emit 后端返回的数据。
     */
    fun bindPromotionCode(code: String, onError: (String) -> Unit): Flow<InviteUseResponse> {
        return flow {
            val accessToken = TokenStore.instance.getAccessToken()
            // The check happens when the flow is collected, not when it is created, so it sees the
            // token current at that moment.
            if (accessToken.isNullOrEmpty()) {
                onError("请先登录")
                return@flow
            }
            val json = JSONObject().apply {
                put("code", code)
            }
            val mediaType = "application/json".toMediaTypeOrNull()
            when (val result =
                client.useInviteCode(json.toRequestBody(mediaType))) {
                is ApiResponse.Success -> {
                    val data = result.data.data
                    // A 200 response with a null payload is reported through onError rather than
                    // emitted.
                    if (result.data.code == 200 && data != null) {
                        emit(data)
                    } else {
                        onError(result.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    onError(result.message())
                }
            }
        }
    }

    /**
     * 创建支付宝 App 支付。type 为 "card" 时按卡片参数下单，否则按 product_id 下单；
     * 成功（code == 0 且有数据）时 emit [PayDto]，失败路径走 onError。
     */
    fun appPay(
        paramsInfo: JSONObject,
        onError: (String) -> Unit
    ): Flow<PayDto> {
        return flow {
            val mediaType = "application/json".toMediaTypeOrNull()
            // getString throws a JSONException when type is missing; that exception is raised
            // inside the flow and reaches the collector, not onError, as do the getInt and
            // getDouble calls below.
            val method = paramsInfo.getString("type")
            val body: RequestBody
            // Any type other than "card" takes the product branch. For example
            // {"type":"card","card_id":3,"card_count":2,"input_money":9.9,"position_id":1} sends
            // those four values plus terminal, channel and method, with no product_id.
            if (method == "card") {
                val card_id = paramsInfo.getInt("card_id")
                val card_count = paramsInfo.getInt("card_count")
                val input_money = paramsInfo.getDouble("input_money")
                // position_id is read as a double in both branches, while checkPosition sends it
                // as an Int.
                val position_id = paramsInfo.getDouble("position_id")
                val json = JSONObject().apply {
                    put("terminal", "Android")
                    put("channel", "alipay")
                    put("method", "app")
                    put("card_id", card_id)
                    put("card_count", card_count)
                    put("input_money", input_money)
                    put("position_id", position_id)
                }
                // Here the body is built from the JSON string with OkHttp's String extension, not
                // from the JSONObject directly as in the other methods.
                body = json.toString().toRequestBody(mediaType)
            } else {
                val position_id = paramsInfo.getDouble("position_id")
                val json = JSONObject().apply {
                    put("terminal", "Android")
                    put("channel", "alipay")
                    put("method", "app")
                    put("product_id", paramsInfo.getInt("product_id"))
                    put("position_id", position_id)
                }
                body = json.toString().toRequestBody(mediaType)
            }
            when (val result = client.createPayment(body)) {
                is ApiResponse.Success -> {
                    val data = result.data.data
                    // This endpoint treats code 0 as success, and a missing payload with that code
                    // still goes to onError.
                    if (result.data.code == 0 && data != null) {
                        emit(data)
                    } else {
                        onError(result.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    // The failure's own message is dropped; onError always gets the fixed network
                    // text.
                    onError("网络异常,请稍后再试")
                }

            }


        }
    }
}
