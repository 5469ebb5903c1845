/*
 * Builds the "mine" tab: it shows the user's ID, masked phone, nickname, avatar, point balance,
 * point expiry, how long the points last in the current billing period, a message badge and a
 * horizontal "continue playing" list. User info arrives three ways: the cached UserManager value
 * in onViewReady, the userInfoLiveData observer, and a fresh fetch in onResume that is stored back
 * into UserManager. The points field and pointBillingResponse are shared state that
 * updateDynamicAvailableTime combines. Either source can arrive first, so each one recomputes the
 * playable time. EventBus is registered in initView and unregistered in onDestroyView; the header
 * buttons only route elsewhere through ARouter, intents or toasts.
 */
package com.braberio.watermelon.main.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.CoilUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.config.MineRedBadgeStatus
import com.braberio.watermelon.core.model.game.BillingPeriod
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.main.DrawableResourceIds
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.databinding.FragmentMineBinding
import com.braberio.watermelon.main.ui.mine.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint
import event.Counter
import app.adapter.ContinuePlayAdapter
import app.analytics.GameAnalytics
import app.privilio.ImageLoadUtils
import app.privilio.StatusBarHelper
import app.resource.StringResources
import app.settings.LanguageManager
import app.settings.TokenStore
import app.settings.UserManager
import logging.AppLog
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import tracking.ViewClickTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * 我的页面
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    /**
     * Supplies the cold flows for billing periods, user info and game records that this fragment
     * collects in lifecycleScope.
     */
    private val viewModel: MineViewModel by viewModels()
    private lateinit var continueToPlayAdapter: ContinuePlayAdapter
    /**
     * Last known point balance, kept so a later billing response can recompute the playable time;
     * it stays 0.0 until refreshUserInfo runs.
     */
    private var points = 0.0
    /**
     * Latest billing-period response; while it is null, updateDynamicAvailableTime falls back to
     * its default period name and ratio.
     */
    private var pointBillingResponse: PointBillingResponse? = null

    /**
     * Paints the card at once from the cached UserManager value so the screen is not blank while
     * onResume fetches fresh data.
     */
    override fun onViewReady() {
        // 使用 UserManager 中的用户信息刷新UI（onResume 会重新拉取）
        UserManager.userInfo?.let { refreshUserInfo(it) }
    }

    /**
     * Wires the click handlers, starts observing user info, registers for EventBus events and
     * starts the billing fetch; onDestroyView undoes the registration.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        activity?.let { fragActivity ->
            StatusBarHelper.setupToolbar(fragActivity, binding.toolBar)
        }

        // 设置点击事件
        binding.btnBuyPoints.setOnClickListener { view -> onBuyPointsClick(view) }
        binding.ivCustomerService.setOnClickListener { view -> onCustomerServiceClick(view) }
        binding.ivSettings.setOnClickListener { view -> onSettingsClick(view) }
        binding.ivSystemMessage.setOnClickListener { view -> onSystemMessageClick(view) }
        binding.llViewDetails.setOnClickListener { view -> onViewDetailsClick(view) }
        binding.btnWatchAds.setOnClickListener { view -> onWatchAdsClick(view) }
        binding.btnEnterInvite.setOnClickListener { view -> onInviteCodeClick(view) }
        binding.btnEnterWelfare.setOnClickListener { view -> onWelfareClick(view) }
        binding.clFeedback.setOnClickListener { view -> onFeedbackClick(view) }
        binding.clContinueToPlay.setOnClickListener { view -> onContinueToPlayClick(view) }

        observeUserInfo()


        // 注册EventBus
        EventBus.getDefault().register(this)

        // The adapter must exist before onResume collects game records, because that collector
        // calls continueToPlayAdapter directly.
        setupContinueToPlay()
        loadPointBilling()
    }

    /**
     * Each emitted billing response replaces the cached one and re-runs the playable-time
     * calculation with whatever points value is held at that moment.
     */
    private fun loadPointBilling() {
        lifecycleScope.launch {
            viewModel.fetchPointBilling(
                onError = { msg -> AppLog.logError("MineFragment getPointBilling error: $msg") }
            ).collect { pointBilling ->
                this@MineFragment.pointBillingResponse = pointBilling
                updateDynamicAvailableTime()
            }
        }
    }

    /** 查找当前时间所在的计费时段；没有覆盖则返回最后一个有效时段，无有效时段返回 null */
    private fun findCurrentPeriod(
        periods: List<BillingPeriod>?
    ): BillingPeriod? {
        // Periods with no ratio, start or end are dropped before matching; if none remain, the
        // caller uses its defaults.
        val valid = (periods ?: emptyList()).filter { it.ratio != null && !it.start.isNullOrBlank() && !it.end.isNullOrBlank() }
        if (valid.isEmpty()) return null
        // Uses the device's default time zone, so "now" is local wall-clock minutes since
        // midnight.
        val nowMinutes = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        return valid.firstOrNull { p ->
            val s = parseTimeToMinutes(p.start) ?: return@firstOrNull false
            val e = parseTimeToMinutes(p.end) ?: return@firstOrNull false
            // Start is inclusive and end is exclusive; a period such as 22:00–06:00 (s=1320,
            // e=360) wraps midnight, so 23:00 (1380) matches and 06:00 (360) does not. When no
            // period matches, the last valid one is used.
            if (s <= e) nowMinutes in s until e else nowMinutes >= s || nowMinutes < e
        } ?: valid.last()
    }

    /** 将 "HH:mm" 解析为当日分钟数，解析失败返回 null */
    private fun parseTimeToMinutes(timeStr: String?): Int? {
        // Only the first two colon-separated parts count, so "08:30:15" parses as 510, while "8"
        // or "aa:10" yields null.
        val parts = timeStr?.split(":") ?: return null
        if (parts.size < 2) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        // Out-of-range values such as "24:00" are rejected rather than wrapped.
        if (h !in 0..23 || m !in 0..59) return null
        return h * 60 + m
    }

    /**
     * 按 current period 的 ratio 计算可游玩时长。
     * points / ratio * 60 = 可游玩分钟数
     */
    private fun updateDynamicAvailableTime() {
        val dynamicPeriod = findCurrentPeriod(pointBillingResponse?.periods)
        // With no matching period the label becomes "闲时" and the ratio becomes 5.0.
        val periodName = dynamicPeriod?.name?.takeIf { it.isNotBlank() } ?: "闲时"
        val ratio = dynamicPeriod?.ratio ?: 5.0
        // Example: 12.5 points at ratio 5.0 gives 12.5 / 5 * 60 = 150 minutes, shown as "2小时30分钟".
        // A zero or negative ratio shows "0分钟" instead of dividing by zero.
        val totalMinutes = if (ratio <= 0) 0 else (points / ratio * 60).toInt()
        binding.tvDynamicAvailableTime.text = "${periodName}时段可玩:${formatDuration(totalMinutes)}"
    }

    // Observe UserManager for any changes to user info and update card accordingly
    private fun observeUserInfo() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; null values
        // leave the card as it is.
        UserManager.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null) {
                refreshUserInfo(userInfo)
            }
        }
    }

    /**
     * 每游戏仅保留最新一条（按 startTime 降序取第一条），再按 startTime 降序排列。
     */
    private fun latestRecordsPerGame(records: List<GameRecord>): List<GameRecord> =
        records
            .groupBy { it.gameID }
            .values
            .map { group -> group.maxByOrNull { it.startTime } ?: group.first() }
            .sortedByDescending { it.startTime }

    private fun setupContinueToPlay() {
        binding.recyclerViewNewPlay.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Starts empty; onResume fills it, and tapping a record opens that game's detail page.
            continueToPlayAdapter = ContinuePlayAdapter(emptyList()) { record ->
                openGameDetail(record)
            }
            adapter = continueToPlayAdapter
        }
    }

    /**
     * Only the record's gameID is passed on; the rest of the record is not used for navigation.
     */
    private fun openGameDetail(record: GameRecord) {
        val context = requireContext()
        GameDetailServiceProvider.toGameDetail(context, record.gameID)
    }

    /**
     * 将分钟数转换为"几小时几分钟"或"几分钟"
     * 例如：
     * - 360分钟 -> "6小时"
     * - 90分钟 -> "1小时30分钟"
     * - 30分钟 -> "30分钟"
     * - 125分钟 -> "2小时5分钟"
     */
    private fun formatDuration(minutes: Int): String {
        // Integer division and remainder; 0 or any value under 60 falls to the minutes branch, so
        // 0 shows "0分钟".
        val hours = minutes / 60
        val remainingMinutes = minutes % 60

        return when {
            hours > 0 && remainingMinutes > 0 -> "${hours}小时${remainingMinutes}分钟"
            hours > 0 -> "${hours}小时"
            else -> "${remainingMinutes}分钟"
        }
    }

    // 刷新用户信息
    private fun refreshUserInfo(userInfo: UserInfo) {
        // 更新ID - 使用返回的数据
        binding.tvUserId.text = "ID: ${userInfo.userId}"

        // 处理手机号码显示 - 只显示前三后四
        val processedPhone = Regex("(\\d{3})\\d{4}(\\d{4})").replace(userInfo.phone, "$1****$2")
        // The regex replaces 3-4-4 digit runs, so "13812345678" becomes "138****5678"; phones that
        // do not match are shown unchanged.
        binding.tvUserPhone.text = processedPhone

        // 设置用户昵称




        binding.tvUserNickname.text = userInfo.nickname

        // 积分金额：两位小数；传后端原值，去尾零；不除以 100
        val llMyAssets = binding.llMyAssets
        AppLog.logDebug("MineFragment refreshUserInfo: " + userInfo)
        // Example: 100.0 becomes 100.00, then stripTrailingZeros gives 1E+2 and toPlainString
        // prints "100"; 12.345 rounds half-up to "12.35".
        binding.tvPointsVal.text = BigDecimal.valueOf(userInfo.points)
            .setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()

        // 记录积分，用于后续按动态费率重新计算可游玩时间
        points = userInfo.points
        // Recomputed here as well because the billing response may already be cached and the new
        // balance changes the result.
        updateDynamicAvailableTime()

        // 积分到期：剩余积分 > 0 且到期时间未过时展示；北京时间转换
        updatePointsExpire(userInfo.points, userInfo.pointExpires)

        // 使用Coil加载头像
        val avatarUrl = userInfo.avatar
        // An empty or null URL shows the bundled default head image instead of starting a load.
        if (avatarUrl.isNullOrEmpty()) {
            binding.ivAvatar.setImageResource(DrawableResourceIds.ic_head)
        } else {
            // 加载新头像
            ImageLoadUtils.loadWithCoil(binding.ivAvatar, avatarUrl)
        }

        // 小红点：有未读站内信显示，否则隐藏
        binding.viewBadge.visibility =
            if (userInfo.hasUnreadStationMessage) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 积分到期展示逻辑：
     * - 当 points > 0 且 pointExpires > 当前本地时间（毫秒）时展示
     * - 格式：M月d日到期（剩余X天）
     * - 北京时间转换
     */
    private fun updatePointsExpire(points: Double, pointExpiresMs: Long) {
        // Compared with the device clock, so a wrong clock hides or shows the line accordingly.
        val nowMs = System.currentTimeMillis()
        val shouldShow = points > 0 && pointExpiresMs > nowMs
        if (!shouldShow) {
            binding.tvPointsExpire.visibility = View.GONE
            return
        }

        // The date is formatted in Asia/Shanghai time whatever the device zone, so the day shown
        // can differ from local midnight.
        val beijingFormat = SimpleDateFormat("M月d日", Locale.CHINA).apply {
            timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }
        val dateStr = beijingFormat.format(Date(pointExpiresMs))
        // The countdown helper prefixes a space, which is trimmed here before it goes inside the
        // brackets.
        val countdownStr = formatExpireCountdown(pointExpiresMs).trim()
        binding.tvPointsExpire.text = "${dateStr}到期（${countdownStr}）"
        binding.tvPointsExpire.visibility = View.VISIBLE
    }

    /**
     * 格式化剩余时间：
     * - 剩余 >= 1 天：剩余X天
     * - 剩余 < 1 天：<1小时 或 剩余X小时
     */
    fun formatExpireCountdown(expireAtMs: Long): String {
        // Past or current expiry returns the expired string; the caller only calls this when
        // expiry is in the future, so that branch matters only for other callers.
        val remainMs = expireAtMs - System.currentTimeMillis()
        if (remainMs <= 0) {
            return " " + getString(StringResources.time_format_expired)
        }

        // Whole days are truncated: 1.9 days gives 1 day, and anything at or over one day never
        // shows hours.
        val remainDays = remainMs / 86_400_000L
        if (remainDays >= 1) {
            return " " + getString(StringResources.time_format_days_left, remainDays)
        }

        // Below one day the hours are truncated too: 5h59m gives 5 hours, and under one hour uses
        // the less-than-one-hour string.
        val remainHours = (remainMs % 86_400_000L) / 3_600_000L
        return if (remainHours >= 1) {
            " " + getString(StringResources.time_format_hours_left, remainHours)
        } else {
            " " + getString(StringResources.time_format_less_than_one_hour)
        }
    }

    // 点击事件处理
    private fun onBuyPointsClick(view: View) {
        // Every handler below records the click first, then does its own action.
        ViewClickTracker.trackViewClick(view)

        // Posts a Counter with count 3 on the default bus; what that value means is up to its
        // subscribers.
        val counter = Counter()
        counter.count = 3
        org.greenrobot.eventbus.EventBus.getDefault().post(counter)
    }

    private fun onCustomerServiceClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 打开微信客服链接
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"))
            // Any exception from building or launching the view intent, such as no app being able
            // to handle it, is caught and turned into a toast.
            startActivity(intent)
        } catch (e: Exception) {
            // 如果无法打开链接，显示提示信息
            ToastUtils.showToast("无法访问客服")
        }
    }

    /**
     * Settings, recently played, notice center, invite code, welfare center and consumption
     * details all navigate by ARouter path strings, so renaming a route breaks these silently.
     */
    private fun onSettingsClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到系统设置页面
        ARouter.getInstance().build("/main/activity/system_setting").navigation()
    }

    private fun onContinueToPlayClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到最近游玩游戏页面
        ARouter.getInstance().build("/main/activity/recently_played").navigation()
    }

    private fun onSystemMessageClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到通知中心页面
        ARouter.getInstance().build("/main/activity/notice_center").navigation()
    }

    /**
     * Only shows a toast; no ad flow starts here.
     */
    private fun onWatchAdsClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 看广告功能
        ToastUtils.showToast("看广告功能暂未开放")
    }

    private fun onInviteCodeClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到邀请码页面
        ARouter.getInstance().build("/main/invite_code").navigation()
    }

    private fun onWelfareClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到福利中心页面
        ARouter.getInstance().build("/main/activity/welfare_center").navigation()
    }

    private fun onFeedbackClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 打开微信客服链接（功能反馈）
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"))
            startActivity(intent)
        } catch (e: Exception) {
            // 如果无法打开链接，显示提示信息
            ToastUtils.showToast("无法访问客服")
        }
    }

    private fun onViewDetailsClick(view: View) {
        ViewClickTracker.trackViewClick(view)

        // 跳转到消费明细页面
        ARouter.getInstance().build("/main/activity/consumption_details").navigation()
    }

    /**
     * Runs the cleanup on the binding after super.onDestroyView; the EventBus unregister matches
     * the register in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清除头像加载请求，防止内存泄漏
        CoilUtils.dispose(binding.ivAvatar)

        // 清除可能的内存泄漏引用
        binding.tvUserPhone.text = null
        binding.tvUserNickname.text = null

        // 清除 RecyclerView 的适配器引用
        binding.recyclerViewNewPlay.adapter = null


        // 注销EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理小红点状态事件
     *
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMineRedBadgeStatus(event: MineRedBadgeStatus) {
        // A sticky subscriber, so the last posted status is delivered on registration; it
        // overwrites the badge that refreshUserInfo sets from unread messages, and a true
        // taskCenter hides it.
        binding.viewBadge.visibility = if (event.taskCenter) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Runs on every return to the tab: it logs the page view, sets the status bar style, refetches
     * user info when a token exists, reloads game records and installs the back handler.
     */
    override fun onResume() {
        AppLog.logDebug("MineFragment onResume")
        super.onResume()
        GameAnalytics.trackPageView("mine")

        // 设置状态栏样式
        activity?.let { fragActivity ->
            StatusBarHelper.setLightStatusBar(fragActivity, false)
        }

        //刷新用户积分等信息
        val accessToken = TokenStore.accessToken
        // Without an access token no user fetch is made, so the card keeps its cached values.
        if (accessToken != null) {
            lifecycleScope.launch {
                viewModel.fetchUserInfo(
                    token = accessToken,
                    onError = { msg -> ToastUtils.showError(msg) }
                ).collect { userInfo ->
                    UserManager.userInfo = userInfo
                    // The fetched value is only stored in UserManager.userInfo; nothing in this
                    // block touches the card views directly.
                    AppLog.logDebug("MineFragment onResume.getUserInfo: $userInfo")
                }
            }
        }

        val languageCode = LanguageManager.getCurrentLanguageCode(requireContext())
        lifecycleScope.launch {
            // Records are requested in the current app language; the section is made visible even
            // when the list is empty.
            viewModel.fetchGameRecords(languageCode).collect { records ->
                binding.clContinueToPlay.visibility = View.VISIBLE
                if (records.isNotEmpty()) {
                    // The list is reduced to the newest record per gameID and ordered newest first
                    // before it is handed to the adapter.
                    continueToPlayAdapter.updateRecords(latestRecordsPerGame(records))
                } else {
                    continueToPlayAdapter.updateRecords(emptyList())
                }
            }
        }

        // 处理返回键：返回到首页而不是退出应用
        addBackPressedCallback(viewLifecycleOwner) {
            val activity = activity
            // Both branches return true, so back is always consumed; only inside MainActivity does
            // it also reset to the home tab.
            if (activity is MainActivity) {
                val mainActivity = activity
                mainActivity.resetToHome()
                true // 消费事件，不退出应用
            } else {
                true // 消费事件，不退出应用
            }
        }

    }

    private companion object
}
