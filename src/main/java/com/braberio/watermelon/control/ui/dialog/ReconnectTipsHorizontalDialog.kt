/*
 * Shows a centered reconnect prompt with an error text and cancel, reconnect and restart buttons.
 * Each button records the click, dismisses the popup, and calls the matching listener method from
 * the dismiss callback, so the listener runs after the popup has closed. show() builds the popup
 * without animation, and neither outside touches nor the back key close it.
 */
package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("ViewConstructor")
class ReconnectTipsHorizontalDialog(
    context: Context,
    private val errorTips: String,
    private val dialogListener: ReconnectDialogListener, private val showRestart: Boolean
) : CenterPopupView(context) {
    /**
     * onReconnect, onRestart and cancel are wired to btn_reconnect, btn_restart_game and
     * btn_cancel respectively.
     */
    interface ReconnectDialogListener {
        fun onReconnect()

        fun onRestart()

        fun cancel()
    }

    override fun onCreate() {
        super.onCreate()
        // The !! calls require the layout to contain all of these ids, or creation throws.
        findViewById<TextView>(IdResources.tv_tips)!!.text = errorTips
        val cancelButton = findViewById<View>(IdResources.btn_cancel)!!
        cancelButton.setOnClickListener { view: View? ->
            ViewClickTracker.trackClick(view)
            dismissWith { cancelDialog() }
        }
        val reconnectButton = findViewById<View>(IdResources.btn_reconnect)!!
        reconnectButton.setOnClickListener { view: View? ->
            ViewClickTracker.trackClick(view)
            dismissWith { reconnect() }
        }
        val restartButton = findViewById<View>(IdResources.btn_restart_game)!!
        restartButton.setOnClickListener { view: View? ->
            ViewClickTracker.trackClick(view)
            dismissWith { restartGame() }
        }
        // This code only ever makes the restart button visible, so its hidden default must come
        // from the layout.
        if (showRestart) {
            restartButton.visibility = VISIBLE
        }
    }

    private fun cancelDialog() {
        dialogListener.cancel()
    }

    private fun reconnect() {
        dialogListener.onReconnect()
    }

    private fun restartGame() {
        dialogListener.onRestart()
    }

    override fun getImplLayoutId(): Int = LayoutResources.dialog_reconnect_tips_horizontal

    companion object {
        fun show(
            context: Context,
            errorTips: String,
            showRestart: Boolean,
            dialogListener: ReconnectDialogListener
        ): BasePopupView {
            val dialog: ReconnectTipsHorizontalDialog = ReconnectTipsHorizontalDialog(
                context,
                errorTips,
                dialogListener,
                showRestart,
            )
            // The popup is destroyed on dismiss, so each show() needs a new instance. The returned
            // BasePopupView lets the caller dismiss it.
            return XPopup
                .Builder(
                    context,
                ).popupAnimation(PopupAnimation.NoAnimation)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog)
                .show()
        }
    }
}
