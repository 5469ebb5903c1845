/*
 * Shows a confirmation page for deleting the user's account. Back and cancel only close the page;
 * confirm first requires the agreement checkbox. Deletion shows a loading indicator and collects a
 * Boolean from SettingViewModel.observeCheckStatus. On true, it clears tokens, user info and the
 * listed MMKV keys. Then, when GoogleLogin is initialized, it signs out and opens the main screen.
 * A false result or a thrown exception only dismisses loading and shows a failure toast, leaving
 * the user on this page.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.privilio.StatusBarHelper
import app.nav.PreferenceKeys
import app.resource.StringResources
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.google.GoogleLogin
import com.braberio.watermelon.main.databinding.ActivityAccountDeleteBinding
import com.braberio.watermelon.main.ui.setting.SettingViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tracking.ViewClickTracker
import toast.ToastUtils
import logging.AppLog

/**
 * 删除账户确认页面
 */
@AndroidEntryPoint
class AccountDeleteActivity : Hilt_AccountDeleteActivity<ActivityAccountDeleteBinding>() {

    /**
     * viewModels() ties the ViewModel to this activity and creates it lazily on first access,
     * which happens in deleteAccount.
     */
    private val viewModel: SettingViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // 设置沉浸式状态栏
        StatusBarHelper.setToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, true)

        // 返回按钮
        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }

        // 取消按钮
        binding.btnCancel.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }

        // 确认删除按钮
        binding.btnConfirm.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    /** 确认删除 */
    private fun onConfirmClick(v: View) {
        ViewClickTracker.trackClick(v)
        // 检查协议是否勾选
        if (!binding.checkboxAgreement.isChecked) {
            ToastUtils.show(getString(StringResources.account_delete_check_agreement))
            // Returning here means no loading indicator is shown and no deletion request is
            // started.
            return
        }

        // 执行删除
        deleteAccount()
    }

    /** 删除账户 */
    private fun deleteAccount() {
        showDefaultLoading()
        lifecycleScope.launch {
            // collect runs its block for every emitted value, so each emission dismisses loading
            // and shows a toast. The try wraps the whole collection, so an exception from the flow
            // or from clearLocalData inside the block reaches the catch.
            try {
                // 调用删除账户接口
                viewModel.observeCheckStatus().collect { response ->
                    dismissLoading()
                    if (response) {
                        // 删除成功
                        ToastUtils.show(getString(StringResources.account_delete_success))
                        // 清除本地数据
                        clearLocalData()
                        // 执行退出登录
                        logoutAndNavigateToMain()
                    } else {
                        // 删除失败
                        val errorMsg = getString(StringResources.account_delete_failed)
                        ToastUtils.show(errorMsg)
                    }
                }
            } catch (e: Throwable) {
                // Loading is dismissed here too because the collect block may not have run before
                // the exception.
                dismissLoading()
                // 请求失败
                AppLog.error(e, "删除账户失败：${e.message}")
                val errorMsg = getString(StringResources.account_delete_failed)
                ToastUtils.show(errorMsg)
            }
        }
    }

    /** 清除本地数据 */
    private fun clearLocalData() {
        // Local session data is cleared before sign-out starts, so it is already gone whether
        // sign-out succeeds or fails.
        TokenStore.clearTokens()
        UserManager.clearUserInfo()
        // Only the keys listed by PreferenceKeys.keys are removed; other entries in the
        // default MMKV instance stay.
        MMKV.defaultMMKV().removeValuesForKeys(PreferenceKeys.keys)
    }

    /** 退出登录并跳转到主页 */
    private fun logoutAndNavigateToMain() {
        // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            // 清除认证信息
            if (GoogleLogin.isInitialized()) {
                val googleLogin = GoogleLogin.getInstance(this@AccountDeleteActivity)
                // Both callbacks open the main screen and finish this activity; they differ only
                // in what they log.
                googleLogin.signOut(
                    onSuccess = {
                        // 退出登录成功，跳转到主页
                        navigateToMainAndFinish()
                    },
                    onError = { error ->
                        // 即使退出登录出错，也跳转到主页
                        navigateToMainOnError(error)
                    }
                )
            }
        }
    }

    /** 跳转到主页并关闭当前页面 */
    private fun navigateToMainAndFinish() {
        MainServiceProvider.toMain(this)
        // finish removes this page from the back stack so the user cannot return to it from the
        // main screen. Execution continues to the log line below.
        finish()
        AppLog.info("账户删除并退出登录成功")
    }

    /** 退出登录失败时跳转到主页 */
    private fun navigateToMainOnError(error: String?) {
        // 即使退出登录出错，也跳转到主页
        AppLog.warn("退出登录出错：$error")
        MainServiceProvider.toMain(this)
        finish()
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, matching initView, which reads nothing from
         * the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountDeleteActivity::class.java)
            context.startActivity(intent)
        }
    }
}
