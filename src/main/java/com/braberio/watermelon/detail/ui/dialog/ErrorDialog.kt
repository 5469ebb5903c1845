/*
 * Shows a centered error popup whose only way out is its close button. `show()` builds the popup
 * through XPopup with no animation and with outside-touch and back-press dismissal turned off.
 * `onCreate` fills in the message, and `onDismiss` only writes a log line.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.enums.PopupAnimation as AnimationType
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogErrorBinding
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLog
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import tracking.ViewClickTracker

@SuppressLint("ViewConstructor")
class ErrorDialog(context: Context, private var errorMessage: String) : CenterPopupView(context) {
    private lateinit var binding: DialogErrorBinding

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_error

    override fun onCreate() {
        // `popupImplView` is the inflated `dialog_error` layout, so binding has to wait for
        // `onCreate` rather than happen in the constructor.
        binding = DialogErrorBinding.bind(popupImplView)
        binding.tvDialogMessage.text = errorMessage
        binding.btnClose.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismiss()
        }
    }

    override fun onDismiss() {
        AppLog.log("ErrorDialog onDismiss")
    }

    companion object {
        /**
         * The popup returned from `show()` is cast back to `ErrorDialog`, so callers keep a typed
         * reference and can dismiss it later.
         */
        fun show(context: Context, errorMessage: String): ErrorDialog {
            return LoadingPopupFactory.Builder(context)
                .customAnimator(AnimationType.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ErrorDialog(context, errorMessage))
                .show() as ErrorDialog
        }
    }
}
