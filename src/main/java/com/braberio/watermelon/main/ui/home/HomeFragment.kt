/*
 * Runs the home screen: a tab strip bound to a ViewPager2 whose tabs come from the HomeViewModel
 * tabs flow, a badge naming the current billing period, and a banner for a restored interrupted
 * queue. initData waits 300 ms and then checks a privacy flag in MMKV. Only when that flag is
 * already stored, or after the dialog's agree callback, does it initialise SDKs and request user
 * info, tabs and billing data. Each non-empty tabs emission rebuilds the tabs through setupTabs,
 * which keeps the previously shown tab by id and replaces the listeners that keep TabLayout and
 * ViewPager2 in step. View-model actions queue upgrade prompts as a chain of ChainedTask, which is
 * started when "action_finish" arrives.
 */
package com.braberio.watermelon.main.ui.home

import app.analytics.ApmUtil
import app.analytics.GameAnalytics
import app.analytics.UMengUtil
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.braberio.watermelon.core.base.BaseApplication
import com.braberio.watermelon.core.common.queue.QueueRuntime
import com.braberio.watermelon.core.model.game.BillingPeriod
import com.braberio.watermelon.main.databinding.FragmentHomeBinding
import com.braberio.watermelon.main.ui.dialog.PrivacyAuthorizationDialog
import com.braberio.watermelon.main.ui.home.viewmodel.HomeTab
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import app.privilio.PriviLioSdk
import app.privilio.StatusBarHelper
import app.privilio.disableOverScroll
import dagger.hilt.android.AndroidEntryPoint
import app.device2.DeviceIdManager
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import logging.AppLog
import app.nav.ControlNavigator
import app.onekey.OneKeyLoginManager
import app.home.ui.HomeTabsAdapter
import app.resource.ColorRes
import app.resource.StringResources
import com.alibaba.android.arouter.launcher.ARouter
import app.settings.LanguageManager
import app.settings.UpdateSkipStore
import app.settings.UserManager
import app.cache5.TagTracker
import app.task4.ChainedTask
import toast.ToastUtils
import tracking.ViewClickTracker
import app.upgrade.UpgradePrompt

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    private val viewModel: HomeViewModel by viewModels()
    private var uiMode = ThemeMode.LIGHT
    private lateinit var adapter: HomeTabsAdapter
    /**
     * Zero means no back press has been seen yet, so the first press always opens the 3000 ms exit
     * window.
     */
    private var lastBackPressTime = 0L
    /**
     * Tasks are linked tail to head by addPendingAction, and only the first one is started
     * directly.
     */
    private val pendingActions = mutableListOf<ChainedTask>()
    /**
     * Guards initTabsOnce, so the initial list-view analytics event is sent once per fragment
     * instance even when setupTabs runs again.
     */
    private var tabsInitialized = false
    /**
     * Last tab position reported to analytics. It stays null until the first report and suppresses
     * duplicate reports for the same position.
     */
    private var selectedPosition: Int? = null
    /**
     * Kept so that setupTabs can unregister the previous callback before it registers a new one.
     * Otherwise every rebuild would add another callback.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. The result code is ignored, so any return from channel management
     * reloads the tabs with freshly localised titles.
     */
    private val channelLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        val recommendTitle = getString(StringResources.tab_recommend)
        val latestTitle = getString(StringResources.tab_latest)
        viewModel.reloadTabs(recommendTitle, latestTitle)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = HomeTabsAdapter(this)
        binding.viewPage.adapter = adapter
        binding.viewPage.isUserInputEnabled = true  // 启用左右滑动切换标签
        binding.viewPage.disableOverScroll()
        // Keeps one page on each side of the current page alive.
        binding.viewPage.offscreenPageLimit = 1

        binding.layoutSearch.setOnClickListener {
            ViewClickTracker.trackClick(it)
            ControlNavigator.openSearch()
        }

        binding.ivMenu.setOnClickListener {
            ViewClickTracker.trackClick(it)
            val intent = Intent(requireContext(), ChannelManageActivity::class.java)
            channelLauncher.launch(intent)
        }

        binding.tvIdleBadge.setOnClickListener {
            ViewClickTracker.trackClick(it)
            ARouter.getInstance().build("/main/point_billing").navigation()
        }
        // A null billing object or a null periods list leaves the badge text and background
        // unchanged.
        viewModel.pointBillingData().observe(viewLifecycleOwner) { billingData ->
             billingData?.periods?.let { periods ->
                val currentPeriodName = getCurrentPeriodName(periods)
                binding.tvIdleBadge.text = currentPeriodName
                updateIdleBadge(currentPeriodName)
             }
        }

        // 设置状态栏高度
        val viewTop = binding.viewTop
        val layoutParams = viewTop.layoutParams
        activity?.let { act ->
            layoutParams.height = StatusBarHelper.getStatusBarHeight(act)
        }
        // The params are assigned back so that the new height is applied; if no activity is
        // attached, the height set in the layout stays.
        viewTop.layoutParams = layoutParams

        // 用 lifecycleScope 监听 ViewModel 的事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and stops when the view is destroyed.
            viewModel.action().collect { action ->
                handleAction(action)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Empty lists are skipped because setupTabs calls tabs.first() when the adapter has no
            // items yet.
            viewModel.tabs().collect { tabs ->
                if (tabs.isNotEmpty()) setupTabs(tabs)
            }
        }
    }


    override fun initData() {
        // 延迟300ms后检查隐私协议
        viewLifecycleOwner.lifecycleScope.launch {
            // After the delay the fragment may already be detached, and requireContext in
            // checkPrivacy would then throw, hence the isAdded check.
            kotlinx.coroutines.delay(300)
            if (isAdded) { 
                checkPrivacy()
            }
        }
    }

    private fun checkPrivacy() {
        val mmkv = MMKV.defaultMMKV()
        // The flag defaults to false, so a fresh install shows the dialog. The agree callback
        // writes true under the same key.
        val hasAgreedPrivacy = mmkv.decodeBool("privacy_status", false)
        AppLog.d("HomeFragment 检查隐私状态: hasAgreedPrivacy=$hasAgreedPrivacy")
        
        if (!hasAgreedPrivacy) {
            // 第一次使用，显示隐私协议
            AppLog.d("HomeFragment 需要显示隐私协议弹窗")
            TagTracker.recordTag("NewSessionDialog")
            PrivacyAuthorizationDialog.show(requireContext(), {
                // 不同意协议，退出应用
                AppLog.d("HomeFragment 用户拒绝隐私协议，退出应用")
                // Declining ends the process outright; nothing after this callback runs.
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }, {
                // 同意协议，保存状态
                AppLog.d("HomeFragment 用户点击同意隐私协议")
                val mmkv2 = MMKV.defaultMMKV()
                mmkv2.encode("privacy_status", true)
                AppLog.d("HomeFragment 已保存隐私协议状态到MMKV")
                
                // 初始化各种SDK
                AppLog.d("HomeFragment 开始初始化SDK")
                PriviLioSdk.init(requireContext())
                DeviceIdManager.getInstance().initOaid(requireContext().applicationContext)
                
                // 初始化APM与游戏SDK
                val appContext = requireContext().applicationContext
                // When the application is not a BaseApplication, the analytics SDKs receive the
                // channel "unknown".
                val channel = (appContext as? BaseApplication)?.getChannel() ?: "unknown"
                ApmUtil.init(appContext, channel, false)
                // 设置 APM 用户ID
                UserManager.getUserInfo()?.userId?.let { userId ->
                    ApmUtil.setUserId(userId)
                }
                GameAnalytics.init(
                    appContext,
                    channel,
                    false
                )
                UMengUtil.init(
                    context = appContext,
                    channel = channel,
                    isDebug = false
                )
                OneKeyLoginManager.init2(appContext)
                OneKeyLoginManager.prefetchMobileNumber2()
                
                AppLog.d("HomeFragment 开始请求用户信息")
                // The language code is read at agreement time, so the request uses whatever
                // language is active then.
                viewModel.fetchPlatformUserInfo(LanguageManager.getCurrentLanguageCode(requireContext()))
                
                // 通知所有子Fragment隐私协议已同意
                AppLog.d("HomeFragment 通知子Fragment隐私协议已同意")
                // This runs before loadTabs, so child pages are told about the agreement before
                // the tabs are rebuilt.
                viewModel.notifyPrivacyAgreed()
                
                // 加载Tabs
                loadTabs()
                // The response reaches the badge through the pointBillingData observer registered
                // in initView.
                viewModel.fetchPointBillingData()
            })
        } else {
            // 已经同意过协议，直接初始化并请求数据
            AppLog.d("HomeFragment 已经同意过隐私协议，直接初始化并请求数据")
            // Only PriviLio and OAID are initialised on this path. APM, GameAnalytics, UMeng and
            // one-key login are set up only in the agree callback above.
            PriviLioSdk.init(requireContext())
            DeviceIdManager.getInstance().initOaid(requireContext().applicationContext)
            viewModel.fetchPlatformUserInfo(
                LanguageManager.getCurrentLanguageCode(requireContext())
            )
            viewModel.notifyPrivacyAgreed()
            loadTabs()
            viewModel.fetchPointBillingData()
        }
    }
    
    private fun loadTabs() {
        val lang = LanguageManager.getCurrentLanguageCode(requireContext())
        val recommendTitle = getString(StringResources.tab_recommend)
        val latestTitle = getString(StringResources.tab_latest)
        // The result is not returned here; it arrives through the tabs flow collected in initView,
        // which calls setupTabs.
        viewModel.refreshTabs(lang, recommendTitle, latestTitle)
    }

    /**
     * A non-null value means the interrupted-queue banner is currently attached to the root
     * layout.
     */
    private var queueLayout: android.widget.LinearLayout? = null
    /**
     * Timer that dismisses the banner automatically; it is cancelled whenever the banner is
     * hidden.
     */
    private var queueJob: kotlinx.coroutines.Job? = null

    private fun showInterruptedQueue() {
        // onResume calls this on every resume, and the guard keeps banners from stacking.
        if (queueLayout != null) return
        val runtime = QueueRuntime
        // With no pending record from QueueRuntime, nothing is shown.
        val record = runtime.restorePending() ?: return
        // Captured when the banner is shown, so that a later resume tap is checked against the
        // user who was signed in at that moment.
        val myUserId = UserManager.getUserInfo()?.userId
        val ctx = requireContext()
        val layout = android.widget.LinearLayout(ctx).apply {
            // A generated id is needed because the ViewPager2 is constrained below this view by
            // id.
            id = android.view.View.generateViewId()
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(24, 16, 24, 16)
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(ctx, ColorRes.colorPrimaryDark))
        }
        val title = getString(StringResources.r147_interrupted, record.optString("game_name"))
        val tvTitle = createQueueText(ctx, title, ColorRes.white)
        layout.addView(tvTitle)
        val group = android.widget.LinearLayout(ctx)
        val tvResume = createQueueText(ctx, getString(StringResources.r147_try_continue), ColorRes.color_00D38E)
        tvResume.setOnClickListener {
            ViewClickTracker.trackClick(it)
            hideInterruptedQueue()
            val nowUserId = UserManager.getUserInfo()?.userId
            // If the signed-in user changed, including to or from null, the banner closes without
            // reporting or navigating.
            if (myUserId != nowUserId) return@setOnClickListener
            // Each path reports a single reason string: "requeue" on resume, "close" on close,
            // "timeout" from the timer.
            runtime.reportInterrupted(record, "requeue")
            ARouter.getInstance()
                .build("/game_detail/activity/home")
                .withString("game_id", record.optString("game_id"))
                .withBoolean("queue147_resume_start", true)
                .navigation()
        }
        group.addView(tvResume)
        val tvClose = createQueueText(ctx, getString(StringResources.r147_close), ColorRes.color_50_white)
        tvClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            runtime.reportInterrupted(record, "close")
            hideInterruptedQueue()
        }
        group.addView(tvClose)
        layout.addView(group)
        // The cast requires the binding root to be a ConstraintLayout; the banner is anchored
        // below llTab and spans the parent's width.
        val root = binding.root as ConstraintLayout
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = binding.llTab.id
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        root.addView(layout, layoutParams)
        // The pager is re-anchored below the banner; hideInterruptedQueue restores the anchor to
        // llTab.
        val vpParams = binding.viewPage.layoutParams as ConstraintLayout.LayoutParams
        vpParams.topToBottom = layout.id
        binding.viewPage.layoutParams = vpParams
        queueLayout = layout
        queueJob = viewLifecycleOwner.lifecycleScope.launch {
            // The banner stays up for 10 * 1000 = 10 000 ms before it reports "timeout" and hides
            // itself.
            kotlinx.coroutines.delay(10 * 1000L)
            runtime.reportInterrupted(record, "timeout")
            hideInterruptedQueue()
        }
    }

    private fun hideInterruptedQueue() {
        // The timer is cancelled first, so a manual close or resume is not followed by a second
        // "timeout" report.
        queueJob?.cancel()
        queueJob = null
        queueLayout?.let { layout ->
            (layout.parent as? android.view.ViewGroup)?.removeView(layout)
            val params = binding.viewPage.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.llTab.id
            binding.viewPage.layoutParams = params
        }
        // Cleared even when no banner existed, so the next showInterruptedQueue call is not
        // blocked.
        queueLayout = null
    }

    /**
     * Padding values are raw pixels; textSize is in sp; color is a resource id resolved against
     * the given context.
     */
    private fun createQueueText(context: android.content.Context, text: String, color: Int): android.widget.TextView {
        return android.widget.TextView(context).apply {
            this.text = text
            textSize = 14f
            setTextColor(androidx.core.content.ContextCompat.getColor(context, color))
            setPadding(12, 16, 12, 16)
        }
    }

    override fun onDestroyView() {
        // Removes the banner and cancels its timer before the binding goes away, so a later resume
        // can show it again on the new view.
        hideInterruptedQueue()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; restorePending decides whether there is anything to show.
        showInterruptedQueue()
        
        // 追踪首页页面浏览
        GameAnalytics.trackPageView("home")

        // 重新应用闲时标签
        viewModel.pointBillingData().value?.let { billingData ->
            billingData.periods?.let { periods ->
                val currentPeriodName = getCurrentPeriodName(periods)
                // The clock may have crossed a period boundary while the screen was paused, so the
                // cached billing data is evaluated again.
                binding.tvIdleBadge.text = currentPeriodName

                updateIdleBadge(currentPeriodName)
            }
        }

        // 处理返回键：3秒内按两次退出应用
        addBackPressCallback(viewLifecycleOwner){
            // Example: a press at t=0 shows the toast; another at t=2500 ms kills the process; a
            // press at t=3500 ms instead restarts the window.
            if (lastBackPressTime == 0L || System.currentTimeMillis() - lastBackPressTime > 3000L) {
                lastBackPressTime = System.currentTimeMillis()
                ToastUtils.showLong(StringResources.exit_app_again_press)
                true // 消费事件，不退出
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
        }
    }

    /**
     * Times must be "H:MM" with a colon, or the split indexing or toInt throws. A null start or
     * end counts as "00:00".
     */
    private fun getCurrentPeriodName(periods: List<BillingPeriod>): String {
        val calendar = java.util.Calendar.getInstance()
        // The minute of the day, e.g. 22:30 gives 22*60+30 = 1350.
        val currentMinutes = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE)

        for (period in periods) {
            val startParts = (period.start ?: "00:00").split(":")
            val endParts = (period.end ?: "00:00").split(":")
            
            val startMinutes = startParts[0].toInt() * 60 + startParts[1].toInt()
            val endMinutes = endParts[0].toInt() * 60 + endParts[1].toInt()

            // Example of a same-day period, "08:00"-"12:00": 480 to 720, end exclusive, so 12:00
            // itself does not match.
            if (startMinutes < endMinutes) {
                if (currentMinutes in startMinutes until endMinutes) return period.name ?: "闲时"
            } else { // 跨天
                // Example of a period that crosses midnight, "22:00"-"06:00": start 1320 is
                // greater than end 360, so 1350 matches through the first test. A period whose
                // start equals its end matches every minute.
                if (currentMinutes >= startMinutes || currentMinutes < endMinutes) return period.name ?: "闲时"
            }
        }
        // With no match the last period's name is used; an empty list or a null name gives "闲时".
        return periods.lastOrNull()?.name ?: "闲时"
    }

    private fun updateIdleBadge(periodName: String) {
        val (startColor, endColor) = when {
            // "平峰" is tested before "忙", so a name containing both gets this pair; names
            // containing neither fall through to the default pair.
            periodName.contains("平峰") -> Color.parseColor("#9966ff") to Color.parseColor("#dadaff")
            periodName.contains("忙") -> Color.parseColor("#ff689c") to Color.parseColor("#ffe1c9")
            else -> Color.parseColor("#43ffe8") to Color.parseColor("#5aff5c")
        }
        val gradientDrawable = android.graphics.drawable.GradientDrawable(
            android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        ).apply { cornerRadius = SizeUtils.dp2px(14f).toFloat() }
        binding.tvIdleBadge.background = gradientDrawable
    }

    /**
     * Can run many times, once per non-empty tabs emission, so it tears down and rebuilds the
     * tabs, the adapter contents and both listeners each time.
     */
    private fun setupTabs(tabs: List<HomeTab>) {
        // 1. 记录当前游戏列表tab位置

        val targetTabId = if (adapter.itemCount > 0) {
            // On a rebuild, the tab is kept by its id rather than its position, so reordered tabs
            // still land on the same tab.
            adapter.getItemId(binding.viewPage.currentItem)
        } else {
            tabs.first().id
        }

        val tabLayout = binding.tabLayout
        var targetPosition = tabs.indexOfFirst { it.id == targetTabId }
        // If the previously shown tab no longer exists, the first tab is shown.
        if (targetPosition < 0) targetPosition = 0
        // The old listener is removed before the tabs are removed and re-added. addTab with false
        // does not select, so the rebuild fires no selection events.
        tabLayout.clearOnTabSelectedListeners()
        // 先清理所有 Tab
        tabLayout.removeAllTabs()
        for (tab in tabs) {
            val tabView = tabLayout.newTab()
            tabView.setText(tab.title)
            tabLayout.addTab(tabView, false)
        }
        // 更新适配器
        adapter.setTabs(tabs)
        binding.viewPage.setCurrentItem(targetPosition,false)

        // ✅ 同步 tabLayout 与 ViewPager2
        tabLayout.selectTab(tabLayout.getTabAt(targetPosition))
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 选中时切换页面并放大
                val pos = tab?.position ?: 0
                binding.viewPage.setCurrentItem(pos, false)
                animateTab(tab, true)
                // Analytics are sent only when the position differs from the last reported one.
                selectTab(pos, tabs)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 取消选中时恢复原大小
                animateTab(tab, false)
            }

        })
        // 4️⃣ 注册ViewPager2的监听
        // 先解注册旧的
        pageChangeCallback?.let {
            // The old callback is removed here; see pageChangeCallback.
            binding.viewPage.unregisterOnPageChangeCallback(it)
        }

        // 重新注册新的监听，并保存引用
        val newCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 获取当前选中的 TabLayout 位置
                val currentTabPosition = tabLayout.selectedTabPosition
                // 如果 ViewPager2 的位置与 TabLayout 的位置不一致，则同步 TabLayout
                if (currentTabPosition != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position))
                }
            }
        }
        // 注册新的监听，并保存引用
        binding.viewPage.registerOnPageChangeCallback(newCallback)
        pageChangeCallback = newCallback

        // ✅ 2️⃣ 初始化执行一次逻辑（相当于首次选中）
        tabLayout.post {
                val currentTab = tabLayout.getTabAt(targetPosition)
                currentTab?.view?.apply {
                    scaleX = 1.25f
                    scaleY = 1.25f
                }
            // The first-time report always uses position 0, whatever targetPosition is.
            initTabsOnce(tabs)
        }
    }

    private fun animateTab(tab: TabLayout.Tab?, selected: Boolean) {
        val scale = if (selected) 1.25f else 1.0f
        // A 150 ms animation; a null tab or tab view makes this a no-op.
        tab?.view?.animate()?.scaleX(scale)?.scaleY(scale)?.setDuration(150L)?.start()
    }


    private fun initTabsOnce(tabs: List<HomeTab>) {
        if (tabsInitialized) return      // 防止多次触发
        // first=true bypasses the duplicate-position check in selectTab.
        selectTab(0,tabs,true)
        tabsInitialized = true
    }

    private fun selectTab(position: Int,tabs: List<HomeTab>,first:Boolean =false) {
        // An out-of-range position is ignored without updating selectedPosition.
        if (!first &&selectedPosition == position) return
        val tab = tabs.getOrNull(position) ?: return
        GameAnalytics.trackViewGameList(tab.title, first)
        selectedPosition = position
    }

    private fun handleAction(action: String) {
        when (action) {
                "app_update" -> {
                    val upgrade = viewModel.appUpgradeInfo()
                    if (upgrade != null) {
                        // A version the user chose to skip produces no prompt.
                        if (UpdateSkipStore.getSkippedVersions().contains(upgrade.version)) {
                            return
                        }
                        UpgradePrompt(requireContext(), upgrade)
                        if (activity != null) {
                            // The prompt is only queued while the fragment is attached to an
                            // activity.
                            addPendingAction(UpgradePrompt(requireContext(), upgrade))
                        }
                    }
                }
            "action_finish" -> {
                // Starts the head of the chain and clears the list. Nothing happens when the list is empty.
                pendingActions.firstOrNull()?.start()
                pendingActions.clear()
            }
        }
    }

    /**
     * Example: adding A and then B calls A.setNext(B) and leaves [A, B]; "action_finish" starts
     * only A.
     */
    private fun addPendingAction(action: ChainedTask) {
        if (pendingActions.isNotEmpty()) {
            pendingActions.last().setNext(action)
        }
        pendingActions.add(action)
    }

    companion object
}
