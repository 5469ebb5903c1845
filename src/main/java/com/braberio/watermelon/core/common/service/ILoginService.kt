/*
 * ARouter provider for login flows: reading the policy, entering a code for a phone number,
 * checking login state, logging in, and logging out. Logout reports a Boolean through the given
 * Observer, bound to the given LifecycleOwner.
 */
package com.braberio.watermelon.core.common.service

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginService : IProvider{

    /**
     * 检测（阅读）用户协议
     */
    fun readPolicy(context: Context)

    /**
     * 根据手机号输入验证码
     */
    fun inputCode(context: Context, phone: String)

    /**
     * 检测是否已登录
     */
    fun isLogin(): Boolean

    /**
     * Returns the Intent without starting it, so the caller chooses how to launch it.
     */
    fun loginIntent(context: Context): Intent

    /**
     * 登录
     */
    fun login(context: Context)

    /**
     * 退出登录
     */
    fun logout(context: Context, lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>)
}
