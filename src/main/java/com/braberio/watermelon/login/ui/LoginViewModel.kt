/*
 * Runs several sign-in routes: SMS code, one-click, a Google token pair, and a WeChat code. It
 * also handles verification-code requests and phone binding. Each route launches a coroutine in
 * viewModelScope that collects a repository flow. A successful login goes through saveLoginData,
 * reports to GameAnalytics, then publishes a status string on loginStatus from the main thread.
 * Failures either go to loginStatus or codeStatus, or are handed as a code and message to the
 * caller's onError. isLoading and isCodeRequested act as re-entry guards and are cleared on error,
 * on success and when the coroutine finishes.
 */
package com.braberio.watermelon.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.login.LoginResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.analytics.GameAnalytics
import logging.AppLog
import app.settings.TokenStore
import app.settings.UserManager
import toast.ToastUtils

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Checked only by loginByCode and yidunOneKeyLogin; the WeChat success path and bindPhone also
     * clear it, but googleLogin never touches it.
     */
    var isLoading = false
        private set
    var isCodeRequested = false
        private set
    /**
     * Holds isFirst from the most recent response passed to saveLoginData.
     */
    var isFirstLogin = false
        private set
    /**
     * Only loginByCode and yidunOneKeyLogin update this, so after a Google or WeChat login it
     * still shows the earlier route.
     */
    var loginType: String = "phone"
        private set
    /**
     * Receives okStatus on a 200 response when okStatus is given; otherwise it receives the server
     * or error message.
     */
    val codeStatus = MutableLiveData<String>()
    /**
     * Observers can see "Success", "BindPhone", "BindPhoneSuccess" or a raw error message, which
     * may be null from the SMS route.
     */
    val loginStatus = MutableLiveData<String>()


    fun loginByCode(phone: String, code: String, inviteCode: String) {
        // 请求进行中时不重复发起
        if (isLoading) return

        isLoading = true
        loginType = "phone"
        viewModelScope.launch {
            // The error lambda can run off the main thread, so it uses postValue and clears
            // isLoading itself.
            loginRepository.loginWithSmsCode(phone, code, inviteCode) { msg ->
                GameAnalytics.trackLoginFailed("phone", msg ?: "")
                isLoading = false
                loginStatus.postValue(msg)
            }
                .collect { loginData ->
                    AppLog.debug("验证码登录成功: $loginData")

                    // Tokens and user info are stored before the analytics calls and before
                    // "Success" is published, so observers reacting to "Success" find them saved.
                    saveLoginData(loginData)

                    loginData.user?.let { user ->
                        GameAnalytics.trackLogin(
                            loginType = "phone",
                            isFirstLogin = loginData.isFirst,
                            userId = user.userId ?: "",
                            userName = user.nickname,
                            channelNumber = user.channelCode
                        )
                        // 设置用户信息到SDK全局
                        GameAnalytics.setUser(user, loginData.isFirst)
                    }

                    // Launched as a separate Main coroutine, because LiveData.value must be set on
                    // the main thread; collection does not wait for it.
                    viewModelScope.launch(Dispatchers.Main) {
                        isLoading = false
                        loginStatus.value = "Success"
                    }
                }
        }.invokeOnCompletion {
            isLoading = false
        }
    }

    /**
     * inviteCode defaults to "phone" when the caller omits it.
     */
    fun yidunOneKeyLogin(accessToken: String, ydToken: String, inviteCode: String = "phone") {
        // A repeat call is dropped while isLoading is set.
        if (isLoading) return

        isLoading = true
        loginType = "onekey"
        viewModelScope.launch {
            loginRepository.loginWithOneClick(accessToken, ydToken, inviteCode) { msg ->
                GameAnalytics.trackLoginFailed("onekey", msg ?: "")
                isLoading = false
                // Falls back to a fixed message when the repository passes null.
                loginStatus.postValue(msg ?: "一键登录失败")
            }.collect { loginData ->
                AppLog.debug("易盾一键登录成功: $loginData")

                saveLoginData(loginData)

                loginData.user?.let { user ->
                    GameAnalytics.trackLogin(
                        loginType = "onekey",
                        isFirstLogin = loginData.isFirst,
                        userId = user.userId ?: "",
                        userName = user.nickname,
                        channelNumber = user.channelCode
                    )
                    GameAnalytics.setUser(user, loginData.isFirst)
                }

                viewModelScope.launch(Dispatchers.Main) {
                    isLoading = false
                    loginStatus.value = "Success"
                }
            }
        }.invokeOnCompletion {
            isLoading = false
        }
    }

    fun googleLogin(idToken: String, idTicket: String, onError: (code: Int, msg: String) -> Unit) {
        viewModelScope.launch {
            loginRepository.bindWeChat(idToken, idTicket) { error ->
                val msg = error ?: ""
                // The error text doubles as a numeric code: "401" gives 401, while "timeout" or
                // null (which becomes "") gives -11100.
                val code = msg.toIntOrNull() ?: -11100
                GameAnalytics.trackLoginFailed("google", msg)
                viewModelScope.launch(Dispatchers.Main) {
                    onError(code, msg)
                }
            }.collect {
                val code = it.code
                val data = it.data
                // Both conditions are required; a 200 with null data goes to onError with code 200
                // and the server message.
                if (code == 200 && data != null) {
                    withContext(Dispatchers.Main) {
                        loginSuccessGoogle(data)
                    }
                } else {
                    GameAnalytics.trackLoginFailed("google", it.message)
                    withContext(Dispatchers.Main) {
                        onError(it.code, it.message)
                    }
                }
            }
        }
    }

    fun wxLogin(wxResultCode: String, inviteCode: String, onError: (code: Int, msg: String) -> Unit) {
        viewModelScope.launch {
            loginRepository.loginWithWeChat(wxResultCode, inviteCode,{ msg ->
                GameAnalytics.trackLoginFailed("wechat", msg ?: "")
                // Unlike googleLogin, onError is called directly here, on whatever thread the
                // repository uses.
                onError(-11100, msg ?: "")
            }).collect {
                val code = it.code
                val data = it.data
                if (code == 200 && data != null) {
                    withContext(Dispatchers.Main) {
                        loginSuccess(data)
                    }
                } else {
                    GameAnalytics.trackLoginFailed("wechat", it.message)
                    withContext(Dispatchers.Main) {
                        onError(it.code, it.message)
                    }
                }
            }
        }
    }

    /**
     * With okStatus null, codeStatus always gets the server message, even on a 200.
     */
    fun getVerificationCode(phone: String, validate: String= "", okStatus: String? = null) {
        // 请求进行中时不重复发起
        if (isCodeRequested) return
        isCodeRequested = true
        viewModelScope.launch {
            loginRepository.getVerificationCode(phone, validate, onError = {
                GameAnalytics.trackLoginGetCode(false, it ?: "")
                isCodeRequested = false
                codeStatus.postValue(it)
            }).collect {
                // Counted as a successful code request for any emitted response, whatever its
                // code.
                GameAnalytics.trackLoginGetCode(true, "")
                isCodeRequested = false
                // Example: code 200 with okStatus "ok" gives "ok"; code 500 gives it.message.
                codeStatus.value = if (it.code == 200 && okStatus != null) okStatus else it.message
            }
        }.invokeOnCompletion {
            isCodeRequested = false
        }
    }

    /** 登录页、绑定页的验证码请求：成功时 codeStatus 为 "ok" */
    fun requestCode(phone: String) = getVerificationCode(phone, okStatus = "ok")

    /** 验证码输入页的重发：成功时 codeStatus 为 "Success" */
    fun sendCode(phone: String) = getVerificationCode(phone, okStatus = "Success")


    /**
     * Does not check or set isLoading; it only clears it on a 200.
     */
    fun bindPhone(phone: String, code: String, onError: (msg: String) -> Unit) {
        viewModelScope.launch {
            loginRepository.checkVerificationCode(phone, code) { onError(it ?: "") }
                .collect {
                    if (it.code == 200) {
                        viewModelScope.launch(Dispatchers.Main) {
                            isLoading = false
                            loginStatus.value = "BindPhoneSuccess"
                        }
                        AppLog.debug("WX登录，手机号绑定成功")
                    } else {
                        onError(it.message)
                    }
                }
        }
    }

    /**
     * Switches to Dispatchers.Default even though the caller is on Main; the status is then posted
     * from a fresh Main coroutine. isLoading is left unchanged.
     */
    private suspend fun loginSuccessGoogle(
        loginData: LoginResponse,
    ) = withContext(Dispatchers.Default) {
        AppLog.debug("google 登录成功: $loginData")

        saveLoginData(loginData)

        loginData.user?.let { user ->
            GameAnalytics.trackLogin(
                loginType = "google",
                isFirstLogin = loginData.isFirst,
                userId = user.userId ?: "",
                userName = user.nickname,
                channelNumber = user.channelCode
            )
            // 设置用户信息到SDK全局
            GameAnalytics.setUser(user, loginData.isFirst)
        }

        viewModelScope.launch(Dispatchers.Main) {
            loginStatus.value = "Success"
        }
    }

    private suspend fun loginSuccess(
        loginData: LoginResponse,
    ) = withContext(Dispatchers.Default) {
        AppLog.debug("WX 登录成功: $loginData")
        ToastUtils.showToast("微信登录成功")

        saveLoginData(loginData)

        loginData.user?.let { user ->
            GameAnalytics.trackLogin(
                loginType = "wechat",
                isFirstLogin = loginData.isFirst,
                userId = user.userId ?: "",
                userName = user.nickname,
                channelNumber = user.channelCode
            )
            GameAnalytics.setUser(user, loginData.isFirst)
        }

        // A null user or an empty phone gives false, which routes the UI to "BindPhone" instead of
        // "Success".
        val isBindPhoneNum = !loginData.user?.phone.isNullOrEmpty()

        viewModelScope.launch(Dispatchers.Main) {
            if (isBindPhoneNum) {
                isLoading = false
                loginStatus.value = "Success"
            } else {
                isLoading = false
                loginStatus.value = "BindPhone"
            }
        }
    }

    /** 保存登录数据到本地 */
    private fun saveLoginData(loginData: LoginResponse) {
        // Each token field overwrites the stored value only when it is non-null; user info is
        // passed on even when null.
        isFirstLogin = loginData.isFirst
        loginData.accessToken?.let {
            TokenStore.setAccessToken(it)
        }
        loginData.refreshToken?.let {
            TokenStore.setRefreshToken(it)
        }
        loginData.expiresIn?.let {
            // expiresIn is widened to Long before storing.
            TokenStore.setTokenExpiresIn(it.toLong())
        }
        UserManager.setUserInfo(loginData.user)
    }

    companion object

}
