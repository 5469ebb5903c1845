/*
 * Renders a user's points change history. Each DurationHistoryItem becomes a row with an action
 * label, a dd/MM/yyyy date, a signed amount and, for deductions only, a colored billing-period
 * badge. submitList copies the given items into the adapter's own list and rebinds everything.
 * onBindViewHolder derives every shown value from the item's type, gameName, remark, action,
 * createdTime, duration and billingPeriodName.
 */
package app.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.model.order.DurationHistoryItem
import com.braberio.watermelon.main.databinding.ItemDurationHistoryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时长历史记录适配器
 * 用于展示用户的时长变更历史记录
 */
class DurationHistoryAdapter : RecyclerView.Adapter<DurationHistoryAdapter.DurationHistoryViewHolder>() {

    // 数据列表
    private val items = mutableListOf<DurationHistoryItem>()

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationHistoryViewHolder {
        val binding =
            ItemDurationHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DurationHistoryViewHolder(binding)
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DurationHistoryViewHolder, position: Int) {
        val item = items[position]

        // 格式化操作描述
        val actionText = when {
            // Both labelled cases need a non-empty game name, so a "game" or "vip_free" row
            // without one falls through to the generic label.
            item.type == "game" && item.gameName.isNotEmpty() -> {
                "游戏扣费 Play '${item.gameName}'"
            }

            item.type == "vip_free" && item.gameName.isNotEmpty() -> {
                "VIP每日限免消耗 Play '${item.gameName}'"
            }

            else -> {
                // The fallback is remark, and the raw action string when remark is empty, so the
                // label is blank only if both are empty.
                item.remark.ifEmpty { item.action }
            }
        }
        holder.binding.tvAction.text = actionText

        // 格式化日期 (dd/MM/yyyy)
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Date(long) reads createdTime as epoch milliseconds. A new formatter is built on each
        // bind, so none is shared between calls.
        holder.binding.tvDate.text = sdf.format(Date(item.createdTime))

        // 时长/金额
        val durationText = item.duration.toBigDecimal()
            .setScale(2, java.math.RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
        // The amount above is rounded to two decimals half-up, then trailing zeros are stripped:
        // 3.456 becomes 3.46, and 100 goes 100.00 → 1E+2 → "100" thanks to toPlainString. Only the
        // action "reduce" gets a minus sign, and any other action, even an empty one, shows as a
        // gain.
        val prefix = if (item.action == "reduce") "-" else "+"
        holder.binding.tvDuration.text = "$prefix$durationText 积分"

        // 根据操作类型设置颜色
        holder.binding.tvDuration.setTextColor(
            if (item.action == "reduce") Color.WHITE else "#00FFCD".toColorInt()
        )

        // 显示计费时段标签（仅扣减时显示）
        val periodName = item.billingPeriodName
        // The badge appears only for deductions with a non-empty period name. The else branch
        // hides it again, which recycled rows need because they keep the visibility set for their
        // previous item.
        if (periodName.isNotEmpty() && item.action == "reduce") {
            holder.binding.tvPeriodBadge.visibility = View.VISIBLE
            holder.binding.tvPeriodBadge.text = periodName

            // 根据时段类型设置颜色
            val colors = when {
                // The gradient pair is chosen by substring. A name containing both keywords takes
                // this first branch, and any other name gets the default pair. Text color below is
                // white for either keyword and dark otherwise.
                periodName.contains("平峰") -> "#9966FF".toColorInt() to "#DADAFF".toColorInt() // 紫色
                periodName.contains("忙") -> "#FF689C".toColorInt() to "#FFE1C9".toColorInt() // 粉橙色
                else -> "#43FFE8".toColorInt() to "#5AFF5C".toColorInt() // 默认青绿色
            }

            // 设置渐变背景
            val drawable = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(colors.first, colors.second)
            )
            // The 12 dp radius is scaled by display density, e.g. 36 px at density 3.0.
            drawable.cornerRadius = 12 * holder.itemView.resources.displayMetrics.density
            holder.binding.tvPeriodBadge.background = drawable

            // 设置文字颜色
            holder.binding.tvPeriodBadge.setTextColor(
                if (periodName.contains("忙") || periodName.contains("平峰")) Color.WHITE
                else "#333333".toColorInt()
            )
        } else {
            holder.binding.tvPeriodBadge.visibility = View.GONE
        }
    }

    /**
     * 获取数据数量
     */
    override fun getItemCount(): Int = items.size

    /**
     * 提交新数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<DurationHistoryItem>) {
        // Items are copied into the adapter's own list, so later changes to the caller's list have
        // no effect until the next submitList.
        items.clear()
        items.addAll(newItems)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * ViewHolder类
     */
    inner class DurationHistoryViewHolder(
        val binding: ItemDurationHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
