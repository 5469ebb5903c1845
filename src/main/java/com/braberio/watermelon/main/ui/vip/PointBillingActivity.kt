/*
 * Shows a point billing screen, built from a PointBillingResponse that VipViewModel loads and
 * publishes through its pointBilling LiveData. initView sets up the status bar and back button.
 * onViewReady starts the load and observes the result. Each non-null result goes to renderBilling,
 * which rebuilds three containers in code: one titled section per billing period, a standard list
 * of hourly point costs, and a big-screen list where each cost is doubled. The row and section
 * helpers only append views to the containers they are given.
 */
package com.braberio.watermelon.main.ui.vip

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import tracking.ViewClickTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.game.BillingPeriod
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.main.databinding.ActivityPointBillingBinding
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.DpUtils
import app.privilio.StatusBarHelper

/**
 * 积分计费展示页（纯展示）。
 */
@Route(path = "/main/point_billing")
@AndroidEntryPoint
class PointBillingActivity :
    Hilt_PointBillingActivity<ActivityPointBillingBinding>() {

    /**
     * Obtained through viewModels(), so the same VipViewModel instance survives configuration
     * changes while this activity is alive.
     */
    private val viewModel: VipViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarLightMode(this, true)
        // The status bar is made transparent, so this spacer view is sized to the status bar
        // height to keep the layout below it from drawing under the bar.
        binding.viewStatusBar.layoutParams =
            binding.viewStatusBar.layoutParams.apply {
                height = StatusBarHelper.getStatusBarHeight(this@PointBillingActivity)
            }
        binding.ivBack.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            finish()
        }
    }

    override fun onViewReady() {
        // The load is requested before observing. Null values are skipped, so whatever was last
        // rendered stays on screen.
        viewModel.loadPointBilling()
        viewModel.pointBilling.observe(this) { billing ->
            if (billing != null) {
                renderBilling(billing)
            }
        }
    }

    private fun renderBilling(billing: PointBillingResponse) {
        // Each container is cleared before it is rebuilt, so a second emission replaces the
        // earlier views instead of adding to them.
        binding.llPeriodsContainer.removeAllViews()
        // A divider goes before every section except the first, so three periods give two
        // dividers.
        billing.periods?.forEachIndexed { index, period ->
            addPeriodSection(period, index > 0)
        }

        binding.llStandardContainer.removeAllViews()
        // A missing ratio counts as 1.0 and a missing name becomes an empty label.
        billing.periods?.forEach { period ->
            addRatioRow(
                container = binding.llStandardContainer,
                name = period.name ?: "",
                ratio = period.ratio ?: 1.0,
                unit = billing.unit ?: "积分/小时"
            )
        }

        binding.llBigscreenContainer.removeAllViews()
        billing.periods?.forEach { period ->
            val ratio = (period.ratio ?: 1.0) * 2
            addRatioRow(
                container = binding.llBigscreenContainer,
                name = period.name ?: "",
                ratio = ratio,
                unit = billing.unit ?: "积分/小时"
            )
        }
    }

    private fun addPeriodSection(period: BillingPeriod, showDivider: Boolean) {
        if (showDivider) {
            val divider = android.view.View(this).apply {
                // A 1-pixel-tall line, inset 16dp from each side of the container.
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1
                ).apply {
                    marginStart = DpUtils.dpToPx(this@PointBillingActivity, 16f)
                    marginEnd = DpUtils.dpToPx(this@PointBillingActivity, 16f)
                }
                setBackgroundColor(Color.parseColor("#EEEEEE"))
            }
            binding.llPeriodsContainer.addView(divider)
        }

        val section = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                DpUtils.dpToPx(this@PointBillingActivity, 16f),
                DpUtils.dpToPx(this@PointBillingActivity, 14f),
                DpUtils.dpToPx(this@PointBillingActivity, 16f),
                DpUtils.dpToPx(this@PointBillingActivity, 14f)
            )
        }

        val nameTv = TextView(this).apply {
            text = period.name ?: ""
            setTextColor(Color.parseColor("#111111"))
            textSize = 15f
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
        section.addView(nameTv)

        val timeTv = TextView(this).apply {
            // Missing start or end times become empty text; for example, start "08:00" with no end
            // reads "时间段为每日 08:00-".
            text = "时间段为每日 ${period.start ?: ""}-${period.end ?: ""}"
            setTextColor(Color.parseColor("#888888"))
            textSize = 13f
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DpUtils.dpToPx(this@PointBillingActivity, 4f)
            }
        }
        section.addView(timeTv)

        binding.llPeriodsContainer.addView(section)
    }

    private fun addRatioRow(
        container: android.widget.LinearLayout,
        name: String,
        ratio: Double,
        unit: String
    ) {
        val row = TextView(this).apply {
            // Whole numbers print without a decimal part: 2.0 equals its Long value and shows as
            // "2", while 1.5 shows as "1.5".
            text = "$name：每小时消耗${if (ratio == ratio.toLong().toDouble()) ratio.toLong().toString() else ratio.toString()}积分"
            setTextColor(Color.parseColor("#555555"))
            textSize = 14f
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DpUtils.dpToPx(this@PointBillingActivity, 6f)
            }
        }
        container.addView(row)
    }
}
