package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.onekey.OneKeyLoginManager
import app.resource.StringResources
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.login.databinding.ActivityPhoneLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import common.R as CommonR
import toast.ToastUtils

/**
 * 手机号登录（服务代码 at / cn / gh）：短信验证码登录，可切换到本机号码一键登录
 */
@AndroidEntryPoint
@Route(path = "/login/activity/phoneLogin")
class PhoneLoginActivity : Hilt_PhoneLoginActivity<ActivityPhoneLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()
    private var agreementChecked = false
    private var countDownJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_default)
        binding.checkBox.setOnClickListener {
            agreementChecked = !agreementChecked
            binding.checkBox.setImageResource(
                if (agreementChecked) CommonR.drawable.ic_agreement_select else CommonR.drawable.ic_agreement_default
            )
        }
        binding.idGetCode.setOnClickListener { whenAgreed("get_code") { requestCode() } }
        binding.btnLogin.setOnClickListener { whenAgreed("login") { login() } }
        // 一键登录只在预取成功后可用
        binding.retentionOnekeyHint.visibility = if (OneKeyLoginManager.canUseOneKey()) View.VISIBLE else View.GONE
        binding.btnOneKeyLogin.setOnClickListener { whenAgreed("login") { OneKeyLoginActivity.start(this) } }

        viewModel.codeStatus.observe(this) { status ->
            dismissLoading()
            if (status == "ok") startCountDown() else ToastUtils.show(status)
        }
        viewModel.loginStatus.observe(this) { status ->
            dismissLoading()
            if (status == "Success") finishWithLoginResult(viewModel.loginType, viewModel.isFirstLogin)
            else ToastUtils.show(status)
        }
    }

    private fun whenAgreed(action: String, run: () -> Unit) {
        if (agreementChecked) {
            run()
        } else {
            showAgreementDialog(action) {
                agreementChecked = true
                binding.checkBox.setImageResource(CommonR.drawable.ic_agreement_select)
                run()
            }
        }
    }

    private fun phone() = binding.etPhone.text.toString().trim()

    private fun requestCode() {
        if (countDownJob?.isActive == true) return
        showDefaultLoading()
        viewModel.requestCode(phone())
    }

    private fun login() {
        val code = binding.etCode.text.toString().trim()
        if (code.length != 6) {
            ToastUtils.showRes(StringResources.retention_code_six)
            return
        }
        showDefaultLoading()
        viewModel.loginByCode(phone(), code, "")
    }

    private fun startCountDown() {
        countDownJob = countDownCoroutines(
            total = 60,
            scope = lifecycleScope,
            onTick = { binding.idGetCode.text = getString(StringResources.input_code_count_down1, it) },
            onFinish = { binding.idGetCode.text = getString(StringResources.get_code) }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 40961) return
        when (resultCode) {
            RESULT_OK -> {
                showDefaultLoading()
                viewModel.yidunOneKeyLogin(
                    data?.getStringExtra("extra_access_token") ?: "",
                    data?.getStringExtra("extra_yd_token") ?: ""
                )
            }
            // 3：国内设备一键登录失败，提示后留在短信登录
            3 -> ToastUtils.show("一键登录失败(${data?.getStringExtra("fail_code")}) ${data?.getStringExtra("fail_msg")}")
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }
}
