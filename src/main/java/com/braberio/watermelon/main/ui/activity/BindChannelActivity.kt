/*
 * Runs the channel-code binding screen: the user types a code, and submit checks it and then
 * collects ChannelBindViewModel.bindChannel. Every result or error string is shown as a toast. The
 * keyboard is shown shortly after each resume and hidden on pause, so it follows the screen's
 * visibility.
 */
package com.braberio.watermelon.main.ui.activity

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.main.databinding.ActivityBindChannelBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import toast.ToastUtils
import tracking.ViewClickTracker
import app.privilio.SpaceInputFilter
import app.privilio.StatusBarHelper

@AndroidEntryPoint
@Route(path = "/main/activity/bind_channel")
class BindChannelActivity : Hilt_BindChannelActivity<ActivityBindChannelBinding>() {

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: ChannelBindViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setStatusBarMode(this, false)

        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            finish()
        }

        // 初始化输入框
        binding.editChannelCode.filters = arrayOf(SpaceInputFilter())

        // 设置提交按钮点击事件
        binding.btnSubmit.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            // Null text becomes an empty string, so the empty check below also covers it.
            val code = binding.editChannelCode.text?.toString()?.trim() ?: ""
            if (code.isEmpty()) {
                ToastUtils.showShort("渠道码不能为空")
                return@setOnClickListener
            }
            // 发起绑定
            lifecycleScope.launch {
                viewModel.bindChannel(code) {
                    // 绑定失败
                    ToastUtils.show(it)
                }.collect {
                    ToastUtils.show(it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Delayed by 200 ms rather than run at once, giving the resumed window time before focus
        // is requested.
        binding.editChannelCode.postDelayed({ showKeyboard() }, 200)
    }

    private fun showKeyboard() {
        binding.editChannelCode.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editChannelCode, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing if no view has focus.
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

}
