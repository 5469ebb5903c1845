/*
 * Shows the welfare activity list and the user's points, and opens a chosen activity in an
 * external browser. The view model supplies the activity list and load errors as LiveData. Points
 * come from UserManager, once from the cached user at startup and then on every userInfoLiveData
 * change. Tapping a list item passes its activityKey to openActivityDetail, which builds a portal
 * URL that can carry the access token.
 */
package com.braberio.watermelon.main.ui.welfare

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.activity.WelfareActivityItem
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.main.databinding.ActivityWelfareCenterBinding
import dagger.hilt.android.AndroidEntryPoint
import app.settings.TokenStore
import app.settings.UserManager
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker

@AndroidEntryPoint
@Route(path = "/main/activity/welfare_center")
class WelfareCenterActivity : Hilt_WelfareCenterActivity<ActivityWelfareCenterBinding>() {
    private val viewModel: WelfareCenterViewModel by viewModels()
    private val adapter = WelfareAdapter { item ->
        openActivityDetail(item.activityKey)
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setFullScreen(this, false)
        binding.ivBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.btnWatchAds.setOnClickListener {
            ViewClickTracker.trackClick(it)
            ToastUtils.show("看广告功能暂未开放")
        }

        viewModel.activityInfo.observe(this, ::submitActivities)

        // Seeds the adapter with the cached points so they show before userInfoLiveData emits.
        UserManager.getUserInfo()?.let { userInfo ->
            adapter.updatePoints(userInfo.points, userInfo.pointExpires)
        }

        UserManager.userInfoLiveData.observe(this, ::updatePoints)
        viewModel.errorMessage.observe(this, ::showError)
    }

    override fun onViewReady() {
        //获取福利活动列表
        viewModel.loadActivities()
    }

    private fun submitActivities(activities: List<WelfareActivityItem>) {
        adapter.submitList(activities)
    }

    private fun showError(message: String?) {
        // Null or blank messages are dropped, so no empty toast appears.
        message?.takeIf { it.isNotBlank() }?.let { ToastUtils.show(it) }
    }

    private fun updatePoints(userInfo: UserInfo?) {
        // A null user resets the display to zero points and a zero expiry.
        adapter.updatePoints(userInfo?.points ?: 0.0, userInfo?.pointExpires ?: 0L)
    }

    private fun openActivityDetail(activityKey: String) {

        //在浏览器中打开活动详情页
        val context = this
        // After trimming, only the exact prefixes "Bearer " and "bearer " are removed, and a
        // missing token becomes the empty string.
        val safeToken = TokenStore.getAccessToken()?.trim()
            ?.removePrefix("Bearer ")
            ?.removePrefix("bearer ")
            .orEmpty()
        val activityUrl = Uri.parse("https://www.portal.example")
            .buildUpon()
            .appendPath("limited-task-detail")
            .appendQueryParameter("taskType", activityKey)
            .apply {
                if (safeToken.isNotBlank()) {
                    appendQueryParameter("token", safeToken)
                }
            }
            .build()
        try {
            Intent(Intent.ACTION_VIEW, activityUrl).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }.also(context::startActivity)
        } catch (_: ActivityNotFoundException) {
            ToastUtils.show("未找到可打开的浏览器")
        }
    }
}
