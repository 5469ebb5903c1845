/*
 * A centered popup with reconnect and cancel buttons. It finds its buttons by id instead of
 * through a binding class. Each tap is tracked before it is handled, and cancel simply dismisses.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.content.Context
import android.view.View
import com.braberio.watermelon.detail.GameDetailIds
import com.braberio.watermelon.detail.GameDetailLayouts
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker

/**
 * The companion has no factory.
 */
class RemoteReconnectDialog(context: Context) : CenterPopupView(context) {
    /**
     * `Listener` declares no methods, so it carries no callbacks.
     */
    interface Listener {}

    val dialogListener: Listener?
        get() = null

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_remote_reconnect

    override fun onCreate() {
        // `findViewById` searches the popup's view tree. If the id is missing from the layout,
        // `!!` throws.
        findViewById<View>(GameDetailIds.btn_reconnect)!!.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            // dialogListener is always null, so this throws a NullPointerException
            dialogListener!!
        }

        findViewById<View>(GameDetailIds.btn_cancel_connect)!!.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismiss()
        }
    }

    companion object
}
