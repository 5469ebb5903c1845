/*
 * Collects an SMS verification code for the phone number passed in the launch intent and submits
 * it to LoginViewModel to log in. initView wires the listeners, which start the first resend
 * countdown at once, and then subscribes to the view model's codeStatus and loginStatus.
 * countDownJob is the shared state: the resend label asks for a new code only while that job
 * reports completed, and both a failed send and onDestroy cancel it. Both observers dismiss the
 * loading indicator that is shown before a login request.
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView
import com.braberio.watermelon.login.databinding.ActivityInputCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import tracking.ViewClickTracker
import toast.ToastUtils

@Route(path = "/login/activity/register")
@AndroidEntryPoint
class InputCodeActivity : Hilt_InputCodeActivity<ActivityInputCodeBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Holds the current resend countdown. It is null before setupListeners runs and after
     * onDestroy.
     */
    private var countDownJob: Job? = null
    /**
     * Read lazily from the extra set by start. A missing extra becomes an empty string, which
     * leaves the default message in initView.
     */
    private val phoneNumber: String by lazy {
        intent.getStringExtra(EXTRA_PHONE) ?: ""
    }

    private fun setupListeners() {
        startCountDown()
        binding.ivBack.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }
        binding.tvCodeTime.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // A resend happens only once the previous countdown job has completed. Taps while it
            // is still ticking are ignored, and so are taps while the job is null.
            if (countDownJob?.isCompleted == true) {
                startCountDown()
                viewModel.sendCode(phoneNumber)
            }
        }
        binding.verificationCodeInput.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onCodeChanged(
                view: View?,
                content: String?
            ) {

            }

            override fun onCodeComplete(
                view: View?,
                content: String?
            ) {
                // A null or empty code returns early, before any loading indicator or login
                // request.
                if (content.isNullOrEmpty()) {
                    return
                }
                showDefaultLoading()
                viewModel.loginByCode(phoneNumber,content,"")
            }

        })
    }

    private fun startCountDown() {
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

    /**
     * Any status other than the literal "Success" is treated as a message and shown to the user
     * as-is.
     */
    private fun observeViewModel() {
        viewModel.codeStatus.observe(this) { status ->
            dismissLoading()
            if (status == "Success") {
                ToastUtils.show("短信发送成功")
            } else {
                // A failed send stops the running countdown so the label no longer counts down for
                // a code that never went out.
                countDownJob?.cancel()
                ToastUtils.show(status)
            }
        }
        viewModel.loginStatus.observe(this) { status ->
            dismissLoading()
            if (status == "Success") {
                finishWithLoginResult()
            } else {
                ToastUtils.show(status)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.applyToolbarInset(this, binding.toolBarLayout)
        setupListeners()
        observeViewModel()
        // Hides the characters at indexes 3 to 6, so 12345678901 becomes 123****8901. Numbers
        // shorter than 11 characters keep the default message.
        if (phoneNumber.isNotEmpty() && phoneNumber.length >= 11) {
            val maskedPhoneNumber = phoneNumber.replaceRange(3, 7, "****")
            binding.tvMessage.text = "验证码发送至 $maskedPhoneNumber"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown and drops the reference so no tick updates the binding after
        // destruction.
        countDownJob?.cancel()
        countDownJob = null
    }

    companion object {
        private const val EXTRA_PHONE = "phone"

        /**
         * Passes the phone number as the extra that phoneNumber reads.
         */
        fun start(context: Context, phone: String) {
            val intent = Intent(context, InputCodeActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phone)
            context.startActivity(intent)
        }
    }
}
