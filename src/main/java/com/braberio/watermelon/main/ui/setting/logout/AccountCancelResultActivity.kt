/*
 * Shows the outcome after a cancellation request. It has a message with the user's phone number, a
 * help line whose two-character service link opens a web page, and buttons to close or withdraw
 * the request. Withdraw shows a loading indicator and collects a Boolean flow from this screen's
 * own SettingViewModel. Every emission hides the loading; true then closes the screen and false
 * shows a failure toast. The other buttons only log the click and close.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.privilio.StatusBarHelper
import app.nav.WebNavigator
import app.resource.StringResources
import app.settings.UserManager
import com.braberio.watermelon.main.databinding.ActivityAccountCancelResultBinding
import com.braberio.watermelon.main.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tracking.ViewClickTracker
import toast.ToastUtils

//注销账户结果
@AndroidEntryPoint
class AccountCancelResultActivity : Hilt_AccountCancelResultActivity<ActivityAccountCancelResultBinding>() {
    private val viewModel :SettingViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this,binding.toolbar);StatusBarHelper.setStatusBarStyle(this, true)
        //返回
        binding.toolbarBack.setOnClickListener {
            onBackClick(it)
        }

        //如需帮助？"客服"两字文字色为#5079F5并可点击
        val spannableString = SpannableStringBuilder().apply {
            append("\u5982\u9700\u5e2e\u52a9\uff1f \u8bf7\u8054\u7cfb\u5ba2\u670d")
            // Offsets 9 and 11 are fixed indices into the appended text with the end exclusive, so
            // they cover the characters at positions 9 and 10. Editing the text means moving all
            // three spans.
            setSpan(ServiceLinkSpan(), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#5079F5")), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Unlike the two spans above, this one is inclusive at its end, so text inserted at
            // index 11 would also be underlined.
            setSpan(UnderlineSpan(), 9, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        // LinkMovementMethod is what lets taps reach ServiceLinkSpan.onClick; without it the span
        // is drawn but does not respond.
        binding.cancelAccountSubmittedTipsSecond.movementMethod = LinkMovementMethod.getInstance()


        binding.cancelAccountSubmittedTipsSecond.text = spannableString

        // phone is null when UserManager holds no user info, and it is passed as-is into the
        // format string.
        val phone = UserManager.getUserInfo()?.phone
        binding.cancelAccountSubmittedTipsFirst.text = getString(StringResources.cancel_account_submitted_tips_first,phone)

        //确定
        binding.gotIt.setOnClickListener {
            onGotItClick(it)
        }
        //撤销申请
        binding.withdrawalOfApplication.setOnClickListener {
            onWithdrawClick(it)
        }
    }

    //MARK:撤回注销账户申请
    private fun onWithdrawClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        showDefaultLoading()
        // Each withdraw tap launches another collector, and every emission calls onWithdrawResult,
        // which dismisses the loading shown just before.
        lifecycleScope.launch {
            viewModel.observeLogout().collect {
                onWithdrawResult(it)
            }
        }
    }

    //注销撤回申请
    private fun onWithdrawResult(success: Boolean) {
        dismissLoading()
        if(success){
            finish()
        }else{
            ToastUtils.show(getString(StringResources.withdraw_cancellation_application_failed))
        }
    }

    //MARK:确定
    private fun onGotItClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        finish()
    }

    //返回
    private fun onBackClick(it: View?) {
        ViewClickTracker.trackViewOnClick(it)
        finish()
    }

    inner class ServiceLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebNavigator.init()
        }

        /**
         * Not calling super keeps ClickableSpan's default link color and underline off, so this
         * range's look comes from the color and underline spans set on it.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
