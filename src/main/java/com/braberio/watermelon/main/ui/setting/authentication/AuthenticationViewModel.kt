/*
 * Wraps the login and user repositories for the real-name verification flow. Each callback call
 * turns a null repository error into an empty string, so onError always gets a String.
 * refreshUserInfo is the only coroutine path, and it runs in viewModelScope, so collection stops
 * when the ViewModel is cleared.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 实名认证相关ViewModel
 */
class AuthenticationViewModel(
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * 使用短信验证码登录
     */
    fun login(phone: String, smsCode: String, onError: (String) -> Unit) =
        loginRepository.verifySmsCode(phone, smsCode) { onError(it ?: "") }

    /**
     * 执行实名认证
     */
    fun authenticateIdentity(name: String, idCard: String, onError: (String) -> Unit) =
        userRepository.verifyRealName(name, idCard) { onError(it ?: "") }

    /**
     * 获取短信验证码
     */
    fun sendSmsCode(phone: String, onError: (String) -> Unit) =
        loginRepository.getVerificationCode(phone) { onError(it ?: "") }

    /**
     * 刷新用户信息（失败不影响主流程）
     */
    fun refreshUserInfo() {
        val token = TokenStore.getAccessToken()
        // With no stored access token the refresh is skipped, and UserManager keeps whatever user
        // info it already has.
        if (token.isNullOrEmpty()) return
        viewModelScope.launch {
            // Every value the flow emits overwrites UserManager's user info, in the order it
            // arrives.
            userRepository.getUserInfo(token) { /* 忽略错误，不影响主流程 */ }
                .collect { userInfo -> UserManager.setUserInfo(userInfo) }
        }
    }
}
