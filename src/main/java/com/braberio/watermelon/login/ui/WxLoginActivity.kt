/*
 * Login screen offering WeChat, Google and phone sign-in, with a terms checkbox in front of the
 * first two. initView creates the WeChat API, wires the buttons and observes the view model's
 * loginStatus. That status decides the next step: finish with a result, go to phone binding, or
 * show a failure toast. The WeChat request goes out through the SDK, and its outcome arrives later
 * as a WXLoginEvent whose code is handed to the view model. Google sign-in runs through a shared
 * GoogleLogin helper, and its token also goes to the view model. The phone button skips the
 * agreement check.
 */
package com.braberio.watermelon.login.ui

import app.analytics.GameAnalytics
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.login.databinding.ActivityLoginWxBinding
import com.braberio.watermelon.login.google.GoogleLogin
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import common.R.drawable as ExecutionContext
import event.WXLoginEvent
import logging.AppLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resource.ColorRes
import app.resource.StringResources
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker
import app.settings.UserManager
import app.nav.UrlCache
import app.nav.UrlConfig
import app.nav.WebNavigator

@AndroidEntryPoint
@Route(path = "/login/activity/loginWx")
class WxLoginActivity : Hilt_WxLoginActivity<ActivityLoginWxBinding>() {

    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Null until initView runs, and detached in onDestroy.
     */
    private var wxApi: IWXAPI? = null
    private var googleHelper: GoogleLogin? = null
    /**
     * Starts false, so WeChat and Google login stay blocked until the checkbox is tapped; it is
     * not saved, so recreating the activity resets it.
     */
    private var agreementChecked = false

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBarLightMode(this, true)
        setupAgreementText()

        // UrlCache.appHost is used as the app id both when creating the API and when registering
        // it.
        wxApi = WXAPIFactory.createWXAPI(this, UrlCache.appHost, false)
        wxApi?.registerApp(UrlCache.appHost)
        
        // The unchecked image matches the initial agreementChecked value of false.
        binding.checkBox.setImageResource(ExecutionContext.ic_agreement_default)
        binding.checkBox.setOnClickListener { view -> onAgreementCheckClick(view) }
        binding.btnWxLogin.setOnClickListener { view -> onWxLoginClick(view) }
        binding.btnPhoneLogin.setOnClickListener { view -> onPhoneLoginClick(view) }
        
