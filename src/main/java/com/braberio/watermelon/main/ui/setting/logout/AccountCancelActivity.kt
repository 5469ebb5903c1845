/*
 * Shows the account-cancellation confirmation screen, with a notice built from a string resource
 * and the base URL, and back, cancel and confirm buttons. Confirm collects a Boolean flow from the
 * SettingViewModel; true opens the result screen and closes this one, and false shows a failure
 * toast. Back and cancel only log the click and close.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.privilio.StatusBarHelper
import app.nav.UrlConfig
import app.resource.StringResources
import com.braberio.watermelon.main.databinding.ActivityAccountCancelBinding
import com.braberio.watermelon.main.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tracking.ViewClickTracker
import toast.ToastUtils

//注销账户
@AndroidEntryPoint
class AccountCancelActivity : Hilt_AccountCancelActivity<ActivityAccountCancelBinding>() {
    /**
     * Scoped to this activity by viewModels(), so the result screen gets its own separate
     * instance.
     */
    private val viewModel : SettingViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this,binding.toolbar);StatusBarHelper.setStatusBarStyle(this, true)
        //返回
        binding.toolbarBack.setOnClickListener {
            onBackClick(it)
        }

        //消息提示
        binding.cancelTitle.text = getString(StringResources.cancel_account_submit_tips_first, UrlConfig.baseUrl)

        //取消
        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }

        //确认注销
        binding.confirmCancelAccount.setOnClickListener {
            onConfirmCancelClick(it)
        }
    }

    //MARK:确认注销账户
    private fun onConfirmCancelClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        // Each confirm tap starts a new coroutine in lifecycleScope, which stops collecting when
        // the activity is destroyed, and every value the flow emits goes to onCancelResult.
        lifecycleScope.launch {
            viewModel.observeUserState().collect {
                onCancelResult(it)
            }
        }
    }

    //注销账号结果
    private fun onCancelResult(success: Boolean) {
        if(success){
            startActivity(Intent(this@AccountCancelActivity,AccountCancelResultActivity::class.java))
            // Finishing here keeps back from the result screen from returning to this
            // confirmation.
            finish()
        }else{
            ToastUtils.show("\u6ce8\u9500\u7533\u8bf7\u5931\u8d25!")
        }
    }

    //MARK:取消
    private fun onCancelClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        finish()
    }

    private fun onBackClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        finish()
    }
}
