/*
 * Shows an end-of-session settlement dialog with elapsed minutes, remaining points, an estimated
 * deduction from the current billing period's hourly rate, and a summary of the rate for each
 * period. initView wires the buttons, then runs loadBillingInfo, bindViews, refreshUserInfo and
 * loadRetentionRecommendations in that order. The billing fields set by applyBillingResponse are
 * read by bindViews, and refreshUserInfo replaces remainingPoints and then binds the views again.
 * For users in China it also loads up to three other games, each opening a confirm dialog that
 * reports play time and navigates to that game. onStart sizes the window and the content box, and
 * onDestroyView cancels the recommendation job and drops the listener.
 */
package com.braberio.watermelon.control.ui.fragment

import app.analytics.GameAnalytics
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import com.braberio.watermelon.control.databinding.DialogOffMachineSettlementBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperateSettingsViewModel
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.BillingPeriod
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.PointBillingResponse
import app.core.RegionCheck
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.FeedbackLauncher
import app.resource.StringResources
import app.privilio.PriviLioSdk
import app.privilio.ImageLoadUtils
import app.settings.LanguageManager
import app.settings.TokenStore
import app.settings.UserManager
import toast.ToastUtils
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

@AndroidEntryPoint
class OffMachineSettlementFragment : Hilt_OffMachineSettlementFragment<DialogOffMachineSettlementBinding>() {

    /**
     * Scoped to this fragment and supplies the cached billing response and the user-info flow.
     */
    private val billingViewModel: OperateSettingsViewModel by viewModels()
    /**
     * Shared with the host activity and supplies the session start time, the game list and
     * reportPlayTime.
     */
    private val recommendViewModel: KaoPuYunActivityViewModel by activityViewModels()
    /**
     * The running recommendation load, cancelled before each reload and in onDestroyView so at
     * most one is tracked.
     */
    private var refreshJob: Job? = null

    // Elapsed session time in minutes, rounded up and never less than one.
    private val usedMinutes: Int
        get() {
            // Example: a start 61 s ago gives (61000 + 59999) / 60000 = 2 minutes; a start in the
            // future clamps the duration to 0, which still reports 1 minute.
            val start = recommendViewModel.getStartTime()
            val duration = (System.currentTimeMillis() - start).coerceAtLeast(0L)
            return ((duration + 59_999L) / 60_000L).coerceAtLeast(1L).toInt()
        }

    /**
     * These defaults hold until a billing response is applied; the rate also falls back to 5.0
     * when the current period has no positive ratio.
     */
    private var pointsPerHour: Double = 5.0
    private var currentPeriodName: String = "闲时"
    private var billingPeriods: List<BillingPeriod> = emptyList()
    /**
     * Read from the cached user info when the fragment is constructed, and replaced once
     * refreshUserInfo succeeds.
     */
    private var remainingPoints: Double = UserManager.userInfo?.points ?: 0.0

