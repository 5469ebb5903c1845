/*
 * Registers an ARouter-routed IControlService whose methods open control screens by route path.
 * Its init does nothing.
 */
package com.braberio.watermelon.control.service

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IControlService

import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/remote_control/service/control")
class ControlService : IControlService {
    override fun init(context: Context?) {

    }

    override fun toHaimayun() {
        ARouter.getInstance()
            .build("/control/haimayun")
            .navigation()
    }

    override fun toKaoPuYun(activity: Activity) {
        ARouter.getInstance()
            .build("/control/kaopuyun")
            .navigation(activity, 123456)
    }
}
