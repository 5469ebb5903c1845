package com.braberio.watermelon.main.ui.checkin

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.main.databinding.ActivityCheckInBinding
import com.braberio.watermelon.main.ui.activity.message.AnnouncementDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.StatusBarHelper
import toast.ToastUtils
import tracking.ViewClickTracker

@AndroidEntryPoint
class CheckInActivity : Hilt_CheckInActivity<ActivityCheckInBinding>() {

    private val viewModel: CheckInViewModel by viewModels()

    private lateinit var dayAdapter: CheckInDayAdapter

    /**
     * Activity ID used for check-in, taken from the activity item passed via Intent extra.
     */
    private var activityId: Int = 0

    /**
     * Dynamic reward durations parsed from the activity's rules JSON.
     * Each entry corresponds to one day: index 0 = Day 1, index 1 = Day 2, etc.
     */
    private var rewards: List<Int> = emptyList()

    /**
     * Default rewards used when no rules JSON is available.
     */
    private val defaultRewards = listOf(20, 20, 30, 30, 40, 50, 60, 30, 30, 40, 40, 40, 60, 60)

    override fun initView(savedInstanceState: Bundle?) {
        // Adapt immersive status bar
        StatusBarHelper.applyToolbarPaddingMargin(this, binding.toolbar)
        StatusBarHelper.setImmersiveLight(this, false)

        val activityItem = intent.getParcelableExtra<ActivityItem>(EXTRA_ACTIVITY_ITEM)
        // Without the item extra the id stays 0, and 0 is still sent to both the status load and
        // the check-in request.
        activityId = activityItem?.id ?: 0

        // Parse dynamic rewards from rules JSON, fallback to default
        rewards = parseRewards(activityItem?.rules) ?: defaultRewards

        // Toolbar title — prefer activity name from intent, fallback to generic title
        binding.toolbarTitle.text = activityItem?.name ?: "${rewards.size}天连续签到挑战"

        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackViewClick(it)
            finish()
        }

        // Rules button — open the rule description in the announcement detail page
        val ruleDescription = activityItem?.description ?: ""
        binding.btnRules.setOnClickListener {
            ViewClickTracker.trackViewClick(it)
            AnnouncementDetailActivity.start(this, activityItem?.name ?: "签到规则", ruleDescription, 0L, 0)
        }

        dayAdapter = CheckInDayAdapter()
        // Four columns: the 14 default days fill rows of 4, 4, 4 and 2.
        binding.rvCheckInDays.layoutManager = GridLayoutManager(this, 4)
        binding.rvCheckInDays.adapter = dayAdapter

        binding.btnCheckIn.setOnClickListener {
            ViewClickTracker.trackViewClick(it)
            viewModel.doCheckIn(activityId)
        }

        observeViewModel()

        // Initialize day items immediately, before the check-in status has loaded
        dayAdapter.submitList(buildDayItems(0, false))
    }

    override fun onViewReady() {
        viewModel.loadCheckInStatus(activityId)
    }

    private fun observeViewModel() {
        viewModel.checkInStatus.observe(this) { status ->
            if (status == null) return@observe
            bindStatus(status)
        }
        viewModel.checkInResult.observe(this) { result ->
            if (result == null) return@observe
            onCheckInResult(result)
        }
        viewModel.loading.observe(this) { isLoading ->
            updateCheckInButton(isLoading)
        }
    }

    /**
     * Parse the "rewards" array from rules JSON, reading each entry's "duration".
     * Returns a list of Int durations in array order, or null if parsing fails.
     */
    private fun parseRewards(rules: String?): List<Int>? {
        // Null or blank rules fall back to the defaults. A valid but empty "rewards" array returns
        // an empty list, not null, so no day cards show and the defaults are not used.
        if (rules.isNullOrBlank()) return null
        return try {
            val json = org.json.JSONObject(rules)
            val rewardsArray = json.getJSONArray("rewards")
            List(rewardsArray.length()) { i ->
                val item = rewardsArray.getJSONObject(i)
                item.getInt("duration")
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun bindStatus(status: com.braberio.watermelon.core.model.activity.CheckInStatus) {
        val displayConsecutive = status.consecutiveDays
        val todayChecked = status.todayChecked

        binding.tvConsecutiveDays.text = displayConsecutive.toString()
        // Total duration earned this round
        binding.tvTotalDuration.text = "本轮累计获得 ${status.totalDuration} 分钟"

        // Always update the CheckIn button state based on today check-in status
        if (todayChecked) {
            binding.btnCheckIn.text = "今日已签到 +${status.todayReward}分钟"
            binding.btnCheckIn.isEnabled = false
            binding.btnCheckIn.alpha = 0.5f
        } else {
            binding.btnCheckIn.text = "立即签到 +${status.todayReward}分钟"
            binding.btnCheckIn.isEnabled = true
            binding.btnCheckIn.alpha = 1.0f
        }

        // Rebuilt on every status update so the checked cards follow the server's consecutive
        // count.
        dayAdapter.submitList(buildDayItems(displayConsecutive, todayChecked))
    }

    private fun onCheckInResult(result: CheckInResult) {
        ToastUtils.show("签到成功！获得 ${result.duration} 分钟游戏时长")
    }

    private fun updateCheckInButton(isLoading: Boolean) {
        binding.btnCheckIn.isEnabled = !isLoading
    }

    /**
     * Build one day item per entry of [rewards].
     *
     * - Days 1-[consecutiveDays] are marked as checked.
     * - The pending day ([consecutiveDays] if checked today, otherwise [consecutiveDays] + 1)
     *   is marked as today, unless it is already checked.
     */
    private fun buildDayItems(consecutiveDays: Int, todayChecked: Boolean): List<CheckInDayItem> {
        // Day number of today's check-in card in the cycle
        val todayDayNum = if (todayChecked) consecutiveDays else consecutiveDays + 1

        // Example: consecutiveDays 3, not checked today, gives days 1-3 checked and day 4 as
        // today. Checked today makes day 3 the pending day, which is already checked, so no card
        // is highlighted. A count at or past rewards.size marks every card checked.
        return rewards.mapIndexed { index, reward ->
            val dayNum = index + 1
            CheckInDayItem(
                dayNum = dayNum,
                reward = reward,
                isChecked = dayNum <= consecutiveDays,
                isToday = todayDayNum == dayNum && !(dayNum <= consecutiveDays)
            )
        }
    }

    companion object {
        const val EXTRA_ACTIVITY_ITEM = "extra_activity_item"
    }
}
