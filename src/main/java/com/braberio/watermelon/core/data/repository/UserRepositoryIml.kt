package com.braberio.watermelon.core.data.repository

import api.UserService
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.user.InviteUseResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import app.http.toRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.settings.TokenStore

class UserRepositoryIml(
    private val apiService: UserService,
) {

    /**
     * 绑定渠道码。未登录时通过 onError 回调提示并结束，成功时 emit "绑定成功"。
     */
    fun bindChannel(channelCode: String, onError: (String) -> Unit): Flow<String> {
        // The flow is cold, so the token read and the request run on each collection, not when
        // bindChannel is called.
        return flow {
            val accessToken = TokenStore.instance.getAccessToken()
            // With no token the flow completes without emitting anything, so only onError tells
            // the caller why.
            if (accessToken.isNullOrEmpty()) {
                onError("请先登录")
                return@flow
            }
            val json = JSONObject().apply {
                put("inviteCode", channelCode)
            }
            val mediaType = "application/json".toMediaTypeOrNull()
            val body = json.toRequestBody(mediaType)
            when (val result = apiService.sendTokenRequest(accessToken, body)) {
                is ApiResponse.Success -> {
                    if (result.data.code == 200) {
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
            if (accessToken.isNullOrEmpty()) {
                onError("请先登录")
                return@flow
            }
            val json = JSONObject().apply {
                put("code", code)
            }
            val mediaType = "application/json".toMediaTypeOrNull()
            // The token is checked above but not passed to this call. The request carries only the
            // code.
            when (val result =
                apiService.useInviteCode(json.toRequestBody(mediaType))) {
                is ApiResponse.Success -> {
                    val data = result.data.data
                    // A 200 response with null data is also reported through onError.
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
            // getString, getInt and getDouble throw JSONException when a key is missing or not
            // convertible. That exception is thrown inside the flow, so the collector receives it
            // and onError is not called.
            val method = paramsInfo.getString("type")
            val body: RequestBody
            if (method == "card") {
                val card_id = paramsInfo.getInt("card_id")
                val card_count = paramsInfo.getInt("card_count")
                val input_money = paramsInfo.getDouble("input_money")
                // position_id is sent as a double in both branches, while card_id, card_count and
                // product_id are sent as ints.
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
            when (val result = apiService.createPayment(body)) {
                is ApiResponse.Success -> {
                    val data = result.data.data
                    // Success here is code 0, unlike the 200 checked by bindChannel and
                    // bindPromotionCode. A 0 with null data also goes to onError.
                    if (result.data.code == 0 && data != null) {
                        emit(data)
                    } else {
                        onError(result.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    // Every transport or HTTP failure reports this fixed text. Server messages
                    // reach onError only through the Success branch.
                    onError("网络异常,请稍后再试")
                }

            }


        }
    }

}
