/*
 * Lets the user confirm their stored phone number with an SMS code. The number is read from
 * UserManager each time it is needed and shown masked, and the next button is enabled only while
 * the code field has text. Tapping get-code disables that button, sends the SMS request and starts
 * a 60-second countdown. Its Job is kept so onDestroy can cancel it, and its finish callback
 * re-enables the button. Tapping next collects the view model's login flow; an emission opens
 * AuthenticationActivity and closes this screen, while error callbacks show a toast on the main
 * thread.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.main.databinding.ActivityAuthenticationPhoneBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.resource.StringResources
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker
import app.settings.UserManager

/**
 * 实名验证
 */
@AndroidEntryPoint
class AuthenticationPhoneActivity : Hilt_AuthenticationPhoneActivity<ActivityAuthenticationPhoneBinding>() {

    private val viewModel: AuthenticationViewModel by viewModels()
    /**
     * Overwritten on each startCountDown without cancelling the old Job; the get-code button stays
     * disabled until onFinish runs, so a second countdown cannot start while one is active.
     */
    private var countDownJob: Job? = null // 保存Job用于取消

    companion object {
        /**
         * Starts the screen with a plain Intent that carries no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, AuthenticationPhoneActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener(::onBackClicked)

        val userInfo = UserManager.instance.getUserInfo()
        val phone = userInfo?.phone ?: ""
        // Replaces the characters at indices 3 to 6, so "13812345678" is shown as "138****5678".
        // With no phone, the text view keeps its layout text.
        if (phone.isNotEmpty()){
            binding.authenticationUpdatePhoneTv.text = phone.replaceRange(3, 7, "****")
        }

        binding.authenticationUpdateNameEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only emptiness is checked, so a single character is enough to enable next.
                binding.authenticationPhoneNextTv.isEnabled = !(s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Debouncing drops quick repeat taps, so one burst of clicks sends only one request.
        ClickUtils.applySingleDebouncing(binding.authenticationPhoneGetTv,::onGetCodeClicked)
        ClickUtils.applySingleDebouncing(binding.authenticationPhoneNextTv,::onNextClicked)
    }

    /**
     * 页面销毁时取消计时器
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops onTick and onFinish from writing to the binding after the screen is destroyed.
        countDownJob?.cancel()
        countDownJob = null
    }

    private fun onBackClicked(view: View){
        ViewClickTracker.trackClick(view)
        finish()
    }

    /**
     * 点击下一步：提交手机号和验证码，成功后进入实名认证页
     */
    private fun onNextClicked(view: View){
        ViewClickTracker.trackClick(view)
        showDefaultLoading()
        lifecycleScope.launch{
            val code = binding.authenticationUpdateNameEt.text.toString()
            val userInfo = UserManager.instance.getUserInfo()
            // If no user info is stored, an empty phone string is sent.
            val phone = userInfo?.phone ?: ""
            viewModel.login(phone,code){ errorInfo ->
                runBlocking(context = Dispatchers.Main) {
                    dismissLoading()
                    ToastUtils.showToast(errorInfo)
                }
            }.collect{
                // Runs for each emission of the login flow; the first emission opens the next
                // screen and finishes this one.
                dismissLoading()
                AuthenticationActivity.start(this@AuthenticationPhoneActivity)
                finish()
            }
        }
    }

    /**
     * 点击获取验证码
     */
    private fun onGetCodeClicked(view: View) {
        ViewClickTracker.trackClick(view)
        // 禁用按钮
        binding.authenticationPhoneGetTv.isEnabled = false
        startCountDown()
    }

    /**
     * The send request runs asynchronously, so the countdown starts at once whether or not the
     * send succeeds.
     */
    private fun startCountDown(){
        //  获取验证码
        getVerificationCode()

        // 启动倒计时
        countDownJob = countDownCoroutines(
            // 倒计时时长（秒）
            total = 60,
            // 协程作用域（关联Activity生命周期）
            scope = lifecycleScope,
            // 每秒刷新UI显示（剩余ss）
            onTick = { seconds-> updateCountDownText(seconds) },
            // 倒计时结束回调
            onFinish = { onCountDownFinished() })
    }

    /**
     * 更新倒计时显示
     * @param seconds 剩余秒数
     */
    private fun updateCountDownText(seconds: Int) {
        // Each tick puts the remaining seconds into the formatted string resource.
        binding.authenticationPhoneGetTv.setText(getString(StringResources.input_code_count_down1,seconds))
    }

    /**
     * 倒计时结束处理
     */
    private fun onCountDownFinished() {
        // 恢复按钮可用状态
        binding.authenticationPhoneGetTv.isEnabled = true
        // 更新按钮文字
        binding.authenticationPhoneGetTv.text = "点击重试"
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        lifecycleScope.launch {
            val userInfo = UserManager.instance.getUserInfo()
            val phone = userInfo?.phone ?: ""
            viewModel.sendSmsCode(phone){ errorInfo ->
                runBlocking(context = Dispatchers.Main) {
                    ToastUtils.showToast(errorInfo)
                }
            }.collect{
                // A code of 0 counts as success; any other code shows the server's message, and
                // the countdown keeps running either way.
                if (it.code == 0){
                    ToastUtils.showToastRes(StringResources.sms_send_success)
                }else{
                    ToastUtils.showMessage(it.message)
                }
            }
        }
    }
}
