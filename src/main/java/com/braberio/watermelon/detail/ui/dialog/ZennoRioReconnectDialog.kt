/*
 * Asks whether to switch to `gameName` while another game is in progress, and reports the answer
 * through a `Listener`. `create()` builds the popup through XPopup with no animation and with
 * outside-touch and back-press dismissal off, shows it at once, and returns it. The switch and
 * reconnect buttons call back only after the dismiss ends. The close icon dismisses without any
 * callback.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.enums.PopupAnimation as AnimationType
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogZennoRioReconnectBinding
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLog
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import tracking.ViewClickTracker

@SuppressLint("ViewConstructor")
class ZennoRioReconnectDialog(context: Context, var gameName: String) : CenterPopupView(context) { // 连接弹窗
    private lateinit var binding: DialogZennoRioReconnectBinding
    /**
     * The listener is cleared after its callback runs, so the dialog stops holding it once a
     * choice has been reported.
     */
    private var listener: Listener? = null

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_cloud_game_reconnect

    override fun onCreate() {
        binding = DialogZennoRioReconnectBinding.bind(popupImplView)
        // The message is built once in `onCreate`, so reassigning `gameName` afterwards does not
        // change the text shown.
        binding.ivDialogMessage.text = "检测到你有其他游戏正在进行，是否切换到${gameName}?"
        binding.btnBackReconnect.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismissWith {
                listener?.onReconnect()
                listener = null
            }
        }
        binding.btnSwitch.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismissWith {
                listener?.onSwitch()
                listener = null
            }
        }
        binding.ivDialogClose.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismiss()
        }
    }

    override fun onDismiss() {
        AppLog.log("onDismiss")
    }

    /**
     * `create()` has already shown the popup, so set the listener right after `create()` returns,
     * before a tap can happen.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onSwitch()
        fun onReconnect()
    }

    companion object {
        fun create(context: Context, gameName: String): ZennoRioReconnectDialog {
            return LoadingPopupFactory.Builder(context)
                .customAnimator(AnimationType.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ZennoRioReconnectDialog(context, gameName))
                .show() as ZennoRioReconnectDialog
        }
    }
}
