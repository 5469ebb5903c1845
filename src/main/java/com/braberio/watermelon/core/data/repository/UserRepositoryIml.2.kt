package com.braberio.watermelon.core.data.repository

import api.ApiService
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
import org.json.JSONObject

/**
 * Every call here is cold: nothing reaches the server until the flow is collected, and each
 * collection sends a fresh request. Success codes differ by endpoint, so some checks test 200 and
 * others test 0.
 */
class UserRepositoryIml(
    private val client: ApiService,
    private val ioDispatcher: CoroutineDispatcher
) : UserRepository {

    override fun deleteAccount(): Flow<Boolean> = flow {
        val response = client.triggerAction()
        // A transport failure and a non-200 code both become false, so the flow always emits
        // exactly one value and a caller cannot tell the two apart.
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        if (data?.code == 200) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    override fun getMessageNotifyListData(): Flow<List<SystemMessage>> = flow {
        val response = client.getSystemMessages()
        // A failure is only logged, and a non-zero code or null list is dropped silently. In every
        // such case the flow completes empty and no caller is told.
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                }
            }

            is ApiResponse.Failure<*> ->{
                AppLog.e(response.message())}
        }
    }.flowOn(ioDispatcher)

    override fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> =
        readUserInfo(token, onError, cacheResult = true).flowOn(ioDispatcher)

    override fun refreshUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> =
        readUserInfo(token, onError, cacheResult = false).flowOn(ioDispatcher)

    /**
     * Has no flowOn of its own, so callers apply ioDispatcher. Whenever onError runs, the flow
     * completes without emitting, so collectors must not wait for a value.
     */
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
                if (data.code == 200 && userInfo != null) {
                    // Only getUserInfo writes to UserManager; refreshUserInfo returns the fresh
                    // value and leaves the stored user untouched.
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

    override fun getAppInfo(onError: (String) -> Unit): Flow<AppInfo> = flow {
        val version = AppUtils.getAppVersionName()
        val response = client.getAppInfo(version, 2)
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val appInfo = data.data
                if (data.code == 200 && appInfo != null) {
                    // Caches the app info before emitting, so collectors that read UserManager
                    // already see the new value.
                    UserManager.instance.setAppInfo(appInfo)
                    emit(appInfo)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun getInviteCodeConfig(onError: (String) -> Unit): Flow<InviteCodeConfigResponse> =
        flow(GetInviteCodeConfigFlow(onError, this)).flowOn(ioDispatcher)

    override fun bindInviteCode(inviteCode: String, onError: (String) -> Unit): Flow<InviteUseResponse> =
        flow(UseInviteCodeFlow(onError, this, inviteCode)).flowOn(ioDispatcher)

    override fun redeemInviteCode(code: String, onError: (String) -> Unit): Flow<InviteUseResponse> =
        flow(BindPromotionCodeFlow(onError, this, code)).flowOn(ioDispatcher)

    override fun getStationMessageList(onError: (String) -> Unit): Flow<List<SystemNotice>> = flow {
        val response = client.getSystemNotices()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                // A 200 with no list emits an empty list rather than reporting an error.
                if (data.code == 200) {
                    emit(data.data?.list ?: emptyList())
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*>  ->{
                AppLog.e("getStationMessageList onFailure: ${response.message()}")
                // The user sees this fixed text, and the library's failure message goes only to
                // the log.
                onError("网络异常,请稍后再试")}
        }
    }.flowOn(ioDispatcher)

    override fun getExpiredPopupConfig(onError: (String) -> Unit): Flow<ExpiredPopupConfig> = flow {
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

    override fun checkCancellationState(onError: (String) -> Unit): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        // The token is read when the flow is collected, not when the method is called, so a
        // collection made after logout sends whatever the store then holds.
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.retrieveCancellation(body)
        // A transport failure reports through onError and emits nothing. A successful reply always
        // emits exactly one Boolean, and it is true only for code 0 with isExists set.
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                val exists = data.data?.isExists == true
                if (data.code == 0 && exists) {
                    emit(true)
                } else {
                    emit(false)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun getAppService(token: String, onError: (String) -> Unit): Flow<ContactResponse> = flow {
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

    override fun queryOrderState(orderNumber: String, onError: (String?) -> Unit): Flow<PayOrderInfo> = flow {
        val requestJson = JSONObject()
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
                    // Reports the response's info field, not a message, and it may be null, which
                    // is why onError accepts String?.
                    onError(data.info?.toString())
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    override fun cancellationSubmit(): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getNotification(body)
        // Failure maps to null, so a null payload or any code other than 0 yields false. Exactly
        // one value is always emitted.
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        if (data?.code == 0) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    override fun deleteUser(onError: (String) -> Unit): Flow<Any?> = flow {
        val response = client.refreshAction()
        when (response) {
            is ApiResponse.Success -> {
                val data = response.data
                // With code 200 the payload is emitted even when it is null.
                if (data.code == 200) {
                    emit(data.data)
                } else {
                    onError(data.message)
                }
            }

            is ApiResponse.Failure<*> -> onError(response.message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Suspends on the caller's context with no switch to ioDispatcher. A failure, missing data or
     * an unset flag all return false.
     */
    override suspend fun getPayEntranceOrderStatus(positionId: Int): Boolean {
        val requestJson = JSONObject()
        requestJson.put("position_id", positionId)
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getPayEntranceState(body)
        val entranceState = when (response) {
            is ApiResponse.Success -> response.data.data
            is ApiResponse.Failure<*> -> null
        }
        return entranceState?.isPaidOrder == true
    }

    override fun getActivityList(onError: (String) -> Unit): Flow<WelfareActivityListResponse> = flow {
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
        onFailure: (String) -> Unit
    ): Flow<Any?> = flow(CheckUserAuthenticationFlow(onFailure, this, realName, idCard)).flowOn(ioDispatcher)

    override fun redeemGiftCode(redemptionCode: String, onError: (String) -> Unit): Flow<String?> =
        flow(RedeemCodeFlow(onError, this, redemptionCode)).flowOn(ioDispatcher)

    override fun requestPay(paramsInfo: JSONObject, onError: (String) -> Unit): Flow<PayDto> =
        flow(AppPayFlow(paramsInfo, this, onError)).flowOn(ioDispatcher)

    override fun getChannelCode(channelCode: String, onError: (String) -> Unit): Flow<String?> =
        flow(BindChannelFlow(onError, this, channelCode)).flowOn(ioDispatcher)

    override fun cancellationCancel(): Flow<Boolean> = flow {
        val requestJson = JSONObject()
        requestJson.put("token", TokenStore.instance.getAccessToken())
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.postVoid(body)
        // Follows the same rule as cancellationSubmit: only code 0 counts as success, and it emits
        // one Boolean in every case.
        val data = when (response) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure<*> -> null
        }
        if (data?.code == 0) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)
}
