package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IMainService

/** The main module's service, looked up in ARouter by its interface. */
object MainServiceProvider {
    val mainService: IMainService
        get() = ARouter.getInstance().navigation(IMainService::class.java)

    @JvmStatic
    fun toMain(context: Context) = mainService.toMain(context)
}
