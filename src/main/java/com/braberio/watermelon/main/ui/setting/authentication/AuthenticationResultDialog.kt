/*
 * Shows a centered popup reporting a successful real-name check, with a fixed success image and
 * message. The companion show builds it so that neither an outside touch nor the back key closes
 * it, which leaves the card click set up in onCreate as the user's way out. XPopup inflates the
 * layout from getImplLayoutId before onCreate runs, and the popup callback passes the dismissal on
 * to the caller.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.MiscResourceIds
import com.braberio.watermelon.main.databinding.DialogAuthenticationResultBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker
import com.lxj.xpopup.XPopup as PopupFactory
import com.lxj.xpopup.interfaces.SimpleCallback as SimplePopupCallback

/**
 * 实名认证结果对话框（成功态）。
 */
class AuthenticationResultDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogAuthenticationResultBinding

    override fun getImplLayoutId(): Int = LayoutResourceIds.dialog_authentication_result

    override fun onCreate() {
        // Binds to popupImplView, which XPopup has already inflated when onCreate runs, so binding
        // must not be read before onCreate.
        binding = DialogAuthenticationResultBinding.bind(popupImplView)

        binding.dialogAuthenticationResultIv.setImageResource(MiscResourceIds.img_authentication_success)
        binding.dialogAuthenticationResultTv.text = "身份信息已通过实名认证"

        // Each click is recorded by the tracker before dismiss. Dismissing then fires the
        // onDismiss callback registered in show.
        binding.dialogAuthenticationResultCd.setOnClickListener {
            ViewClickTracker.trackClick(it)
            dismiss()
        }
    }

    companion object {
        fun show(context: Context, onDismiss: () -> Unit) {
            // Both dismiss flags are false, so the caller's onDismiss runs only after the dialog
            // itself calls dismiss.
            PopupFactory.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimplePopupCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        onDismiss()
                    }
                })
                .asCustom(AuthenticationResultDialog(context))
                .show()
        }
    }
}
