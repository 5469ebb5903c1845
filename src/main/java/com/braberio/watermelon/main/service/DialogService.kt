package com.braberio.watermelon.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

/**
 * Every override here does nothing, so queue info, init and show/dismiss calls through this route
 * have no effect.
 */
@Route(path = "/main/service/dialog")
class DialogService : IDialogService {

    override fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?) {
    }


    override fun dismissQueueDialog() {
    }

    override fun init(context: Context?) {
    }

    override fun showQueueDialog(context: Context, dispatchQueueInfo: DispatchQueueInfo?) {
    }

}
