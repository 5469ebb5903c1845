package com.braberio.watermelon.detail.ui.dialog

import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogZennoRioGetOffBinding
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker

/**
 * The protected no-arg constructor passes a null context, so only this class or a subclass can
 * create instances.
 */
class ZennoRioLogoutDialog protected constructor() : CenterPopupView(null) {
    private lateinit var binding: DialogZennoRioGetOffBinding

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_cloud_game_get_off

    override fun onCreate() {
        // Bound here because popupImplView holds the layout inflated from getImplLayoutId.
        binding = DialogZennoRioGetOffBinding.bind(popupImplView)
        // Each click is recorded by ViewClickTracker before the button's own action runs.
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

    private fun onDisconnectZennoRioClick() {
        dismiss()
    }

    companion object
}
