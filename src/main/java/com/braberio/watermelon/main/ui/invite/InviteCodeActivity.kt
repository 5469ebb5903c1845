/*
 * Screen where a user redeems a code, reads their invite reward summary and opens an invite page
 * in a browser. When the view is ready it collects the repository's config flow, keeps the latest
 * value and fills two text views from it. Submit sends the trimmed input to one of two repository
 * calls, chosen by its length. Both calls set the submitting flag, disable the button and show
 * loading before they start. The success collector, the catch block and the onError callback each
 * clear that state again, and onError runs its view work on the UI thread.
 */
package com.braberio.watermelon.main.ui.invite

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.text.DecimalFormat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.InviteCodeConfigResponse
import com.braberio.watermelon.main.databinding.ActivityInviteCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.AppLog
import app.settings.TokenStore
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker

@Route(path = "/main/invite_code")
@AndroidEntryPoint
class InviteCodeActivity : Hilt_InviteCodeActivity<ActivityInviteCodeBinding>(){
    
    @Inject
    lateinit var userRepository: UserRepository
    
    /**
     * Blocks a second submission while one is running. The two submit methods set it;
     * onSubmitSuccess, onPromotionSubmitSuccess, onSubmitFailure and postResult clear it.
     */
    private var submitting = false
    /**
     * Overwritten on each non-null emission from loadInviteCodeConfig.
     */
    private var inviteCodeConfig: InviteCodeConfigResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setLightStatusBar(this, false)
        setupListeners()
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            finish()
        }
        binding.etInviteCode.setOnFocusChangeListener { v, hasFocus ->
            ViewClickTracker.trackFocusChange(v, hasFocus)
            // The hint is cleared while the field has focus and restored when focus leaves.
            binding.etInviteCode.hint = if (hasFocus) "" else "请输入口令卡/邀请码"
        }

        binding.btnSubmit.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            val code = binding.etInviteCode.text.toString().trim()
            if (code.isBlank()) {
                ToastUtils.show("请输入口令卡或邀请码")
                return@setOnClickListener
            }

            // This check comes after the blank check, so an empty field still shows its toast
            // during a request.
            if (submitting) return@setOnClickListener

            // Codes of six or more characters are promotion codes; invite codes have four digits.
            if (code.length >= 6) {
                submitPromotionCode(code)
            } else if (code.length == 4) {
                submitInviteCode(code)
            } else {
                // Lengths 1 to 3 and exactly 5 end up here, for example "12345". The length-4
                // branch above does not check that the characters are digits.
                ToastUtils.show("请输入4位数字的邀请码")
            }
        }

        binding.btnInvite.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            openInvitePage()
        }
    }

    override fun onViewReady() {
        loadInviteCodeConfig()
    }

    private fun loadInviteCodeConfig() {
        // The collection is bound to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            userRepository.getInviteCodeConfig(
                onError = { reason ->
                    runOnUiThread {
                        // The companion showToast ignores null or blank reasons.
                        showToast(reason)
                    }
                }
            )
                .filterNotNull()
                .catch { t ->
                    AppLog.error("loadInviteCodeConfig exception: ${t.message}")
                }
                .collect { result ->
                    inviteCodeConfig = result
                    showInviteConfig(result)
                }
        }
    }

    private fun showInviteConfig(config: InviteCodeConfigResponse) {
        val inviteeRewardPoints = config.inviteeRewardPoints
        val playtimeThreshold = config.playtimeThreshold
        val stepRewardPoints = config.stepRewardPoints
        // Null totals default to zero, so the text always shows a number.
        val maxCumulativePoints = config.maxCumulativePoints ?: 0.0
        val invitedCount = config.invitedCount ?: 0
        val totalRewardPoints = config.totalRewardPoints ?: 0.0

        binding.tvInviteDesc.text =
            "每成功邀请1名好友，最高可获得${formatPoints(maxCumulativePoints)}积分"
        binding.tvInviteStats.text =
            "已成功邀请${invitedCount}人，累计获得${formatPoints(totalRewardPoints)}积分"
    }

    private fun formatPoints(value: Double): String {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros: 10.0 gives "10",
        // 12.5 gives "12.5" and 3.456 gives "3.46".
        return pointsFormat.format(value)
    }

    private fun openInvitePage() {
        // After trimming, a leading "Bearer " or "bearer " is removed. A null token becomes empty
        // and is rejected below.
        val token = TokenStore.accessToken?.trim()?.removePrefix("Bearer ")?.removePrefix("bearer ") ?: ""
        if (token.isBlank()) {
            ToastUtils.show("请先登录")
            return
        }
        val baseUrl = "https://www.invite-site.example"
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendPath("invite")
            .appendQueryParameter("token", token)
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // Limits the intent to activities that accept browsable links.
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            ToastUtils.show("未找到可打开的浏览器")
        }
    }

    private fun submitPromotionCode(code: String) {
        // Set before launching so that repeated taps are ignored until one of the result handlers
        // clears it.
        submitting = true
        binding.btnSubmit.isEnabled = false
        showDefaultLoading()
        lifecycleScope.launch {
            // Error reports from the repository go through postResult, and thrown exceptions go to
            // the catch block; each path restores the button.
            userRepository.redeemInviteCode(code, onError = { msg -> postResult(msg) })
                .filterNotNull()
                .catch { t ->
                    onSubmitFailure("submitPromotionCode", t.message)
                }
                .collect { resp ->
                    onPromotionSubmitSuccess(resp.rewardPoints)
                }
        }
    }

    private fun submitInviteCode(inviteCode: String) {
        submitting = true
        binding.btnSubmit.isEnabled = false
        showDefaultLoading()
        lifecycleScope.launch {
            userRepository.bindInviteCode(inviteCode, onError = { msg -> postResult(msg) })
                .filterNotNull()
                .catch { t ->
                    onSubmitFailure("submitInviteCode", t.message)
                }
                .collect { resp ->
                    onSubmitSuccess(resp.rewardPoints)
                }
        }
    }

    private fun onSubmitSuccess(rewardPoints: Double) {
        submitting = false
        binding.btnSubmit.isEnabled = true
        dismissLoading()
        // Invite-code results mention points only when the reward is positive, while promotion
        // results in onPromotionSubmitSuccess always show the amount, even 0.
        if (rewardPoints > 0) {
            ToastUtils.show("提交成功，获得${formatPoints(rewardPoints)}积分")
        } else {
            ToastUtils.show("提交成功")
        }
    }

    private fun onPromotionSubmitSuccess(rewardPoints: Double) {
        submitting = false
        binding.btnSubmit.isEnabled = true
        dismissLoading()
        ToastUtils.show("提交成功，获得${formatPoints(rewardPoints)}积分")
    }

    private fun onSubmitFailure(source: String, reason: String?) {
        submitting = false
        binding.btnSubmit.isEnabled = true
        dismissLoading()
        AppLog.error("$source exception: $reason")
        ToastUtils.show("网络异常，请稍后重试")
    }

    private fun postResult(msg: String?) {
        // Posted to the UI thread because it changes views. A null message is replaced by the
        // generic failure text.
        runOnUiThread {
            submitting = false
            binding.btnSubmit.isEnabled = true
            dismissLoading()
            ToastUtils.show(msg ?: "提交失败，请稍后重试")
        }
    }

    private companion object {
        private val pointsFormat = DecimalFormat("#.##")

        private fun showToast(reason: String?) {
            // Returns without a toast when the reason is null or blank.
            val message = reason?.takeIf { !it.isBlank() } ?: return
            ToastUtils.show(message)
        }
    }
}
