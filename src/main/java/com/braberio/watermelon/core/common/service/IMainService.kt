package com.braberio.watermelon.core.common.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

/**
 * dismissPayWebBottomDialog takes no reference, so the implementation holds the dialog opened by
 * showPayWebBottomDialog. buyPointsIntent only builds an Intent.
 */
interface IMainService : IProvider{

    /**
     * 跳转到主页面
     */
    fun toMain(context: Context)

    /**
     * 显示网页购买点数底部弹窗
     * @param payEntranceAppBean 购买信息
     * @param dismiss 取消购买
     * @param buySuccess 购买点数成功
     * @param infoCallback 信息回调
     */
    fun showPayWebBottomDialog(context: Context, payEntranceAppBean: PayEntranceAppBean, dismiss:()->Unit, buySuccess:()->Unit, infoCallback:(String) -> Unit)

    /**
     * 购买点数
     * @param source 购买来源
     */
    fun buyPointsIntent(context: Context, source: String, gameId: String): Intent

    /**
     * 取消购买点数弹窗
     */
    fun dismissPayWebBottomDialog()

    /**
     * 显示认证的提示
     */
    fun showAuthenticationDialog(context: Context)
}
