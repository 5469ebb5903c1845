/*
 * A popup with reconnect and disconnect buttons, bound through view binding. Each click is
 * tracked, then sent to a private handler. Reconnect closes through `dismissWith` with an empty
 * completion block, and disconnect through a plain `dismiss`. Either way, the only effect of a tap
 * is closing the popup.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.content.Context
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogZennoRioGetOffBinding
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker

class ZennoRioLogoutDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogZennoRioGetOffBinding

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_cloud_game_get_off

    override fun onCreate() {
        binding = DialogZennoRioGetOffBinding.bind(popupImplView)
        binding.btnReconnectZennoRio.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            onReconnectZennoRioClick()
        }
        binding.btnDisconnectZennoRio.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            onDisconnectZennoRioClick()
        }
    }

    fun setListener(listener: Listener) {
    }

    interface Listener

    private fun onReconnectZennoRioClick() {
        dismissWith {
        }
    }

    /**
     * Unlike reconnect, this closes without queuing any completion action.
     */
    private fun onDisconnectZennoRioClick() {
        dismiss()
    }

    companion object
}
