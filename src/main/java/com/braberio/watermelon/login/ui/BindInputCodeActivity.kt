/*
 * Verification code step for binding a phone number. It masks and shows the phone passed in, runs
 * a 60-second resend countdown, and calls the view model's bindPhone with the phone and code once
 * every digit is entered. The Intent extras put by start are read lazily into the phone and
 * account id fields. The view model's code status restarts or stops the countdown, and its login
 * status closes the page with a login result or shows an error.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.privilio.StatusBarHelper
import app.resource.StringResources
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView
import com.braberio.watermelon.login.databinding.ActivityInputCodeBinding
import kotlinx.coroutines.Job
import tracking.ViewClickTracker
import toast.ToastUtils

/**
 * 绑定手机号 - 验证码页
 */
class BindInputCodeActivity : Hilt_BindInputCodeActivity<ActivityInputCodeBinding>() {

    companion object {
        /** 绑定手机号的验证码页：验证码已发送至 phone */
        fun start(context: Context, phone: String, wxOpenId: String, wxUnionId: String, qqOpenId: String) {
            context.startActivity(Intent(context, BindInputCodeActivity::class.java)
                .putExtra("phone", phone).putExtra("wx_open_id", wxOpenId)
                .putExtra("wx_union_id", wxUnionId).putExtra("qq_open_id", qqOpenId))
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    // 上一页传递过来的手机号
    private val phone: String by lazy {
        intent.getStringExtra("phone") ?: ""
    }

    private val wxOpenId: String by lazy {
        intent.getStringExtra("wx_open_id") ?: ""
    }

    private val wxUnionId: String by lazy {
        intent.getStringExtra("wx_union_id") ?: ""
    }

    private val qqOpenId: String by lazy {
        intent.getStringExtra("qq_open_id") ?: ""
    }

    /**
     * Kept so that a new countdown can cancel the old one and onDestroy can stop it.
     */
    private var countDownJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setStatusBarLight(this, false)
        StatusBarHelper.setupToolbar(this, binding.toolBarLayout)

        setupListeners()
        observeViewModel()

        // Only numbers of at least 11 characters are masked: 12345678901 becomes 123****8901, and
        // shorter numbers keep the default message.
        if (phone.isNotEmpty() && phone.length >= 11) {
            val maskedPhone = phone.replaceRange(3, 7, "****")
            binding.tvMessage.text = "验证码发送至 $maskedPhone"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownJob?.cancel()
        countDownJob = null
    }

    private fun setupListeners() {
        // The countdown starts as soon as the page opens, so the resend button is locked for the
        // first 60 seconds.
        startCountDown()
        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        ClickUtils.applySingleDebouncing(binding.tvCodeTime) {
            ViewClickTracker.trackClick(it)
            // Resend is allowed only after the countdown job has finished or been cancelled, for
            // example after a failed send; taps made while it runs do nothing.
            if (countDownJob?.isCompleted == true) {
                startCountDown()
                viewModel.sendCode(phone)
            }
        }
        binding.verificationCodeInput.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onCodeChanged(v: View?, content: String?) {
            }

            override fun onCodeFinish(v: View?, code: String?) {
                // 这里如果验证码不为空，则开始验证
                if (!code.isNullOrEmpty()) {
                    showDefaultLoading()
                    submitCode(phone, code)
                }
            }
        })
    }

    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = countDownCoroutines(
            total = 60,
            scope = lifecycleScope,
            onTick = { second ->
                binding.tvCodeTime.text = getString(StringResources.input_code_count_down, second)
            },
            onFinish = {
                binding.tvCodeTime.text = "点击重试"
            }
        )
    }

    private fun observeViewModel() {
        viewModel.codeStatus.observe(this) { status ->
            dismissLoading()
            // A successful send restarts the countdown from 60 even though the resend tap already
            // started one; any other status stops the countdown so the user can tap again, and the
            // status itself is shown as the toast text.
            if (status == "Success") {
                // 验证码发送成功，重新开始倒计时
                startCountDown()
                ToastUtils.show("短信发送成功")
            } else {
                countDownJob?.cancel()
                ToastUtils.show(status)
            }
        }

        viewModel.loginStatus.observe(this) { status ->
            dismissLoading()
            if (status == "Success" || status == "BindPhoneSuccess") {
                // 登录成功
                finishWithLoginResult()
            } else {
                ToastUtils.show("账号登录异常")
            }
        }
    }

    private fun submitCode(phone: String, code: String) {
        // The callback moves to the UI thread before it touches the loading dialog and the toast.
        viewModel.bindPhone(phone, code) { msg ->
            runOnUiThread {
                dismissLoading()
                ToastUtils.show(msg)
            }
        }
    }
}
