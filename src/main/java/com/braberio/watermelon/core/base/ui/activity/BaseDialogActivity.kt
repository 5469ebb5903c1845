/*
 * Adds a queue dialog helper on top of BaseBindingActivity, handing this activity to
 * DialogServiceProvider.
 */
package com.braberio.watermelon.core.base.ui.activity

import com.braberio.watermelon.core.common.provider.DialogServiceProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

import androidx.viewbinding.ViewBinding

/**
 * 对话框管理基类
 * 提供常用对话框的统一显示方法
 */
abstract class BaseDialogActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {



    fun showQueueDialog(dispatchQueueInfo: DispatchQueueInfo?){
        // dispatchQueueInfo, null included, is passed through unchanged to the provider.
        DialogServiceProvider.showQueueDialog(this,dispatchQueueInfo)
    }
}
