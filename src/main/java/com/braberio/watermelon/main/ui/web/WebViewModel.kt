/*
 * Runs the web screen's account and payment work on viewModelScope: building a pay flow,
 * refreshing the cached user info, and polling an order's state. rotationQueryOrderState keeps its
 * coroutine in pendingJob so cancelPendingJob and onCleared can stop it. When collection ends, it
 * writes isPaySuccess into the JSONObject it was given and posts that object through orderInfo.
 * Each collected order result also runs a position check that may reset PayEntranceCache and close
 * the window tagged suspension_window.
 */
package com.braberio.watermelon.main.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privilio.PayEntranceCache
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.PayDto
import com.hjq.window.EasyWindow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.AppLog
import org.json.JSONObject

class WebViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    private var pendingJob: Job? = null
    /**
     * No-op error callback for getUserInfo, so failures there are dropped.
     */
    private val ignoreResult: (String?) -> Unit = {}

    /**
     * Stateless collector that stores each emitted UserInfo in UserManager.
     */
    private object UserInfoCollector : FlowCollector<UserInfo> {
        override suspend fun emit(value: UserInfo) {
            UserManager.instance.setUserInfo(value)
        }
    }

    private val orderInfoLiveData = MutableLiveData<JSONObject>()
    val orderInfo: LiveData<JSONObject> = orderInfoLiveData

    override fun onCleared() {
        cancelPendingJob()
        super.onCleared()
    }

    fun createPayFlow(paramsInfo: JSONObject, errorCallback: (String?) -> Unit): Flow<PayDto> =
        userRepository.requestPay(paramsInfo, errorCallback).filterNotNull()

    fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    fun refreshUserInfo() {
        val token = TokenStore.instance.getAccessToken()
        // Without a stored access token no request is made.
        if (token.isNullOrEmpty()) return
        viewModelScope.launch {
            userRepository.getUserInfo(token, ignoreResult).filterNotNull().collect(UserInfoCollector)
        }
    }

    fun rotationQueryOrderState(orderJSONObject: JSONObject) {
        // The result is posted only after the repository flow completes; if this job is cancelled
        // first, orderInfo receives nothing.
        pendingJob = viewModelScope.launch {
            var isPaySuccess = false
            val orderNo = orderJSONObject.getString("order_no")
            userRepository
                .getPayOrderInfo(orderNo) {
                    AppLog.warn("errorInfo: $it")
                    isPaySuccess = false
                }
                .collect {
                    // Only status 2 counts as paid; a null item or any other status clears the
                    // flag, so the last emission decides.
                    isPaySuccess = it?.orderStatus == 2
                    checkFirstPayAndFloatWindowProduct()
                }
            orderJSONObject.put("isPaySuccess", isPaySuccess)
            // setValue needs the main thread, which viewModelScope's default dispatcher provides.
            orderInfoLiveData.setValue(orderJSONObject)
        }
    }

    /**
     * 判断是否首充产品
     */
    private fun checkFirstPayAndFloatWindowProduct() {
        viewModelScope.launch {
            // Both position checks lead to the same reset; 61 is queried only when 58 returns
            // false.
            if(userRepository.checkPosition(58)) {
                PayEntranceCache.reset()
                EasyWindow.cancelByTag("suspension_window")
            } else if(userRepository.checkPosition(61)) {
                PayEntranceCache.reset()
                EasyWindow.cancelByTag("suspension_window")
            }
        }
    }
}
