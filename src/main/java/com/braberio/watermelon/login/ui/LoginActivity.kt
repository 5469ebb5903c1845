/*
 * Runs a phone-number login screen. The user enters a phone number and requests an SMS code, then
 * submits the code and an optional invite code to LoginViewModel, which reports back through the
 * codeStatus and loginStatus LiveData. The busy flags isCodeSending and isLoggingIn, plus
 * viewModel.isLoading and the countdown counter, decide whether the buttons are enabled, and every
 * state change calls updateButtonStates to apply them. If the agreement is not checked,
 * Chinese-locale users get a dialog that resumes the blocked action on confirm, and others get a
 * toast. In the China region, text watchers keep the buttons current and can start login
 * automatically, and a one-second java.util.Timer runs the resend countdown on the main thread.
 */
package com.braberio.watermelon.login.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.braberio.watermelon.login.databinding.ActivityLoginBinding

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tracking.ViewClickTracker

import app.privilio.StatusBarHelper

import app.nav.WebNavigator
import app.nav.UrlConfig

import resource.R
import common.R as CommonR

import toast.ToastUtils

import logging.AppLog

import app.core.PhoneValidator
import app.core.RegionCheck

import app.settings.UserManager
import com.braberio.watermelon.login.ui.showAgreementDialog as showAgreementPopup

/**
 * 动态登录
 */
