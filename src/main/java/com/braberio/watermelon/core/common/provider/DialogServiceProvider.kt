package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

/** The dialog service of the main module, looked up in ARouter by its interface. */
object DialogServiceProvider {
    val dialogService: IDialogService
        get() = ARouter.getInstance().navigation(IDialogService::class.java)

    @JvmStatic
    fun showQueueDialog(context: Context, info: DispatchQueueInfo?) {
        if (info != null) dialogService.showQueueDialog(context, info)
    }
}
