/*
 * Renders a points card, group headings and task rows in one RecyclerView list. submitList copies
 * the tasks, sorts them into video, daily and feedback groups and rebuilds the flat row list;
 * updatePoints changes only the card at row 0. While any task's nextAvailableTime lies in the
 * future, a main-looper Handler rebinds every row once a second so the countdown buttons advance,
 * and detaching from the RecyclerView cancels that tick. Tapping a task during its countdown shows
 * a toast; otherwise it records analytics and calls onItemClick.
 */
package com.braberio.watermelon.main.ui.welfare

import app.analytics.GameAnalytics
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.model.activity.WelfareActivityItem
import com.braberio.watermelon.main.databinding.ItemWelfarePointsBinding
import com.braberio.watermelon.main.databinding.ItemWelfareSectionBinding
import com.braberio.watermelon.main.databinding.ItemWelfareTaskBinding
import tracking.ViewClickTracker
import toast.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 福利中心统一布局：积分卡片 + 分组标题 + 任务行。
 */
class WelfareAdapter(
    private val onItemClick: (WelfareActivityItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 发布视频 / 日常任务 / 反馈 三组分类 */
    private enum class TaskGroup { VIDEO, DAILY, FEEDBACK }

    /**
     * Each row kind maps to one view type and one view holder; a Section's null tag or hint hides
     * that view.
     */
    private sealed class WelfareRow {
        object PointsRow : WelfareRow()
        data class Section(val title: String, val tag: String?, val hint: String?) : WelfareRow()
        data class Task(val item: WelfareActivityItem, val group: TaskGroup) : WelfareRow()
    }

    // 行数据：第 0 行是积分卡，后续为各分组标题与任务。
    private val rows = mutableListOf<WelfareRow>(WelfareRow.PointsRow)
    /**
     * Copy of the last submitted list; rebuildRows and hasActiveCountdown read this, not the
     * caller's list.
     */
    private var items: List<WelfareActivityItem> = emptyList()
    /**
     * Read by bindPoints only; a balance of 0 or less also hides the expiry line.
     */
    private var pointsBalance: Double = 0.0
    /**
     * Epoch milliseconds; the default 0 is already in the past, so no expiry line shows until
     * updatePoints sets a future time.
     */
    private var pointsExpireTime: Long = 0L

    /**
     * Runs on the main looper so the notify calls in refreshRunnable happen on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 行内倒计时刷新：有任务冷却时每秒刷新一次。
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // Rebinds every row, including the points card, so countdown text advances once per
            // tick; the tick after the last countdown ends rebinds once more to show the task free.
            notifyDataSetChanged()
            if (hasActiveCountdown()) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Rebinds only position 0, which relies on rows always starting with PointsRow.
     */
    fun updatePoints(points: Double, pointExpires: Long) {
        pointsBalance = points
        pointsExpireTime = pointExpires
        notifyItemChanged(0)
    }

    /**
     * rebuildRows must run before scheduleRefresh so the first tick already sees the new rows.
     */
    fun submitList(list: List<WelfareActivityItem>) {
        items = list.toList()
        rebuildRows()
        scheduleRefresh()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is WelfareRow.PointsRow -> TYPE_POINTS
        is WelfareRow.Section -> TYPE_SECTION
        is WelfareRow.Task -> TYPE_TASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_POINTS -> PointsViewHolder(ItemWelfarePointsBinding.inflate(inflater, parent, false))
            TYPE_SECTION -> SectionViewHolder(ItemWelfareSectionBinding.inflate(inflater, parent, false))
            else -> TaskViewHolder(ItemWelfareTaskBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts hold because getItemViewType and onCreateViewHolder map each row kind to the same
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is WelfareRow.PointsRow -> bindPoints((holder as PointsViewHolder).binding)
            is WelfareRow.Section -> bindSection((holder as SectionViewHolder).binding, row)
            is WelfareRow.Task -> bindTask((holder as TaskViewHolder).binding, row.item, row.group)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the pending tick so no rebinds are posted once no RecyclerView is attached; a
        // later submitList can start it again.
        handler.removeCallbacks(refreshRunnable)
    }

    // ==================== 数据整理 ====================

    // 把任务按分组重建为展示行。
    private fun rebuildRows() {
        // Each filter keeps the input order, so tasks in a group appear as submitted.
        val videoItems = items.filter { groupOf(it) == TaskGroup.VIDEO }
        val dailyItems = items.filter { groupOf(it) == TaskGroup.DAILY }
        val feedbackItems = items.filter { groupOf(it) == TaskGroup.FEEDBACK }
        rows.clear()
        rows.add(WelfareRow.PointsRow)
        if (videoItems.isNotEmpty()) {
            // The video heading tag uses only the largest reward; min is used just to choose the
            // wording. Rewards 5 and 10 give "最高送10积分", while two rewards of 5 give "送5积分".
            val min = videoItems.minOf { it.rewardPoints }
            val max = videoItems.maxOf { it.rewardPoints }
            val rewardText = if (min == max) "送${formatPoints(max)}积分" else "最高送${formatPoints(max)}积分"
            // The hint shows when the best video reward beats every daily and feedback reward,
            // e.g. 10 against a daily maximum of 8. With no other tasks the comparison is against
            // 0.0.
            val hasHighest = max > ((dailyItems + feedbackItems).maxOfOrNull { it.rewardPoints } ?: 0.0)
            rows.add(WelfareRow.Section("发视频", rewardText, if (hasHighest) "奖励最多" else null))
            videoItems.forEach { rows.add(WelfareRow.Task(it, TaskGroup.VIDEO)) }
        }
        if (dailyItems.isNotEmpty()) {
            rows.add(WelfareRow.Section("日常任务", null, null))
            dailyItems.forEach { rows.add(WelfareRow.Task(it, TaskGroup.DAILY)) }
        }
        if (feedbackItems.isNotEmpty()) {
            rows.add(WelfareRow.Section("反馈有奖", null, null))
            feedbackItems.forEach { rows.add(WelfareRow.Task(it, TaskGroup.FEEDBACK)) }
        }
        notifyDataSetChanged()
    }

    // 任务归属分组：按 activityKey 判定。
    private fun groupOf(item: WelfareActivityItem): TaskGroup = when {
        // A feedback key never ends in "_publish_video", so branch order does not matter here;
        // every unmatched key counts as daily.
        item.activityKey.endsWith("_publish_video") -> TaskGroup.VIDEO
        item.activityKey == "message_feedback" -> TaskGroup.FEEDBACK
        else -> TaskGroup.DAILY
    }

    // ==================== 行刷新与绘制 ====================

    // 有任务仍在冷却时，启动秒级刷新。
    private fun scheduleRefresh() {
        // Clearing first keeps repeated submitList calls from stacking several runnables that
        // would each tick every second.
        handler.removeCallbacks(refreshRunnable)
        if (hasActiveCountdown()) {
            handler.postDelayed(refreshRunnable, 1000)
        }
    }

    private fun hasActiveCountdown(): Boolean {
        val now = System.currentTimeMillis()
        // Compares against the current clock, so the tick stops by itself once every cooldown time
        // has passed.
        return items.any { it.nextAvailableTime > now }
    }

    private fun bindPoints(binding: ItemWelfarePointsBinding) {
        binding.tvPoints.text = formatPoints(pointsBalance)
        val now = System.currentTimeMillis()
        // Hides the line for a zero balance, a past expiry time or the default 0.
        if (pointsBalance <= 0.0 || pointsExpireTime <= now) {
            binding.tvPointsExpire.visibility = View.GONE
        } else {
            // Uses a fixed Shanghai zone, so the day shown does not follow the device's time zone;
            // month and day have no leading zeros.
            val date = SimpleDateFormat("M月d日", Locale.CHINA).apply {
                timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            }.format(Date(pointsExpireTime))
            binding.tvPointsExpire.text = "$date" + "到期"
            binding.tvPointsExpire.visibility = View.VISIBLE
        }
    }

    private fun bindSection(binding: ItemWelfareSectionBinding, row: WelfareRow.Section) {
        binding.tvSectionTitle.text = row.title
        binding.tvSectionTag.visibility = if (row.tag == null) View.GONE else View.VISIBLE
        binding.tvSectionTag.text = row.tag
        binding.tvSectionHint.visibility = if (row.hint == null) View.GONE else View.VISIBLE
        binding.tvSectionHint.text = row.hint
    }

    private fun bindTask(binding: ItemWelfareTaskBinding, item: WelfareActivityItem, group: TaskGroup) {
        // dp() turns density-independent values into pixels for the drawables built below.
        val density = binding.root.resources.displayMetrics.density
        fun dp(value: Float): Float = value * density

        // 行底色；发布视频类带描边强调。
        binding.clTaskRoot.background = GradientDrawable().apply {
            cornerRadius = dp(16f)
            setColor(COLOR_CARD)
            if (group == TaskGroup.VIDEO) {
                // Rounds the 1dp width down to whole pixels but never below 1, so at density 0.75
                // the stroke is still 1px.
                setStroke(dp(1f).toInt().coerceAtLeast(1), COLOR_VIDEO_STROKE)
            }
        }

        // 左侧图标与标题、副标题。
        val (iconText, iconColor) = taskIcon(item.activityKey)
        binding.tvTaskIcon.text = iconText
        binding.tvTaskIcon.setTextColor(iconColor)
        binding.tvTaskTitle.text = item.name
        // The playtime figure is twice the reward, e.g. a reward of 2.5 reads "送2.5积分 · 闲时可玩5小时".
        binding.tvTaskSubtitle.text = "送${formatPoints(item.rewardPoints)}积分 · 闲时可玩${formatPoints(item.rewardPoints * 2)}小时"
        val desc = taskDescription(item.activityKey)
        binding.tvTaskDesc.visibility = if (desc == null) View.GONE else View.VISIBLE
        binding.tvTaskDesc.text = desc

        val remaining = item.nextAvailableTime - System.currentTimeMillis()
        // A nextAvailableTime of 0 or earlier means no cooldown; otherwise the task is cooling
        // down until the clock passes it.
        val active = item.nextAvailableTime > 0 && remaining > 0

        // 右侧状态按钮：倒计时 / 去发布 / 去完成。
        binding.btnTaskView.run {
            when {
                active -> {
                    text = formatCountdown(remaining)
                    setTextColor(COLOR_MUTED_TEXT)
                    background = GradientDrawable().apply {
                        cornerRadius = dp(16f)
                        setColor(COLOR_COUNTDOWN_BG)
                    }
                }
                group == TaskGroup.VIDEO -> {
                    text = "去发布"
                    setTextColor(COLOR_DARK_TEXT)
                    background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(COLOR_GRADIENT_START, COLOR_GRADIENT_END),
                    ).apply { cornerRadius = dp(16f) }
                }
                else -> {
                    text = when (group) {
                        TaskGroup.FEEDBACK -> "去反馈"
                        else -> "去完成"
                    }
                    setTextColor(COLOR_ACCENT)
                    background = GradientDrawable().apply {
                        cornerRadius = dp(16f)
                        setColor(Color.TRANSPARENT)
                        setStroke(dp(1f).toInt().coerceAtLeast(1), COLOR_ACCENT)
                    }
                }
            }
            // The listener captures active at bind time, and the per-second rebind replaces it
            // while the tick runs. During a cooldown the tap only shows a toast and does not call
            // onItemClick.
            setOnClickListener { v ->
                ViewClickTracker.trackClick(v)
                if (active) {
                    ToastUtils.show("请倒计时结束后再参与")
                } else {
                    GameAnalytics.trackTaskClick(item.name)
                    onItemClick.invoke(item)
                }
            }
        }
    }

    // ==================== 格式化 / 常量 ====================

    // 把剩余毫秒格式化为 HH:MM:SS。
    private fun formatCountdown(remainingMs: Long): String {
        // Rounds up to whole seconds, so a cooldown with 1 ms left shows 00:00:01, never 00:00:00.
        // Example: 3,661,001 ms becomes 3662 s, giving "01:01:02". Hours are not capped at 24.
        val totalSeconds = ((remainingMs.coerceAtLeast(0L) + 999) / 1000)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    // 0 转 "0"，0.1 转 "0.1"，12.5 转 "12.5"。
    private fun formatPoints(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /**
     * Returns null for any other key, which hides the description line in bindTask.
     */
    private fun taskDescription(key: String): String? = when {
        key.endsWith("_publish_video") -> "录 30 秒以上游戏视频并发布"
        key.endsWith("_comment") -> "评论 10 个视频，带\"星光乐园\""
        key == "app_store_review" -> "5 星好评，至少 15 字"
        key == "message_feedback" -> "描述问题并上传截图"
        else -> null
    }

    // 按 key 片段给任务配不同图标与颜色。
    private fun taskIcon(key: String): Pair<String, Int> = when {
        // Keys are matched by substring in this order, so a key holding several fragments gets the
        // first matching icon. Unmatched keys fall back to "＋".
        key.contains("wechat_video") -> "视" to Color.parseColor("#F5C24C")
        key.contains("wechat_moments") -> "朋" to Color.parseColor("#5AFF5C")
        key.contains("douyin") -> "抖" to Color.parseColor("#25F4EE")
        key.contains("kuaishou") -> "快" to Color.parseColor("#FF7A45")
        key.contains("bilibili") -> "B" to Color.parseColor("#FB7299")
        key.contains("xiaohongshu") -> "书" to Color.parseColor("#FF2442")
        key == "app_store_review" -> "★" to Color.parseColor("#F5C24C")
        key == "message_feedback" -> "✉" to Color.parseColor("#D8DADF")
        else -> "＋" to Color.parseColor("#D8DADF")
    }

    /**
     * The TYPE values only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_POINTS = 0
        private const val TYPE_SECTION = 1
        private const val TYPE_TASK = 2

        private val COLOR_CARD = Color.parseColor("#2A2A32")
        private val COLOR_VIDEO_STROKE = Color.parseColor("#5900FF99")
        private val COLOR_ACCENT = Color.parseColor("#00FF99")
        private val COLOR_MUTED_TEXT = Color.parseColor("#9A9CA3")
        private val COLOR_COUNTDOWN_BG = Color.parseColor("#3A3B45")
        private val COLOR_DARK_TEXT = Color.parseColor("#111111")
        private val COLOR_GRADIENT_START = Color.parseColor("#43FFE8")
        private val COLOR_GRADIENT_END = Color.parseColor("#5AFF5C")
    }

    // 视图持有者：每类行对应一个 binding，通过 viewType 区分。
    class PointsViewHolder(val binding: ItemWelfarePointsBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Each holder exposes its binding so onBindViewHolder can cast the holder and fill in its
     * views.
     */
    class SectionViewHolder(val binding: ItemWelfareSectionBinding) : RecyclerView.ViewHolder(binding.root)
    class TaskViewHolder(val binding: ItemWelfareTaskBinding) : RecyclerView.ViewHolder(binding.root)
}
