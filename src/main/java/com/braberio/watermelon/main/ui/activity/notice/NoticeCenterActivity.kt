package com.braberio.watermelon.main.ui.activity.notice

import app.settings.UserManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.user.SystemNotice
import com.braberio.watermelon.main.databinding.ActivityNoticeCenterBinding
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.StatusBarHelper
import tracking.ViewClickTracker
import toast.ToastUtils

@AndroidEntryPoint
@Route(path = "/main/activity/notice_center")
class NoticeCenterActivity : Hilt_NoticeCenterActivity<ActivityNoticeCenterBinding>() {

    private val viewModel by viewModels<NoticeCenterViewModel>()
    private val adapter = NoticeAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener { v ->
            onBackClicked(v)
        }

        binding.recyclerViewNotice.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewNotice.adapter = adapter

        viewModel.notices.observe(this) { notices ->
            showNotices(notices)
        }

        viewModel.message.observe(this) { message ->
            showToast(message)
        }

        viewModel.loadNotices()
        clearUnreadStationMessage()
    }

    private fun clearUnreadStationMessage() {
        val userInfo = UserManager.getUserInfo() ?: return
        if (userInfo.hasUnreadStationMessage) {
            UserManager.saveUserInfo(userInfo.copy(hasUnreadStationMessage = false))
        }
    }

    private fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtils.show(message)
        }
    }

    private fun showNotices(notices: List<SystemNotice>?) {
        binding.tvEmpty.visibility = if (notices.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        adapter.submitList(notices)
    }

    private fun onBackClicked(v: View) {
        ViewClickTracker.trackClick(v)
        finish()
    }
}
