/*
 * Hosts a WebFragment on a screen whose arguments arrive through ARouter injection: initView
 * injects the routed fields, may close the server room, shows or hides the toolbar, then picks the
 * page URL and position before placing the fragment. A non-empty web_url takes priority. Otherwise
 * the URL is built from the pay-entrance bean by buildUrl, and with neither the fragment gets an
 * empty URL. Status-bar padding goes on whichever view sits at the top: the toolbar when shown,
 * otherwise the fragment container.
 */
package com.braberio.watermelon.main.ui.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.provider.IServerRoomServiceProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivityWebBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import app.privilio.StatusBarHelper
import tracking.ViewClickTracker

@AndroidEntryPoint
@Route(path = "/main/activity/web")
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {

    @Autowired(name = "web_url")
    @JvmField
    var webUrl = ""

    @Autowired(name = "pay_entrance_app_data")
    @JvmField
    var payEntranceAppData: PayEntranceAppBean? = null

    @Autowired(name = "show_toolbar")
    @JvmField
    var showToolbar = false

    @Autowired(name = "title")
    @JvmField
    var title = ""

    @Autowired(name = "params")
    @JvmField
    var params = ""

    @Autowired(name = "web_from")
    @JvmField
    var webFrom = -1



    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setFullScreen(this, true)
        // Fields keep their defaults until this runs, so every read of webUrl, title, showToolbar,
        // webFrom and the rest must come after it.
        ARouter.getInstance().inject(this)
        // 来源为 1 时先关闭服务器房间
        if (webFrom == 1) {
            IServerRoomServiceProvider.close()
        }
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        binding.toolbarTitle.text = title
        if (showToolbar) {
            binding.toolbar.visibility = View.VISIBLE
            StatusBarHelper.setStatusBarPadding(this, binding.toolbar)
        } else {
            binding.toolbar.visibility = View.GONE
            StatusBarHelper.setStatusBarPadding(this, binding.fragmentContainerView)
        }
        val fixedUrl = if (webUrl.isNotEmpty()) {
            webUrl
        } else payEntranceAppData?.let {
            buildUrl(it)
        } ?: ""

        // A position is only passed when the URL came from the pay-entrance bean, so a non-empty
        // web_url always yields an empty position.
        val position = if (webUrl.isNotEmpty()) {
            ""
        } else payEntranceAppData?.let {
            it.position.toString()
        } ?: ""

        val fragment = WebFragment.newInstanceWithParams(fixedUrl, params, position)

        // replace swaps out any fragment already in the container, so the container holds one
        // WebFragment at a time.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.fragment_container_view, fragment)
        }
    }

    /**
     * Appends a query to payUrl: game_id=channelIds&position=position for a game-store detail
     * page, otherwise adId=id&position=position. Example: a payUrl ending in
     * gameStore/index.html#/detail, with channelIds 7 and position 2, gives
     * …detail?game_id=7&position=2.
     */
    private fun buildUrl(item: PayEntranceAppBean): String {
        val url = StringBuilder()
        url.append(item.payUrl)
        if (item.payUrl.contains("gameStore/index.html#/detail")) {
            url.append("?")

            url.append("game_id")
            url.append("=")
            url.append(item.channelIds)
            url.append("&")
            url.append("position")
            url.append("=")
            url.append(item.position)
        } else if (item.payUrl.contains("")) {
            url.append("?")

            url.append("adId")
            url.append("=")
            url.append(item.id)
            url.append("&")
            url.append("position")
            url.append("=")
            url.append(item.position)
        }
        return url.toString()
    }

}
