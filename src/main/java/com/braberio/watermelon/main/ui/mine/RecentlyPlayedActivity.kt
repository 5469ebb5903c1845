/*
 * Loads the signed-in user's game records for the current language and shows one row per game,
 * most recently stopped first. Opening the screen sets up the title bar, back button and list,
 * then starts a single load. Each list the view model emits is merged per game and either shown or
 * replaced by the empty-state text.
 */
package com.braberio.watermelon.main.ui.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.databinding.ActivityRecentlyPlayedBinding
import com.braberio.watermelon.main.ui.mine.viewmodel.MineViewModel
import app.adapter.RecentlyPlayedAdapter
import app.adapter.RecentlyPlayedItem
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.StatusBarHelper
import app.settings.LanguageManager
import app.settings.TokenStore
import tracking.ViewClickTracker
import toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/main/activity/recently_played")
@AndroidEntryPoint
class RecentlyPlayedActivity : Hilt_RecentlyPlayedActivity<ActivityRecentlyPlayedBinding>() {

    private val viewModel: MineViewModel by viewModels()
    private lateinit var adapter: RecentlyPlayedAdapter
    /**
     * Holds the running load so a new load or onDestroy can cancel it.
     */
    private var loadJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTitlePadding(this, binding.tvTitle)
        StatusBarHelper.setLightMode(this, false)

        binding.btnBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        adapter = RecentlyPlayedAdapter()
        binding.rvRecentlyPlayed.layoutManager = LinearLayoutManager(this)
        binding.rvRecentlyPlayed.adapter = adapter

        // The load starts after the adapter is attached because the collector submits into it.
        loadData()
    }

    private fun loadData() {
        val token = TokenStore.instance.getAccessToken()
        // Without a token the load is skipped, so the list and empty text keep the layout's
        // visibility.
        if (token.isNullOrEmpty()) {
            return
        }
        // Cancelling first stops two collectors from writing to the same views.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val language = LanguageManager.getCurrentLanguageCode(this@RecentlyPlayedActivity)
            // Fetch errors are shown as a toast, and each emitted list replaces the one on screen.
            viewModel.fetchGameRecords(language) { message ->
                ToastUtils.showToast(message)
            }.collect { gameRecords ->
                val items = buildItems(gameRecords)
                // On an empty result submitList is not called, so the adapter keeps its old rows
                // hidden.
                if (items.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.rvRecentlyPlayed.visibility = View.GONE
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    binding.rvRecentlyPlayed.visibility = View.VISIBLE
                    adapter.submitList(items)
                }
            }
        }
    }

    // One item per game: name, cover and stop time from its latest record, durations summed over all records.
    private fun buildItems(gameRecords: List<GameRecord>): List<RecentlyPlayedItem> {
        // Example: A(stop 10, 5), A(stop 30, 7), B(stop 20, 3) yields A with total 12 and last 30,
        // then B with total 3 and last 20.
        return gameRecords.groupBy { it.gameID }
            .map { (gameId, records) ->
                val latest = records.maxByOrNull { it.stopTime }!!
                RecentlyPlayedItem(
                    gameID = gameId,
                    name = latest.name,
                    coverImage = latest.coverImage,
                    totalDuration = records.sumOf { it.duration },
                    lastStopTime = latest.stopTime
                )
            }
            .sortedByDescending { it.lastStopTime }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }
}
