package com.braberio.watermelon.main.ui.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.main.databinding.ActivityConsumptionDetailsBinding
import com.braberio.watermelon.main.ui.mine.viewmodel.ConsumptionDetailsViewModel
import app.adapter.DurationHistoryAdapter
import app.privilio.StatusBarHelper
import app.resource.StringResources
import app.settings.UserManager
import dagger.hilt.android.AndroidEntryPoint
import tracking.ViewClickTracker
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 消费明细：积分余额与积分变更记录
 */
@Route(path = "/main/activity/consumption_details")
@AndroidEntryPoint
class ConsumptionDetailsActivity : Hilt_ConsumptionDetailsActivity<ActivityConsumptionDetailsBinding>() {

    private val viewModel: ConsumptionDetailsViewModel by viewModels()
    private val adapter = DurationHistoryAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTitlePadding(this, binding.tvTitle)
        StatusBarHelper.setLightMode(this, false)
        binding.tvTitle.setText(StringResources.consumption_details_title)

        binding.btnBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        UserManager.userInfo?.let { userInfo ->
            binding.tvRemainingValue.text = BigDecimal.valueOf(userInfo.points)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
        // 滑到底部时加载下一页
        binding.rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.fetchHistory(loadMore = true)
                }
            }
        })

        viewModel.history.observe(this) { items ->
            binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(items)
        }
        viewModel.fetchHistory()
    }
}
