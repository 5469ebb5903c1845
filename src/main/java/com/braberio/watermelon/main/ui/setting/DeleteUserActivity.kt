/*
 * Lets a user cancel their account. The confirm button shows a loading indicator and collects the
 * view model's deleteUser flow in the activity's lifecycle scope. Each emitted value wipes local
 * session data and sends the user to login. Errors come back through a callback that dismisses the
 * indicator and shows a toast.
 */
package com.braberio.watermelon.main.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.settings.TokenStore
import app.settings.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.databinding.ActivityDeleteUserBinding
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import logging.AppLog
import app.nav.PreferenceKeys
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker

/**
 * 注销用户页面。
 */
@AndroidEntryPoint
@Route(path = "/main/activity/delete_user")
class DeleteUserActivity :
    Hilt_DeleteUserActivity<ActivityDeleteUserBinding>() {

    /** 注销用户 ViewModel */
    private val viewModel: DeleteUserViewModel by viewModels()

    /** 初始化界面，设置状态栏、工具栏与按钮点击事件 */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }
        binding.btnCancel.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }
        binding.btnConfirm.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            deleteUser()
        }
    }

    /**
     * 调用注销接口并发起请求。
     */
    private fun deleteUser() {
        showLoading("正在注销...")
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the flow completes.
        lifecycleScope.launch {
            // This block runs once per emitted value. Failures never reach it and are handled only
            // by onDeleteError.
            viewModel.deleteUser { onDeleteError(it) }.collect {
                dismissLoading()
                // Tokens, user info and every PreferenceKeys entry are removed before the login
                // screen is opened.
                TokenStore.clearTokens()
                UserManager.clearUserInfo()
                MMKV.defaultMMKV().removeValuesForKeys(PreferenceKeys.keys)
                ToastUtils.showShort("注销成功")
                AppLog.i("用户注销成功")
                LoginServiceProvider.login(this@DeleteUserActivity)
                finish()
            }
        }
    }

    /**
     * 注销错误
     */
    private fun onDeleteError(message: String?) {
        dismissLoading()
        // A null message falls back to the generic failure text.
        ToastUtils.showShort(message ?: "注销失败，请稍后重试")
    }

    companion object
}
