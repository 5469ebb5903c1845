/*
 * Keeps at most one queue dialog and fills its two counters from DispatchQueueInfo.
 * showQueueDialog builds and shows a new dialog that back presses cannot close, and
 * updateQueueData refreshes the counters only while a dialog is held. dismissQueueDialog or the
 * exit button drops the held reference, so later updates do nothing.
 */
package com.braberio.watermelon.main.service

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.common.service.IDispatchService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds

/**
 * Shows the queue dialog (place and total) while the dispatch queue runs; leaving it exits the
 * queue.
 */
@Route(path = "/main/service/dialog")
class DialogService : IDialogService {

    /**
     * Null whenever no queue dialog is held; updateQueueData returns early in that case.
     */
    private var queueDialog: AlertDialog? = null

    override fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo) {
        val dialog = queueDialog ?: return
        dialog.findViewById<TextView>(ViewIds.tv_queue_wait_num)?.text = dispatchQueueInfo.waitNum.toString()
        dialog.findViewById<TextView>(ViewIds.tv_queue_total_num)?.text = dispatchQueueInfo.totalNum.toString()
    }


    override fun dismissQueueDialog() {
        queueDialog?.dismiss()
        queueDialog = null
    }

    override fun init(context: Context?) {
    }

    override fun showQueueDialog(context: Context, dispatchQueueInfo: DispatchQueueInfo) {
        // Closes any previous dialog first, so repeated calls never stack dialogs.
        dismissQueueDialog()
        queueDialog = AlertDialog.Builder(context)
            .setTitle("排队中")
            .setView(LayoutInflater.from(context).inflate(LayoutResourceIds.dialog_queue, null))
            .setCancelable(false)
            .setNegativeButton("退出排队") { _, _ ->
                queueDialog = null
                // The reference is cleared before exiting because the button already closes the
                // dialog, so later updateQueueData calls return early.
                ARouter.getInstance().navigation(IDispatchService::class.java).exitDispatch("exit_queue")
            }
            .show()
        // Runs after show() because the inflated text views can only be found once the dialog is
        // showing.
        updateQueueData(dispatchQueueInfo)
    }

}