@AndroidEntryPoint
@Route(path = "/login/activity/login")
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Last code text that started an automatic login; it is cleared whenever the field is not six
     * characters long, so re-entering the same six digits can fire again.
     */
    private var verifyCode = ""
    /**
     * Any value above zero means a countdown is running, and requestGetCode refuses to send while
     * it is.
     */
    private var elapsedSeconds = 0 //倒计时已过秒数
    /**
     * With one-second ticks, the label shows 59 on tick 1 and 1 on tick 59, and tick 60 resets the
     * counter to 0.
     */
    private var countdownTotal = 60
    /**
     * Null until the first successful code send; resetGetCodeText cancels it but never sets it
     * back to null.
     */
    private var timer: Timer? = null //倒计时
    private var loginType = "phone"

    //协议对话框
    private var dialog: AlertDialog? = null

    /**
     * Both flags are set before a view-model call and cleared in the matching observer.
     */
    private var isLoggingIn = false   // 登录中
    private var isCodeSending = false // 验证码发送中
    private var agreementChecked = false

    override fun initView(savedInstanceState: Bundle?) {
          // 设置沉浸式状态栏
        StatusBarHelper.setStatusBarColorBlack(this, false)
        // 设置适配器补偿抬高
        StatusBarHelper.setAdapterCompensationHigh(this, binding.toolBarLayout)

        //初始化协议样式
        initAgreementText()

        //绑定点击
        initClickListeners()

        //初始化手机号和验证码的监听器
        initTextWatchers()

        binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_default)
        // 同意协议（点击勾选框）
        binding.checkBox.setOnClickListener {
            ViewClickTracker.setOnSingleClick(it)

            // The image follows the flag on each tap.
            agreementChecked = !agreementChecked
            if (agreementChecked) {
                binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_select)
            } else {
                binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_default)
            }
        }

        //---------监听数据----------
        viewModel.loginStatus.observe(this) { msg ->
            dismissLoading()
            // The flag is cleared before the result is checked so the buttons are released on
            // success and on failure alike.
            isLoggingIn = false
            updateButtonStates()

            when (msg) {
                "Success" -> {
                    // Only the exact string "Success" counts as a login; any other value is shown
                    // as the error text.
                    finishWithLoginResult(viewModel.loginType)
                }
                else -> {
                    //login fail
                    ToastUtils.showToast(msg)
                    // True only if no countdown has ever been started on this screen.
                    if (timer == null) {
                        updateButtonStates()
                    }
                }
            }
        }

        // ---------------------------1 拉取Logo----------------------------------
        UserManager.appInfoLiveData.observe(this) {
            AppLog.logDebug("wLogo: $it")
            if (it != null) {
                Glide.with(this)
                    .load(it?.wLogo)
                    .into(binding.idLoginLogo)
            }
        }
        // The current app info is loaded now, in addition to the LiveData observer above, so the
        // logo appears without waiting for an update.
        val appInfo = UserManager.appInfo
        if (appInfo != null) {
            Glide.with(this)
                .load(appInfo.wLogo)
                .into(binding.idLoginLogo)
        }

    }

    /**
     * Only forwards to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initAgreementText() {
        // The agreement string must contain both link strings; indexOf gives -1 for a missing one,
        // which is not a valid span range, and only the first match of each is linked.
        val agreementText = getString(R.string.login_agreement)

        // 使 TextView 支持点击事件
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()

        // 创建 SpannableString 并设置 ClickableSpan
        val spannableString = SpannableStringBuilder(agreementText)

        // 设置 "隐私政策" 和 "用户协议" 的点击效果
        val privacyText = getString(R.string.login_privacy_agreement)
        val userAgreementText = getString(R.string.login_user_agreement)

        // 设置 "隐私政策" 的样式和点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebNavigator.openWebPage(UrlConfig.privacyPolicyUrl, true, "隐私政策")
            }

            // super applies the default link color and underline; this override replaces them with
            // a grey color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_747579)
                ds.isUnderlineText = false // 去掉下划线
                ds.clearShadowLayer()
            }
        }, spannableString.indexOf(privacyText), spannableString.indexOf(privacyText) + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置 "用户协议" 的样式和点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebNavigator.openWebPage(UrlConfig.userProtocolUrl, true, "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_747579)
                ds.isUnderlineText = false // 去掉下划线
                ds.clearShadowLayer()
            }
        }, spannableString.indexOf(userAgreementText), spannableString.indexOf(userAgreementText) + userAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 将 SpannableString 设置为 TextView 的文本
        binding.cbAgreement.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * -----------------------------初始化点击事件----------------------------------
     */
    private fun initClickListeners() {
        // 登录按钮点击事件
        ClickUtils.applySingleDebouncing(binding.btnLogin) {
            // Login is debounced by ClickUtils, while get-code relies on the guards in
            // requestGetCode to stop repeats.
            ViewClickTracker.setOnSingleClick(it)
            login()
        }

        // 验证码点击事件
        binding.idGetCode.setOnClickListener {
            ViewClickTracker.setOnSingleClick(it)
            requestGetCode()
        }

        // 返回按钮事件
        binding.ivBack.setOnClickListener {
            ViewClickTracker.setOnSingleClick(it)
            finish()
        }

        // "ok" starts the resend countdown, and any other status string is shown as the error.
        viewModel.codeStatus.observe(this) { status ->
            dismissLoading()
            isCodeSending = false
            updateButtonStates()

            when (status) {
                "ok" -> {
                    AppLog.logInfo("WX 发送验证码成功")
                    startCountdown() // 启动验证码倒计时
                }
                else -> {
                    updateButtonStates()
                    ToastUtils.showToast(status)
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun requestGetCode() {
        // Blocks a send while another request is in flight, a login is running or a countdown is
        // active.
        if (isCodeSending || isLoggingIn || elapsedSeconds > 0) return

        // Null text becomes "", which fails the mobile-number check.
        val phone = binding.etPhone.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showToast(R.string.error_phone_number)
            return
        }

        // The agreement is checked only after the number is valid; on confirm, the callback
        // re-enters requestGetCode and re-runs every check.
        if (!agreementChecked) {
            // 检查地区是否为中国区域或中国语言区域
            if (RegionCheck.isChineseLocale()) {
                showAgreementDialog("get_code") { requestGetCode() }
            } else {
                // 给出提示：非中文区域需要阅读用户协议
                ToastUtils.showToast(R.string.tips_read_user_agreement)
            }
            return
        }

        // The flag is set and the buttons refreshed before the loading view and the request, so
        // the get-code button is already disabled.
        isCodeSending = true
        updateButtonStates()
        showDefaultLoading()

        viewModel.requestCode(phone)
    }

    /**
     * 登录
     */
    private fun login() {
        // Skips if a login is already running here or the view model reports that it is loading.
        if (isLoggingIn || viewModel.isLoading) return

        // In the China region, the raw untrimmed texts are checked with the busy flag set to
        // false, and a failure shows the six-digit code message; outside that region, no code
        // check happens here.
        if (RegionCheck.isChinaRegion() && !PhoneValidator.canSubmitCode(binding.etPhone.text.toString(), binding.etCode.text.toString(), false)) {
            ToastUtils.showToast(R.string.retention_code_six)
            return
        }

        val phone = binding.etPhone.text?.trim()?.toString() ?: ""
        val captcha = binding.etCode.text?.trim()?.toString() ?: ""
        // The invite code may be empty.
        val inviteCode = binding.etCodeInvite.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showToast(R.string.error_phone_number)
            return
        }

        if (!agreementChecked) {
            if (RegionCheck.isChineseLocale()) {
                showAgreementDialog("login") { login() }
            } else {
                ToastUtils.showToast(R.string.tips_read_user_agreement)
            }
            return
        }

        loginType = "phone"
        isLoggingIn = true
        updateButtonStates()
        showDefaultLoading()

        viewModel.loginByCode(phone, captcha, inviteCode)
    }

    private fun showAgreementDialog(action: String, resume: () -> Unit) {
        // Only one dialog at a time; a second call returns without queuing its resume callback.
        if (dialog?.isShowing == true) return

        dialog = showAgreementPopup(action) {
            // The agreement is marked and its image updated before resume(), so the resumed call
            // passes the agreement check instead of reopening the dialog.
            agreementChecked = true
            binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_select)
            resume()
        }
    }

    private fun updateButtonStates() {
        // Outside the China region, only the get-code button's enabled state is set here, and
        // initTextWatchers installs no watchers.
        if (!RegionCheck.isChinaRegion()) {
            // Outside the China region, get-code is disabled while any busy flag or countdown is
            // active, and the login button is left as it is.
            binding.idGetCode.isEnabled = !(isCodeSending || isLoggingIn || viewModel.isLoading || elapsedSeconds > 0)
            return
        }

        // In the China region, PhoneValidator decides from the phone text, the countdown state and
        // the combined busy flags, which include viewModel.isCodeRequested.
        binding.idGetCode.isEnabled = PhoneValidator
            .canSendCode(
                binding.etPhone.text.toString(),
                elapsedSeconds > 0,
                isCodeSending || isLoggingIn || viewModel.isCodeRequested || viewModel.isLoading
            )

        binding.btnLogin.isEnabled = PhoneValidator
            .canSubmitCode(
                binding.etPhone.text.toString(),
                binding.etCode.text.toString(),
                isLoggingIn || viewModel.isLoading
            )
    }

    /**
     * 初始化输入框文本变化监听器
     */
    private fun initTextWatchers() {
        // 如果不是中国区域，直接跳过监听器初始化
        if (!RegionCheck.isChinaRegion()) return

        val etPhone = binding.etPhone
        // 手机号输入框文本变化监听
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateButtonStates()
            }
        })

        val etCode = binding.etCode
        // 验证码输入框文本变化监听
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateButtonStates()

                val code = binding.etCode.text.toString()

                // 如果验证码不足六位，清空验证码记录
                if (code.length != 6) {
                    verifyCode = ""
                }

                // 检查是否允许自动登录，且登录按钮可用
                val phoneAndCodeReady = RegionCheck.isChinaDevice() && binding.btnLogin.isEnabled

                // 如果验证码有效且与之前的验证码不同，自动触发登录
                if (phoneAndCodeReady && code != verifyCode) {
                    verifyCode = code
                    login()
                }
            }
        })

        // 初始化时调用UI状态更新
        updateButtonStates()
    }

    /**
     * 请求验证码成功后开启倒计时功能
     */
    private fun startCountdown() {
        // Cancels any earlier timer before a new one is created, so two timers never tick
        // together.
        resetGetCodeText()
        //设置等待时间UI显示
        timer = Timer().apply {
            // With a delay of 0, the first tick runs at once and shows 59.
            this.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so the view updates are launched on
                    // Main in lifecycleScope.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (++elapsedSeconds < countdownTotal) {
                            binding.idGetCode.text = getString(R.string.input_code_count_down1, (countdownTotal - elapsedSeconds))
                            // The button is forced off on each tick in case a text watcher
                            // re-enabled it between ticks.
                            binding.idGetCode.isEnabled = false
                        } else {
                            // The counter is reset before updateButtonStates so the get-code
                            // button can become enabled again; resetGetCodeText stops this timer.
                            elapsedSeconds = 0
                            resetGetCodeText()
                            updateButtonStates()
                            binding.idGetCode.text = getString(R.string.get_code)
                        }
                    }
                }
            }, 0L, 1000L)
        }
    }

    /**
     * 恢复[获取验证码]显示
     */
    private fun resetGetCodeText() {
        // Cancelling a timer that is already cancelled, or a null timer, does nothing.
        timer?.cancel()
        updateButtonStates()
        binding.idGetCode.text = getString(R.string.get_code)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, and resetGetCodeText then stops any
        // running countdown.
        dialog?.dismiss()
        super.onDestroy()
        resetGetCodeText()
    }

    companion object {
        /**
         * 启动登录页
         */
        fun start(context: Context) {
            // Starts the same activity that the @Route annotation registers under
            // "/login/activity/login".
            val starter = Intent(context, LoginActivity::class.java)
            context.startActivity(starter)
        }
    }
}
