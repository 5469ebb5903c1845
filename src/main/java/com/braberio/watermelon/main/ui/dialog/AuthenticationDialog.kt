/*
 * Shows a centered authentication prompt through XPopup that cannot be closed by the back key or
 * by touching outside it. The companion show function builds the popup and links the caller's
 * onDismiss to the popup's dismiss callback. onCreate fills the content text with the base URL and
 * saves today's date in MMKV. It then sets up two debounced buttons, and both of them close the
 * popup, so the caller's callback runs on either path.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import com.lxj.xpopup.interfaces.SimpleCallback as SimplePopupCallback
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogAuthenticationBinding
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV
import app.nav.UrlConfig
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import app.resource.StringResources
import tracking.ViewClickTracker as ClickTracker

class AuthenticationDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogAuthenticationBinding

    override fun getImplLayoutId(): Int = LayoutResourceIds.dialog_authentication

    override fun onCreate() {
        // popupImplView is the layout inflated from getImplLayoutId; binding is lateinit, so this
        // must run before the text and click setup below.
        binding = DialogAuthenticationBinding.bind(popupImplView)

        binding.dialogAuthenticationContentTv.text = context.getString(
            StringResources.authentication_content_text,
            UrlConfig.baseUrl
        )

        // 记录弹窗展示的日期
        MMKV.defaultMMKV().encode(
            "auth_dialog_show",
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")),
        )

        // With 500 ms single debouncing, a second tap within half a second is ignored, so dismiss
        // is not triggered twice.
        ClickUtils.applySingleDebouncing(binding.dialogAuthenticationLeftCd, 500) { view ->
            ClickTracker.trackViewOnClick(view)
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.dialogAuthenticationRightCd, 500) { view ->
            ClickTracker.trackViewOnClick(view)
            // AuthenticationActivity is opened inside the lambda passed to dismissWith, not straight
            // from the click.
            dismissWith {
                AuthenticationActivity.start(context)
            }
        }
    }

    companion object {
        fun show(context: Context, onDismiss: () -> Unit) {
            LoadingPopupFactory.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimplePopupCallback() {
                    // This runs for both buttons, because each click handler ends in a dismiss.
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .isDestroyOnDismiss(true)
                .asCustom(AuthenticationDialog(context))
                .show()
        }
    }
}
