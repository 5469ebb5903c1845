/*
 * Implements the login service registered under an ARouter path: it reports login state from the
 * stored user info and opens a login screen, choosing the phone login screen or the general login
 * screen from the current service URL value.
 */
package com.braberio.watermelon.login.service

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.nav.UrlConfig
import app.settings.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.ILoginService
import com.braberio.watermelon.login.ui.InputCodeActivity
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.login.ui.PhoneLoginActivity

@Route(path = "/login/service/login")
class LoginService : ILoginService {
    override fun init(context: Context?) {
        //初始化
    }

    /**
     * Logged in means only that UserManager holds user info; no token or expiry is checked here.
     */
    override fun isLogin(): Boolean {
        //是否登录
        return UserManager.instance.getUserInfo() != null;
    }

    /**
     * loginIntent uses the same three values to pick PhoneLoginActivity, so any change to this
     * list must be made in both places; every other value falls to LoginActivity.
     */
    override fun login(context: Context) {
        //跳转登录页
        when (UrlConfig.getServiceUrl()) {
            "at", "cn", "gh" -> {
                PhoneLoginActivity.start(context)
            }
            else -> {
                LoginActivity.start(context)
            }
        }
    }


    override fun loginIntent(context: Context): Intent {
        //登录页 Intent
        val activityClass: Class<*> = when (UrlConfig.getServiceUrl()) {
            "at", "cn", "gh" -> PhoneLoginActivity::class.java
            else -> LoginActivity::class.java
        }
        return Intent(context, activityClass)
    }

    override fun logout(context: Context, lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        //退出登录
    }

    override fun readPolicy(context: Context) {
        //阅读政策
    }

    override fun inputCode(context: Context, phone: String) {
        //输入验证码
        InputCodeActivity.start(context, phone)
    }
}
