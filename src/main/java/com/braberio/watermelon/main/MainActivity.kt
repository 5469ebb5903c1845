/*
 * Hosts three tabs in a ViewPager2 driven only by the bottom navigation; swiping is disabled. The
 * pager adapter is built once, either on the frame after initViews or on the first selectPage,
 * whichever comes first. Selecting the mine tab requires a login, and a rejected selection keeps
 * the previous tab. EventBus Counter events switch tabs by setting the nav selection, so they go
 * through the same listener and login check. The upgrade check runs only once the privacy flag is
 * stored as true.
 */
package com.braberio.watermelon.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.databinding.ActivityMainBinding
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.mine.MineFragment
import com.braberio.watermelon.main.ui.upgrade.AppUpgradeViewModel
import com.braberio.watermelon.main.ui.upgrade.UpgradeManager
import com.braberio.watermelon.main.ui.vip.VipNewFragment
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import app.device2.DeviceIdManager
import event.Counter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.privilio.StatusBarHelper

/**
 * 应用主页。
 *
 * 底部导航包含首页、会员和我的三个入口，页面内容由 ViewPager2 承载。
 * 隐私协议已同意时监听版本更新 ViewModel 并检查是否需要升级应用。
 */
@Route(path = "/main/activity/home")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    // 应用升级状态由 ViewModel 持有。
    private val upgradeViewModel by viewModels<AppUpgradeViewModel>()
    /**
     * Guards setupPager so the adapter is assigned only once.
     */
    private var pagerInitialized = false

    /**
     * Returns false after starting the login flow, so the caller can refuse the tab change.
     */
    private fun ensureLoggedIn(): Boolean {
        if (!LoginServiceProvider.isLogin()) {
            LoginServiceProvider.login(this)
            return false
        }
        return true
    }

    private fun setupPager() {
        if (pagerInitialized) return
        // Holds factories rather than fragments. Their index must match the selectPage numbers: 0
        // home, 1 vip, 2 mine.
        val fragments = listOf<() -> Fragment>(
            { HomeFragment() }, { VipNewFragment.newInstance() }, { MineFragment() }
        )
        binding.viewPage.adapter = object : FragmentStateAdapter(this) {
            // A new fragment instance is created every time createFragment is called for a
            // position.
            override fun createFragment(position: Int): Fragment = fragments[position]()
            override fun getItemCount(): Int = fragments.size
        }
        pagerInitialized = true
    }

    /**
     * 配置底部导航与 ViewPager2 的基础行为。
     */
    private fun initViews() {
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.offscreenPageLimit = 1
        // A null tint keeps the icons' own colours in every state.
        binding.navView.itemIconTintList = null

        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                ViewIds.navi_home -> selectPage(0)
                ViewIds.navi_vip -> selectPage(1)
                ViewIds.navi_mine -> {
                    // Returning false leaves the previously selected tab highlighted and the page
                    // unchanged.
                    if (!ensureLoggedIn()) return@setOnItemSelectedListener false
                    selectPage(2)
                }
            }
            true
        }

        // 下一帧再创建页面，Activity 已结束时跳过。
        binding.viewPage.post { setupPagerIfAlive() }
    }

    /**
     * 观察并检查可用版本升级。
     */
    private fun observeUpgrade() {
        // With the flag missing or false, no observer is attached and no request is made.
        if (!MMKV.defaultMMKV().decodeBool("privacy_status", false)) return

        // Null results are ignored. Otherwise UpgradeManager decides whether to prompt.
        upgradeViewModel.upgradeInfo.observe(this) { upgradeInfo ->
            if (upgradeInfo == null) return@observe
            UpgradeManager.checkUpgrade(upgradeInfo, this, true)
        }

        upgradeViewModel.checkUpgrade(UpgradeManager.getAppVersion())
    }

    /**
     * 切换 ViewPager2 到指定页面。
     */
    private fun selectPage(index: Int) {
        setupPager()
        // Skips a redundant switch. Passing false jumps to the page without a scroll animation.
        if (binding.viewPage.currentItem != index) {
            binding.viewPage.setCurrentItem(index, false)
        }
    }

    /**
     * 设置窗口背景和状态栏，初始化页面并检查升级。
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.decorView.setBackgroundColor(Color.parseColor("#111111"))
        StatusBarHelper.setLightStatusBar(this, false)

        initViews()
        observeUpgrade()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebMessageEvent(event: Counter) {
        // Only counts 1, 3 and 4 act; other values are ignored. For 3, the vip tab is skipped when
        // the device id equals "douyin".
        when (event.count) {
            3 -> {
                if (DeviceIdManager.getInstance().getDeviceId() != "douyin") {
                    binding.navView.selectedItemId = ViewIds.navi_vip
                }
            }
            1 -> resetToHome()
            // Setting the selection runs the listener, so a logged-out user is sent to login
            // instead.
            4 -> binding.navView.selectedItemId = ViewIds.navi_mine
        }
    }

    /**
     * 重置到首页状态
     */
    fun resetToHome() {
        // 选中首页tab
        binding.navView.selectedItemId = ViewIds.navi_home
        // The listener already selects page 0, so this call only takes effect if the pager is not
        // already there.
        selectPage(0)
    }

    private fun setupPagerIfAlive() {
        // The posted runnable can run after the activity has finished, so setup is skipped then.
        if (!isFinishing && !isDestroyed) setupPager()
    }
}
