package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

/**
 * 登录仓库接口
 * 封装登录相关逻辑
 */
interface LoginRepository {

    /**
     * 获取验证码
     * @param phone 手机号
     * @param validate 登录校验字符串，默认空
     * @param onError 错误回调
     * @return Flow of BaseResultV1<Any>
     */
    fun getVerificationCode(
        phone: String,
        validate: String = "",
        onError: (String?) -> Unit
    ): Flow<BaseResultV1<Any>>

    /**
     * 校验短信验证码
     * @param phone 手机号
     * @param smsCode 短信验证码
     * @param onError 错误回调
     * @return Flow of Boolean
     */
    fun verifySmsCode(
        phone: String,
        smsCode: String,
        onError: (String?) -> Unit
    ): Flow<Boolean>

    /**
     * 校验验证码
     * @param phone 手机号
     * @param code 验证码
     * @param onError 错误回调
     * @return Flow of BaseResultV1<Any>
     */
    fun checkVerificationCode(
        phone: String,
        code: String,
        onError: (String?) -> Unit
    ): Flow<BaseResultV1<Any>>

    /**
     * 短信验证码登录
     * @param phone 手机号
     * @param code 验证码
     * @param inviteCode 邀请码
     * @param onError 错误回调
     * @return Flow of LoginResponse
     */
    fun loginWithSmsCode(
        phone: String,
        code: String,
        inviteCode: String,
        onError: (String?) -> Unit
    ): Flow<LoginResponse>

    /**
     * 一键登录
     * @param accessToken 一键登录token
     * @param ydToken 校验token
     * @param inviteCode 邀请码
     * @param onError 错误回调
     * @return Flow of LoginResponse
     */
    fun loginWithOneClick(
        accessToken: String,
        ydToken: String,
        inviteCode: String,
        onError: (String?) -> Unit
    ): Flow<LoginResponse>

    /**
     * 微信登录
     * @param wxResultCode 微信授权码
     * @param inviteCode 邀请码
     * @param onError 错误回调
     * @return Flow of BaseResultV1<LoginResponse>
     */
    fun loginWithWeChat(
        wxResultCode: String,
        inviteCode: String,
        onError: (String?) -> Unit
    ): Flow<BaseResultV1<LoginResponse>>

    /**
     * 绑定微信
     * @param wxResultCode 微信授权码
     * @param inviteCode 邀请码
     * @param onError 错误回调
     * @return Flow of BaseResultV1<LoginResponse>
     */
    fun bindWeChat(
        wxResultCode: String,
        inviteCode: String,
        onError: (String?) -> Unit
    ): Flow<BaseResultV1<LoginResponse>>

}
