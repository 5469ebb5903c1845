package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.ILoginService

/** The login module's service, looked up in ARouter by its interface. */
object LoginServiceProvider {
    val loginService: ILoginService
        get() = ARouter.getInstance().navigation(ILoginService::class.java)

    @JvmStatic
    fun isLogin(): Boolean = loginService.isLogin()

    @JvmStatic
    fun login(context: Context) = loginService.login(context)
}
