/*
 * Runs the screen where a user types a phone number, asks for a verification code and binds the
 * phone to the account. Button taps go to LoginViewModel, and the activity reacts by observing its
 * codeStatus and loginStatus results. When a code is sent, a one-second Timer counts down on the
 * get-code button and BindInputCodeActivity opens with the phone and the social-login ids from the
 * intent. The countdown state in elapsedSeconds and countdownTimer is shared by startCountdown,
 * resetCodeButton and onDestroy.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.ui.activity.BaseBindingActivity
import com.braberio.watermelon.login.databinding.ActivityBindPhoneBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import app.resource.StringResources
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker
import java.util.Timer
import kotlin.concurrent.timer

@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding>() {

    /**
     * Shared with the observers below, so request results come back through codeStatus and
     * loginStatus rather than return values.
     */
    private val viewModel: LoginViewModel by viewModels()
    private var countdownTimer: Timer? = null
    /**
     * Counts ticks of the current countdown, and the countdown ends when it reaches
     * countdownSeconds.
     */
    private var elapsedSeconds = 0
    private var countdownSeconds = 60
    /**
     * Read once on first use, and a missing extra becomes an empty string rather than null.
     */
    private val wxOpenId: String by lazy {
        intent.getStringExtra(BindPhoneActivity.EXTRA_WX_OPEN_ID).orEmpty()
    }
    private val wxUnionId: String by lazy {
        intent.getStringExtra(BindPhoneActivity.EXTRA_WX_UNION_ID).orEmpty()
    }
    private val qqOpenId: String by lazy {
        intent.getStringExtra(BindPhoneActivity.EXTRA_QQ_OPEN_ID).orEmpty()
    }
    private val showSkip: Boolean by lazy {
        intent.getBooleanExtra(BindPhoneActivity.EXTRA_SHOW_SKIP, false)
    }

    companion object {
        private const val EXTRA_WX_OPEN_ID = "wx_open_id"
        private const val EXTRA_WX_UNION_ID = "wx_union_id"
        private const val EXTRA_QQ_OPEN_ID = "qq_open_id"
        private const val EXTRA_SHOW_SKIP = "show_skip"

        /**
         * 启动绑定手机号页面
         * @param context Context
         * @param showSkip 是否显示跳过按钮
         */
        fun start(context: Context, showSkip: Boolean) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(EXTRA_SHOW_SKIP, showSkip)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setLightMode(this, false)
        StatusBarHelper.applyToolbarPadding(this, binding.toolBarLayout)

        binding.idGetCode.setOnClickListener(this::onGetCodeClicked)
        binding.ivBack.setOnClickListener(this::onBackClicked)

        // 跳过按钮
        if (showSkip) {
            binding.btnSkip.visibility = android.view.View.VISIBLE
            binding.btnSkip.setOnClickListener(this::onSkipClicked)
        } else {
            binding.btnSkip.visibility = android.view.View.GONE
        }

        // 拦截返回按钮，直接关闭页面
        onBackPressedDispatcher.addCallback {
            finish()
        }

        // 监听发送验证码结果
        viewModel.codeStatus.observe(this) { result ->
            dismissLoading()
            // Only the exact string "ok" counts as success, and any other value is shown to the
            // user as the error text.
            when (result) {
                "ok" -> {
                    AppLog.info("WX 发送验证码成功")
                    startCountdown()
                    // Passes the trimmed phone, matching the value that requestVerifyCode sent.
                    BindInputCodeActivity.start(this, binding.etPhone.text.toString().trim(), wxOpenId, wxUnionId, qqOpenId)
                }
                else -> {
                    // Re-enables the button that requestVerifyCode disabled, so the user can ask
                    // again.
                    binding.idGetCode.isEnabled = true
                    ToastUtils.showError(result)
                }
            }
        }

        // 监听绑定结果
        viewModel.loginStatus.observe(this) { result ->
            dismissLoading()
            // Only the exact "BindPhoneSuccess" result closes the screen, and every other result
            // keeps it open with a generic error.
            if (result == "BindPhoneSuccess") {
                ToastUtils.showSuccess("绑定成功")
                finish()
            } else {
                ToastUtils.showError("登录失败，请使用其他方式登录")
            }
        }

        // 输入手机号后启用绑定按钮
        binding.etPhone.addTextChangedListener(afterTextChanged = {
            val len = it?.length ?: 0
            binding.btnBind.isEnabled = len == 11
        })

        // 设置绑定按钮点击事件
        ClickUtils.applySingleDebouncing(binding.btnBind) {
            // The debounce drops rapid repeat taps, so one bind request goes out per tap burst.
            onBindClicked(it)
        }
    }

    private fun onGetCodeClicked(view: android.view.View) {
        ViewClickTracker.trackClick(view)
        requestVerifyCode()
    }

    private fun onBackClicked(view: android.view.View) {
        ViewClickTracker.trackClick(view)
        finish()
    }

    private fun onSkipClicked(view: android.view.View) {
        ViewClickTracker.trackClick(view)
        // 跳过绑定，关闭当前页面
        finish()
    }

    private fun onBindClicked(view: android.view.View) {
        ViewClickTracker.trackClick(view)
        val phone = binding.etPhone.text.toString()
        // Checks the raw field text without trimming, unlike requestVerifyCode.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showInfo(StringResources.error_phone_number)
            return
        }
        val code = binding.etCode.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            ToastUtils.showSuccess("请输入验证码")
            return
        }
        showDefaultLoading()
        requestBindPhone(phone, code)
    }

    private fun requestBindPhone(phone: String, code: String) {
        // showBindError handles failures, while success arrives through the loginStatus observer.
        viewModel.bindPhone(phone, code, this::showBindError)
    }

    private fun showBindError(errorInfo: String) {
        // Launched on Main so the loading dialog and toast are touched on the UI thread whatever
        // thread the view model calls back on.
        lifecycleScope.launch(Dispatchers.Main) {
            dismissLoading()
            ToastUtils.showError(errorInfo)
        }
    }

    private fun requestVerifyCode() {
        val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showWarning(StringResources.error_phone_number)
            return
        }
        showDefaultLoading()
        // Stays disabled until codeStatus reports, and then either the countdown or the error
        // branch takes over the button.
        binding.idGetCode.isEnabled = false
        viewModel.requestCode(phone)
    }

    private fun startCountdown() {
        // Cancels any running timer first, so only one countdown ticks at a time.
        resetCodeButton()
        // kotlin.concurrent.timer starts with no delay and runs on its own background thread every
        // 1000 ms.
        countdownTimer = timer(period = 1000L) {
            // Each tick hops to the main thread before changing the counter or the button.
            lifecycleScope.launch(Dispatchers.Main) {
                elapsedSeconds++
                if (elapsedSeconds >= countdownSeconds) {
                    elapsedSeconds = 0
                    resetCodeButton()
                    binding.idGetCode.isEnabled = true
                    binding.idGetCode.text = getString(StringResources.get_code)
                } else {
                    // On the first tick elapsedSeconds is 1, so 60 - 1 shows 59, and on the 60th
                    // tick the other branch stops the timer.
                    val remaining = countdownSeconds - elapsedSeconds
                    val message = getString(StringResources.input_code_count_down1, remaining)
                    binding.idGetCode.text = message
                    binding.idGetCode.isEnabled = false
                }
            }
        }
    }

    private fun resetCodeButton() {
        // Cancelling stops future ticks but leaves elapsedSeconds unchanged.
        countdownTimer?.cancel()
        binding.idGetCode.isEnabled = true
        binding.idGetCode.text = getString(StringResources.get_code)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown timer when the activity is destroyed.
        resetCodeButton()
    }
}