        viewModel.loginStatus.observe(this) { handleLoginResult(it) }
        UserManager.appInfoLiveData.observe(this) { logAppInfo(it) }
        binding.googleLogin.visibility = View.VISIBLE
        binding.clLoginAgreement.visibility = View.VISIBLE
        googleHelper = GoogleLogin.getInstance(this)
        // The helper outlives this screen: it signs in from the screen now shown, not from one already closed.
        googleHelper?.updateActivity(this)
        binding.googleLogin.setOnClickListener { view -> onGoogleLoginClick(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApi?.detach()
    }

    /**
     * Delivered on the main thread, so closing the loading view and showing toasts here is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXLoginSuccessEvent(event: WXLoginEvent) {
        AppLog.info("WX:微信登录结果：$event")
        dismissLoading()
        if (event.isSuccess) {
            AppLog.info("WX:微信登录成功授权码：${event.wxResultCode},邀请码：")
            // The second argument is passed empty, and the callback only shows the returned
            // message.
            viewModel.wxLogin(event.wxResultCode, "") { code, msg ->
                onWxLoginResult(code, msg)
            }
        } else {
            // -2 and -4 show the cancel text and -7 the WeChat failure text; any other code closes
            // the loading view silently.
            when (event.errorCode) {
                -2 -> ToastUtils.showRes(StringResources.auth_cancel)
                -4 -> ToastUtils.showRes(StringResources.auth_cancel)
                -7 -> ToastUtils.showRes(StringResources.weixin_login_failed)
            }
        }
    }

    private fun setupAgreementText() {
        // Both link texts must appear inside login_agreement, because indexOf returns -1 when one
        // is missing and setSpan would then throw; only the first occurrence of each is linked.
        val str = getString(StringResources.login_agreement)
        // Without this movement method the ClickableSpans would not respond to taps.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder(str)

        val privacyAgreement = getString(StringResources.login_privacy_agreement)
        val userAgreement = getString(StringResources.login_user_agreement)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = WebNavigator.openWebPage(UrlConfig.WebUrls.privacyPolicyUrl)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, ColorRes.color_888888)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, builder.indexOf(privacyAgreement), builder.indexOf(privacyAgreement) + privacyAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = WebNavigator.openWebPage(UrlConfig.WebUrls.userProtocolUrl)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, ColorRes.color_888888)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, builder.indexOf(userAgreement), builder.indexOf(userAgreement) + userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        binding.cbAgreement.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun onWxLoginClick(view: View) {
        ViewClickTracker.trackViewClick(view)
        // The click is tracked even when the agreement gate rejects it.
        if (!agreementChecked) {
            ToastUtils.showRes(StringResources.tips_read_user_agreement)
            return
        }
        sendWxAuthRequest()
    }

    private fun onPhoneLoginClick(view: View) {
        ViewClickTracker.trackViewClick(view)
        // Closing this screen after starting the phone screen means Back does not return here.
        LoginActivity.start(this)
        finish()
    }

    /**
     * Success finishes with the default "phone" type and isFirst false; BindPhone opens phone
     * binding with true and closes this screen; any other value, null included, shows the fixed
     * failure toast.
     */
    private fun handleLoginResult(status: String?) {
        dismissLoading()
        when (status) {
            "Success" -> finishWithLoginResult()
            "BindPhone" -> {
                BindPhoneActivity.start(this, true)
                finish()
            }
            else -> ToastUtils.show("登录失败，请使用其他方式登录")
        }
    }

    private fun sendWxAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The package name goes out as the OAuth state value of the request.
        req.state = packageName
        // Does nothing if wxApi was never created; the outcome is not returned here but arrives as
        // a WXLoginEvent.
        wxApi?.sendReq(req)
        AppLog.info("WX:发起微信登录${req.state}")
    }

    private fun logAppInfo(wLogo: AppInfo?) = AppLog.debug("wLogo: $wLogo")

    private fun onWxLoginResult(resultCode: Int, resultMessage: String) {
        // resultCode is ignored; only the message is shown.
        ToastUtils.show(resultMessage)
    }

    private fun onAgreementCheckClick(view: View) {
        ViewClickTracker.trackViewClick(view)
        agreementChecked = !agreementChecked
        if (agreementChecked) {
            binding.checkBox.setImageResource(ExecutionContext.ic_agreement_select)
        } else {
            binding.checkBox.setImageResource(ExecutionContext.ic_agreement_default)
        }
    }

    private fun startGoogleSignIn() {
        // The loading view stays up until loginWithGoogleToken or showGoogleLoginError closes it.
        showDefaultLoading()
        googleHelper?.signIn(
            onSuccess = { idToken -> loginWithGoogleToken(idToken) },
            onError = { msg -> showGoogleLoginError(msg) }
        )
    }

    private fun loginWithGoogleToken(idToken: String) {
        dismissLoading()
        // The helper is marked signed in before the server login has answered.
        GoogleLogin.setSignedIn(true)
        // The view model's callback is routed to showWxLoginError, which turns the code into a
        // message.
        viewModel.googleLogin(
            idToken = idToken,
            idTicket = "google"
        ) { code, msg -> showWxLoginError(code, msg) }
    }

    private fun showWxLoginError(code: Int, msg: String?) {
        // Only 10108 has its own text; every other code falls back to the generic message, and msg
        // is never used.
        val errorMsg = when (code) {
            10108 -> getString(StringResources.login_error_10108)
            else -> getString(StringResources.login_error_unknown)
        }
        ToastUtils.show(errorMsg)
    }

    private fun showGoogleLoginError(msg: String) {
        dismissLoading()
        // Records the failure under the "google" provider before showing the raw message.
        GameAnalytics.trackLoginFailed("google", msg)
        ToastUtils.show(msg)
    }

    private fun onGoogleLoginClick(view: View) {
        ViewClickTracker.trackViewClick(view)
        // Uses the same agreement gate as the WeChat button.
        if (!agreementChecked) {
            ToastUtils.showRes(StringResources.tips_read_user_agreement)
            return
        }
        startGoogleSignIn()
    }

}
