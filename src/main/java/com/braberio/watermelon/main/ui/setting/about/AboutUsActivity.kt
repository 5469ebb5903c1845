/*
 * Shows the about screen: it sets up the toolbar, fills the contact rows and registration texts
 * from the view-model's service check, and sets the app version and logo. It also builds a line of
 * two clickable agreement links. Service data arrives as a flow collected in the lifecycle scope,
 * and errors from that check go to reportError instead. Each click handler records the clicked
 * view with the tracker before it acts.
 */
package com.braberio.watermelon.main.ui.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.privilio.StatusBarHelper
import app.nav.UrlConfig
import app.nav.WebNavigator
import app.resource.R
import toast.ToastUtils
import tracking.ViewClickTracker as ClickTracker
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.core.base.ext.getPackageInfo2
import com.braberio.watermelon.main.databinding.ActivityAboutUsBinding
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel as ContactViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }
    
    /**
     * Created lazily by viewModels(), scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel: ContactViewModel by viewModels()
    
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightMode(this, true)
        
        // 返回按钮
        binding.toolbarBack.setOnClickListener { onBackClick(it) }
        
        // The collection is cancelled with lifecycleScope when the activity is destroyed, and the
        // block runs once for every response emitted.
        lifecycleScope.launch {
            viewModel.checkService({ info ->
                reportError(info)
            }).collect { resp ->
                if (resp.data?.qq?.isNotEmpty()==true){
                    binding.llQq.isVisible = true
                    binding.tvQq.text = getString(R.string.company_qq_title,resp.data?.qq)
                }
                if (resp.data?.wechat?.isNotEmpty()==true){
                    binding.llWx.isVisible = true
                    binding.tvWx.text = getString(R.string.company_wx_title,resp.data?.wechat)
                }
                if (resp.data?.tel?.isNotEmpty()==true){
                    binding.llPhone.isVisible = true
                    binding.tvPhone.text = getString(R.string.company_tel_title,resp.data?.tel)
                }
                // The registration texts are replaced only when non-empty, so otherwise the layout
                // text stays.
                if (resp.data?.beian?.isNotEmpty() == true) {
                    binding.tvAppRegisterNumber.text = resp.data?.beian
                }
                if (resp.data?.company?.isNotEmpty() == true) {
                    binding.tvAppRegisterNumber1.text = "${resp.data?.company}"
                }
            }
        }
        // Uses the versionName from the package info that getPackageInfo2 returns.
        binding.tvAppVersion.text = getString(R.string.app_version, getPackageInfo2().versionName)

// 动态设置Logo图片
        val logoRes = when (UrlConfig.serviceUrl) {
            "mofang" -> R.mipmap.ic_launcher_mofang
            "hl" -> R.mipmap.ic_launcher_hl
            "gh" -> R.mipmap.ic_launcher_gh
            else -> R.mipmap.ic_launcher_at
        }
        // Any serviceUrl not matched above, including an empty one, falls to the ic_launcher_at
        // icon.
        binding.ivLogo.setImageResource(logoRes)
        // The spans are appended in order: service link, then "&", then privacy link. They only
        // reach the text view when create() runs below.
        val loginBuilder = SpanUtils.with(binding.tvLoginServicePrivacy)



// 添加服务协议链接
        loginBuilder.append(
            "\u300a" + getString(
                R.string.game_service_agreement,
                UrlConfig.baseUrl
            ) + "\u300b"
        ).setClickSpan(ContextCompat.getColor(this, R.color.white), false
        ) { onUserAgreementClick(it) }.append("&") .setForegroundColor(ContextCompat.getColor(this, R.color.white))
// 添加隐私协议链接
        loginBuilder.append("\u300a" + getString(R.string.game_privacy_agreement) + "\u300b")
            .setForegroundColor(ContextCompat.getColor(this, R.color.white))
            .setClickSpan(ContextCompat.getColor(this, R.color.white), false) { onPrivacyClick(it) }

        // Applies the built spans to tvLoginServicePrivacy, so appends placed after this call
        // would not be shown.
        loginBuilder.create()

    }
    private fun reportError(errorInfo: String?) {
        // Logs and toasts on the main dispatcher and blocks the calling thread until both are
        // done.
        runBlocking(Dispatchers.Main) {
            Log.e("AboutUsActivity", "checkService error: " + errorInfo)
            ToastUtils.show(errorInfo)
        }
    }
    /**
     * Tracks the click first, then closes the screen.
     */
    private fun onBackClick(view: View?) {
        ClickTracker.trackClick(view)
        finish()
    }
    /**
     * Opens the user protocol page, with its title taken from the login_user_agreement string.
     */
    private fun onUserAgreementClick(view: View?) {
        ClickTracker.trackClick(view)
        WebNavigator.openWebPage(
            UrlConfig.WebUrls.userProtocolUrl,
            true,
            title = getString(R.string.login_user_agreement)
        )
    }
    
    /**
     * Opens the privacy policy page in the same way, with the setting_privacy_agreement title.
     */
    private fun onPrivacyClick(view: View?) {
        ClickTracker.trackClick(view)
        WebNavigator.openWebPage(
            UrlConfig.WebUrls.privacyPolicyUrl,
            true,
            title = getString(R.string.setting_privacy_agreement)
        )
    }
}
