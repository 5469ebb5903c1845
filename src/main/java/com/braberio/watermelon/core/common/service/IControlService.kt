/*
 * ARouter provider with two navigation calls, one requiring an Activity.
 */
package com.braberio.watermelon.core.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IControlService : IProvider {
    fun toHaimayun()
    fun toKaoPuYun(activity: Activity)
}