    /**
     * Invoked when the user confirms or leaves for a recommended game, but not when the cancel
     * button only closes the dialog.
     */
    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    companion object {
        private val TAG: String = OffMachineSettlementFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * allow_continue controls whether the cancel button is shown; initView also treats a
         * missing argument as true.
         */
        fun newInstance(allowContinue: Boolean = true): OffMachineSettlementFragment =
            OffMachineSettlementFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("allow_continue", allowContinue)
                }
            }
    }

    /**
     * Lists every period with a ratio, sorted by its normalized name, and adds the time range only
     * when both bounds are non-blank. With no such periods it falls back to one line built from
     * currentPeriodName and pointsPerHour, for example "闲时" at 5.0 renders the rate as "5".
     */
    private fun buildPeriodSummary(): String {
        val activePeriods = billingPeriods
            .filter { it.ratio != null }
        if (activePeriods.isEmpty()) {
            return "时段积分扣除：\n$currentPeriodName：每小时消耗${formatNumber(pointsPerHour)}积分"
        }
        return buildString {
            append("时段积分扣除：")
            activePeriods
                .sortedBy { period -> periodPriority(normalizePeriodName(period.name)) }
                .forEach { period ->
                    append('\n')
                    append(normalizePeriodName(period.name))
                    val start = period.start?.takeIf(String::isNotBlank)
                    val end = period.end?.takeIf(String::isNotBlank)
                    if (start != null && end != null) {
                        append("（")
                        append(start)
                        append("-")
                        append(end)
                        append("）")
                    }
                    append("：每小时消耗")
                    append(formatNumber(period.ratio ?: 0.0))
                    append("积分")
                }
        }
    }

    /**
     * Substring checks run in order, so a name containing both "闲" and "忙" becomes "闲时". Null or
     * blank names also become "闲时", and any other text passes through trimmed.
     */
    private fun normalizePeriodName(name: String?): String {
        val rawName = name?.trim().orEmpty()
        return when {
            rawName.contains("闲") -> "闲时"
            rawName.contains("平峰") -> "平峰"
            rawName.contains("忙") || rawName.contains("高峰") -> "忙时"
            rawName.isNotBlank() -> rawName
            else -> "闲时"
        }
    }

    /**
     * Unrecognised names sort after the three known ones, and sortedBy is stable, so they keep
     * their original order.
     */
    private fun periodPriority(periodName: String): Int =
        when (periodName) {
            "闲时" -> 0
            "平峰" -> 1
            "忙时" -> 2
            else -> 3
        }

    /**
     * Clamps negatives to 0 and rounds half-up to two decimals through the Double's decimal
     * string. Trailing zeros are then dropped: 12.345 gives "12.35", 4.0 gives "4" and -3.0 gives
     * "0".
     */
    private fun formatPoints(value: Double): String =
        value.coerceAtLeast(0.0)
            .toBigDecimal()
            .setScale(2, java.math.RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()

    /**
     * Whole values print without a fraction (5.0 gives "5"); anything else uses Double.toString
     * (2.5 gives "2.5").
     */
    private fun formatNumber(value: Double): String = if (value == value.toLong().toDouble()) {
        value.toLong().toString()
    } else {
        value.toString()
    }

    /**
     * Only periods with a ratio and both bounds are considered, and the first one whose half-open
     * range holds the local minute of day wins. Example: 22:00–06:00 is 1320 to 360, so 01:30
     * (minute 90) matches. A period with equal bounds never matches, and when nothing matches the
     * last considered period is returned anyway.
     */
    private fun findCurrentPeriod(periods: List<BillingPeriod>?): BillingPeriod? {
        val safePeriods = periods.orEmpty().filter { it.ratio != null && !it.start.isNullOrBlank() && !it.end.isNullOrBlank() }
        if (safePeriods.isEmpty()) return null

        val now = Calendar.getInstance()
        val minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        for (period in safePeriods) {
            val start = parseTimeToMinutes(period.start)
            val end = parseTimeToMinutes(period.end)
            if (start == null || end == null) continue
            // A period whose end lies before its start wraps past midnight.
            val matches = if (start <= end) minuteOfDay in start until end else minuteOfDay >= start || minuteOfDay < end
            if (matches) return period
        }
        return safePeriods.last()
    }

    /**
     * Applies only a response the view model already holds, synchronously; otherwise the defaults
     * stay.
     */
    private fun loadBillingInfo() {
        billingViewModel.getBillingInfo()?.let { applyBillingResponse(it) }
    }

    /**
     * All periods are kept for the summary, while the rate and name come only from the period
     * findCurrentPeriod picked.
     */
    private fun applyBillingResponse(billing: PointBillingResponse) {
        billingPeriods = billing.periods.orEmpty()
        val currentPeriod = findCurrentPeriod(billing.periods)
        pointsPerHour = currentPeriod?.ratio?.takeIf { it > 0.0 } ?: 5.0
        currentPeriodName = normalizePeriodName(currentPeriod?.name)
    }

    /**
     * Only the first two colon-separated parts are read, so "08:30:15" gives 510. Out-of-range
     * values such as "24:00" and non-numeric parts give null.
     */
    private fun parseTimeToMinutes(time: String?): Int? {
        val parts = time?.split(":") ?: return null
        if (parts.size < 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return hour * 60 + minute
    }

    private fun refreshUserInfo() {
        // Runs in the fragment's lifecycleScope and takes only the first emitted user info.
        // runCatching swallows failures, which leaves the earlier points on screen, while messages
        // passed to the callback are shown as toasts.
        lifecycleScope.launch {
            val token = TokenStore.getAccessToken()
            if (token.isNullOrBlank()) {
                ToastUtils.show("登录状态已失效")
                return@launch
            }
            runCatching {
                billingViewModel.fetchUserInfo(token) { message ->
                    if (!message.isNullOrBlank()) {
                        ToastUtils.show(message)
                    }
                }.first()
            }.onSuccess { userInfo ->
                remainingPoints = userInfo.points
                bindViews()
            }
        }
    }

    /**
     * Recomputes the duration on each call. Example: 90 minutes at 5 points per hour estimates (90
     * / 60) × 5 = 7.5.
     */
    private fun bindViews() {
        val minutes = usedMinutes
        val estimatedPoints = if (pointsPerHour > 0.0) (minutes / 60.0) * pointsPerHour else 0.0
        binding.tvUseDuration.text = "本次使用时长：${minutes}分钟"
        binding.tvRemainingPoints.text = "当前剩余积分：${formatPoints(remainingPoints)}积分"
        binding.tvEstimatedPoints.text = "预计扣除积分：${formatPoints(estimatedPoints)}积分"
        binding.tvPeriodPoints.text = buildPeriodSummary()
    }

    /**
     * Returns before touching any view for users outside China, so the section keeps its layout
     * state. Otherwise it resets to a loading state, and retry reruns this whole method.
     */
    private fun loadRetentionRecommendations() {
        if (!RegionCheck.isChinaUser()) {
            return
        }
        refreshJob?.cancel()
        binding.retentionRecommendations.visibility = View.VISIBLE
        binding.retentionRecommendationStatus.text = "正在加载推荐游戏…"
        binding.retentionRecommendationStatus.visibility = View.VISIBLE
        binding.retentionRecommendationItems.visibility = View.GONE
        binding.retentionRecommendationRetry.visibility = View.GONE
        binding.retentionRecommendationRetry.setOnClickListener { loadRetentionRecommendations() }

        // Tied to the view lifecycle so the coroutine stops with the view whose bindings it
        // writes.
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            // Null when loading failed or timed out.
            val games = withTimeoutOrNull(15_000) {
                recommendViewModel.getGameList(
                    LanguageManager.getCurrentLanguageCode(requireContext())
                ).catch { throwable ->
                    Log.w(OffMachineSettlementFragment.tag, "结算推荐加载失败", throwable)
                }.firstOrNull()
            }
            // Drops the game currently being played and entries with a blank id or name,
            // de-duplicates by id and keeps the first three.
            val currentGameId = PriviLioSdk.gameBean?.gameID.orEmpty()
            val recommendedGames = games.orEmpty()
                .filter { it.gameID.isNotBlank() && it.gameID != currentGameId && it.displayName.isNotBlank() }
                .distinctBy { it.gameID }
                .take(3)

            // A null list means failure or timeout; an empty filtered result from a real list
            // means there is nothing else to recommend.
            if (recommendedGames.isEmpty()) {
                binding.retentionRecommendationStatus.text = if (games == null) {
                    "推荐加载失败，请重试"
                } else {
                    "暂无其他推荐游戏"
                }
                binding.retentionRecommendationRetry.visibility = View.VISIBLE
                return@launch
            }

            // Clears rows from an earlier load so a retry does not duplicate them.
            binding.retentionRecommendationItems.removeAllViews()
            recommendedGames.forEachIndexed { index, item ->
                val row = layoutInflater.inflate(
                    LayoutResources.item_settlement_recommendation,
                    binding.retentionRecommendationItems,
                    false
                )
                row.findViewById<TextView>(IdResources.recommendation_name)?.text = item.displayName
                val cover = row.findViewById<ImageView>(IdResources.recommendation_cover)!!
                // Falls back to the logo when the cover image is null or blank.
                ImageLoadUtils.loadWithGlide(
                    imageView = cover,
                    data = item.coverImage.takeUnless { it.isNullOrBlank() } ?: item.logo
                )
                row.contentDescription = item.displayName
                // The zero-based index is sent to analytics as a one-based position.
                row.setOnClickListener { showConfirmDialog(item, currentGameId, index) }
                binding.retentionRecommendationItems.addView(row)
            }
            binding.retentionRecommendationStatus.visibility = View.GONE
            binding.retentionRecommendationRetry.visibility = View.GONE
            binding.retentionRecommendationItems.visibility = View.VISIBLE
        }
    }

    private fun showConfirmDialog(
        game: GameBean,
        currentGameId: String,
        index: Int
    ) {
        // The positive button does nothing once the fragment has no activity. Otherwise it logs
        // two analytics events and reports play time, then opens the game detail, notifies the
        // listener and dismisses.
        AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle(game.displayName)
            .setMessage(StringResources.retention_recommend_leave)
            .setNegativeButton(StringResources.retention_cancel, null)
            .setPositiveButton(StringResources.retention_recommend_leave) { _, _ ->
                val hostActivity = activity ?: return@setPositiveButton
                GameAnalytics.trackIfEnabled(
                    "settlement_recommend_click",
                    JSONObject()
                        .put("game_id", game.gameID)
                        .put("source_game_id", currentGameId)
                        .put("position", index + 1)
                )
                GameAnalytics.trackGameClick(game.displayName, game.gameID, "settlement")
                recommendViewModel.reportPlayTime()
                GameDetailServiceProvider.toGameDetail(hostActivity, game.gameID)
                dismissListener?.onDismiss()
                dismissSafely()
            }
            .show()
    }

    /**
     * The listener is cleared in onDestroyView, so it must be set again for each new view.
     */
    fun setDismissListener(dialogListener: DismissListener) {
        this.dismissListener = dialogListener
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Tapping outside does not close the dialog; only the buttons here or in a recommendation
        // dialog do.
        dialog?.setCanceledOnTouchOutside(false)

        GameAnalytics.trackPageView("game_end")

        val allowContinue = arguments?.getBoolean("allow_continue", true) ?: true
        binding.cancel.visibility = if (allowContinue) View.VISIBLE else View.GONE
        binding.cancel.setOnClickListener {
            GameAnalytics.trackPageView("game")
            dismissSafely()
        }

        // Reports play time, then dismisses before notifying the listener.
        binding.confirm.setOnClickListener {
            recommendViewModel.reportPlayTime()
            dismissSafely()
            dismissListener?.onDismiss()
        }

        binding.tvFeedbackEntry.setOnClickListener {
            FeedbackLauncher.openFeedback(requireContext())
        }

        // loadBillingInfo runs before bindViews so the first render already uses the current
        // period's rate.
        loadBillingInfo()
        bindViews()
        refreshUserInfo()
        loadRetentionRecommendations()
    }

    /**
     * The listener is cleared after super.onDestroyView, so nothing calls it once the view is
     * gone.
     */
    override fun onDestroyView() {
        refreshJob?.cancel()
        refreshJob = null
        super.onDestroyView()
        dismissListener = null
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen; the content box is then limited separately below.
        dialog?.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.MATCH_PARENT
        )
        val root = binding.root
        // Size the content box to the root once it has been measured.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.apply {
                // Width is the smaller of 340 dp and the root width minus 24 dp, but at least 1
                // px: a 320 dp root gives 296 dp and a 400 dp root gives 340 dp.
                width = minOf(dpToPx(340f), (root.width - dpToPx(24f)).coerceAtLeast(1))
                height = minOf(dpToPx(520f), (root.height - dpToPx(24f)).coerceAtLeast(1))
            }
            return
        }

        // The listener removes itself on its first call, so it sizes the box only once per
        // onStart.
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                binding.layoutContent.layoutParams = binding.layoutContent.layoutParams.apply {
                    width = minOf(dpToPx(340f), (view.width - dpToPx(24f)).coerceAtLeast(1))
                    height = minOf(dpToPx(520f), (view.height - dpToPx(24f)).coerceAtLeast(1))
                }
            }
        })
    }
}
