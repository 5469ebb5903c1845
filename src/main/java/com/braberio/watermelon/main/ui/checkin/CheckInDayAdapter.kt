/*
 * Binds each day item into a grid cell of item_check_in_day in one of three styles: checked,
 * today's pending day, or a future day. isChecked is tested before isToday, so a day flagged as
 * both shows as checked. Each branch sets the number text, both text colors and a new background,
 * so a recycled cell keeps nothing from the day it showed before. Corner radii are given in dp and
 * scaled to pixels by screen density.
 */
package com.braberio.watermelon.main.ui.checkin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.main.R

/**
 * Holds no state of its own; the activity replaces the whole list through submitList each time the
 * status changes.
 */
class CheckInDayAdapter : BaseQuickAdapter<CheckInDayItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_check_in_day, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: CheckInDayItem?) {
        // A null item leaves the recycled cell as it was.
        data?.let { item ->
            val tvDayNum = holder.getView<TextView>(R.id.tv_day_num)
            val tvDayLabel = holder.getView<TextView>(R.id.tv_day_label)
            val layoutDay = holder.getView<LinearLayout>(R.id.layout_day)

            // Show reward value
            tvDayLabel.text = "第${item.dayNum}天：${item.reward}分钟"

            if (item.isChecked) {
                // Already checked in → green
                tvDayNum.text = "✓"
                tvDayNum.setTextColor(Color.WHITE)
                tvDayLabel.setTextColor(Color.WHITE)
                applyRoundedBackground(layoutDay, Color.parseColor("#4CAF50"), 8f)
            } else if (item.isToday) {
                // Current pending day → highlighted with outline
                tvDayNum.text = item.dayNum.toString()
                tvDayNum.setTextColor(Color.parseColor("#6DEF79"))
                tvDayLabel.setTextColor(Color.parseColor("#6DEF79"))
                val gradientDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#1A6DEF79"))
                    // The stroke width is passed in pixels without density scaling, unlike the
                    // corner radius below it.
                    setStroke(2, Color.parseColor("#6DEF79"))
                    cornerRadius = 8f * context.resources.displayMetrics.density
                }
                layoutDay.background = gradientDrawable
            } else {
                // Future day → neutral dark
                tvDayNum.text = item.dayNum.toString()
                tvDayNum.setTextColor(Color.parseColor("#999999"))
                tvDayLabel.setTextColor(Color.parseColor("#888888"))
                applyRoundedBackground(layoutDay, Color.parseColor("#1E1E1E"), 8f)
            }
        }
    }

    private fun applyRoundedBackground(view: LinearLayout, color: Int, radiusDp: Float) {
        // Example: 8 dp at density 2.0 gives a 16 px corner radius.
        val density = view.context.resources.displayMetrics.density
        val drawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radiusDp * density
        }
        view.background = drawable
    }
}
