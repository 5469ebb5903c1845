/*
 * Defines a routed test screen with a back button, a field that opens any typed URL through
 * WebNavigator, and a button that copies the stored access token to the clipboard.
 */
package com.braberio.watermelon.main.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity as BaseVBActivity
import com.braberio.watermelon.main.databinding.ActivityTestBinding
import app.nav.WebNavigator
import dagger.hilt.android.AndroidEntryPoint
import app.settings.TokenStore
import toast.ToastUtils
import tracking.ViewClickTracker
import app.privilio.StatusBarHelper

@AndroidEntryPoint
@Route(path = "/main/activity/test")
class TestActivity : BaseVBActivity<ActivityTestBinding>() {

    override fun initView(savedInstanceState: android.os.Bundle?) {

        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setStatusBarMode( this, true)

        // Every click handler here reports the view to ViewClickTracker before acting.
        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            finish()
        }

        binding.toolbarTitle.text = "测试页面"

        binding.btnJumpWebActivity.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            val url = binding.etTestUrl.text.toString().trim()
            // Surrounding spaces are trimmed, and blank input is ignored without any message.
            if (url.isNotEmpty()) {
                WebNavigator.openWebPage(url)
            }
        }

        binding.btnCopyToken.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            val token = TokenStore.accessToken
            // Copies whatever TokenStore holds at click time, then confirms with a short toast.
            ClipboardUtils.copyText(token)
            ToastUtils.showShort("已复制到剪切板")
        }
    }

}
