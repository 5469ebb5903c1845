/*
 * Shows a blocking privacy-consent popup whose message mixes plain black text with two green
 * clickable links that open the user agreement and privacy policy pages. The companion show builds
 * the popup with back press and outside taps disabled, so the only ways out are the confirm and
 * cancel buttons. Each button logs the tap, dismisses the popup and only then runs its callback,
 * agreeing or exiting the app.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.graphics.Color
import tracking.ViewClickTracker
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogPrivacyAuthorizationBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup as LoadingPopupFactory
import com.lxj.xpopup.enums.PopupAnimation
import app.resource.StringResources
import app.nav.UrlConfig
import app.nav.WebNavigator

/**
 * 隐私授权对话框
 */
class PrivacyAuthorizationDialog(
    context: Context,
    private val exitApp: () -> Unit,
    private val agreePrivacyAuthorization: () -> Unit
) : CenterPopupView(context) {

    /**
     * Bound in onCreate from the inflated content view; because it is lateinit, reading it before
     * onCreate runs throws.
     */
    lateinit var binding: DialogPrivacyAuthorizationBinding

    override fun getImplLayoutId(): Int = LayoutResourceIds.dialog_privacy_authorization

    override fun onCreate() {
        binding = DialogPrivacyAuthorizationBinding.bind(popupImplView)
        setupAgreementText()
        binding.btnSure.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // dismissWith holds back agreePrivacyAuthorization until the popup has finished
            // dismissing, so the callback never runs while the dialog is still on screen.
            dismissWith { agreePrivacyAuthorization() }
        }
    }

    /**
     * 设置用户协议与隐私政策跳转
     */
    private fun setupAgreementText() {
        val greenColor = Color.parseColor("#00DF89")
        val blackColor = Color.parseColor("#000000")
        // Each append starts a new segment, and the setter chained after it styles only that
        // segment, so the five pieces alternate black text and green, non-underlined links.
        SpanUtils.with(binding.tvMessage)
            .append(context.getString(StringResources.privacy_authorization_new_message_1))
            .setForegroundColor(blackColor)
            .append(context.getString(StringResources.setting_user_agreement))
            .setClickSpan(greenColor, false) { view ->
                ViewClickTracker.trackClick(view)
                WebNavigator.openWebPage(UrlConfig.WebUrls.userProtocolUrl)
            }
            .append(context.getString(StringResources.privacy_authorization_new_message_2))
            .setForegroundColor(blackColor)
            .append(context.getString(StringResources.setting_privacy_agreement))
            .setClickSpan(greenColor, false) { view ->
                ViewClickTracker.trackClick(view)
                WebNavigator.openWebPage(UrlConfig.WebUrls.privacyPolicyUrl)
            }
            .append(context.getString(StringResources.privacy_authorization_new_message_3))
            .setForegroundColor(blackColor)
            .create()
        binding.btnCancel.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Cancel follows the same order as confirm, so exitApp runs only after the dismiss
            // completes.
            dismissWith { exitApp() }
        }
    }

    companion object {
        fun show(
            context: Context,
            exitApp: () -> Unit,
            agreePrivacyAuthorization: () -> Unit
        ) {
            LoadingPopupFactory.Builder(context).popupAnimation(PopupAnimation.NoAnimation).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(PrivacyAuthorizationDialog(context, exitApp, agreePrivacyAuthorization))
                .show()
        }
    }
}
