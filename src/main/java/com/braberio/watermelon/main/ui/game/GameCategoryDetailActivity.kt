/*
 * Shows a paged list of games for one category, whose name comes from the intent extra and is used
 * both as the screen title and as the query type. GameListViewModel supplies the data, GameAdapter
 * renders it, and a paging helper adds a trailing load-state footer under the list. initView
 * builds the list and then starts the first load. Pull-to-refresh repeats that first load, and the
 * footer's load and retry callbacks fetch further pages. Any batch with fewer than 10 games marks
 * the end of the list.
 */
package com.braberio.watermelon.main.ui.game

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.main.databinding.ActivityGameCategoryDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.chad.library.adapter4.QuickAdapterHelper as PagingHelper
import com.chad.library.adapter4.loadState.LoadState as PageLoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import app.settings.LanguageManager
import resource.R
import app.privilio.StatusBarHelper
import tracking.ViewClickTracker

@AndroidEntryPoint
class GameCategoryDetailActivity : Hilt_GameCategoryDetailActivity<ActivityGameCategoryDetailBinding>() {

    private val viewModel: GameListViewModel by viewModels()
    private lateinit var adapter: GameAdapter
    private lateinit var pagingHelper: PagingHelper
    private var categoryName: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // 沉浸式状态栏处理
        StatusBarHelper.applyStatusBarInsets(this, binding.clToolbar)

        // A missing extra leaves an empty string, which is still sent to loadGames as the type.
        categoryName = intent.getStringExtra("CATEGORY_NAME") ?: ""
        binding.tvTitle.text = categoryName

        // 设置返回按钮
        binding.ivBack.setOnClickListener { onBackClick(it) }

        // The list must be set up before the first load, because the collector and error callbacks
        // use the lateinit adapter and pagingHelper.
        setupRecyclerView()
        loadInitialData()

        // 设置下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * 返回按钮点击处理
     */
    fun onBackClick(v: View) {
        ViewClickTracker.trackClick(v)
        finish()
    }


    /**
     * 分页加载更多数据
     */
    fun onLoadMore() {
        loadMoreData()
    }

    /**
     * 下拉刷新回调
     */
    fun onRefresh() {
        loadInitialData()
    }

    private fun loadInitialData() {
        val language = LanguageManager.getCurrentLanguageCode(this)
        // The new-games flag is set only when the category text equals the localized section
        // string exactly.
        val isNewGames = categoryName == getString(R.string.section_new_online)

        lifecycleScope.launch {
            // For example, a batch of 10 games gives NotLoading(false), so the footer can ask for
            // more. A batch of 7 or 0 gives NotLoading(true), which ends paging.
            viewModel.loadGames(
                type = categoryName,
                language = language,
                isNewGames = isNewGames,
                onError = { error ->
                    showInitialError(error)
                }
            ).collectLatest { games ->
                adapter.submitList(games)
                // 返回数量不足一页时视为最后一页
                pagingHelper.trailingLoadState = PageLoadState.NotLoading(
                        games.isEmpty() || games.size < 10
                    )
                // The refresh spinner is cleared only here, when a batch arrives, or in
                // showInitialError.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun showInitialError(error: String) {
        // runBlocking holds the calling thread until the footer and spinner updates have run on
        // the main dispatcher.
        runBlocking(Dispatchers.Main) {
            pagingHelper.trailingLoadState = PageLoadState.Error(Throwable(error))
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun loadMoreData() {
        lifecycleScope.launch {
            viewModel.loadMore(
                onError = { error ->
                    showMoreError(error)
                }
            ).collectLatest { newGames ->
                if (newGames.isNotEmpty()) {
                    // An empty batch adds nothing to the list but still sets the footer to its end
                    // state below.
                    adapter.addAll(newGames)
                }
                // 返回数量不足一页时视为最后一页
                pagingHelper.trailingLoadState = PageLoadState.NotLoading(
                        newGames.isEmpty() || newGames.size < 10
                    )
            }
        }
    }

    /**
     * Unlike the initial-load error, this leaves the refresh spinner as it is.
     */
    private fun showMoreError(error: String) {
        runBlocking(Dispatchers.Main) {
            pagingHelper.trailingLoadState = PageLoadState.Error(Throwable(error))
        }
    }

    private fun setupRecyclerView() {
        adapter = GameAdapter().apply {
            setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }
        }

        pagingHelper = PagingHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Both the first load-more and a retry after an error go through the same
                // loadMoreData path.
                override fun onLoad() = onLoadMore()
                override fun onFailRetry() = onLoadMore()
            })
            .build()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The RecyclerView gets the helper's adapter, which includes the footer, not the bare
        // GameAdapter.
        binding.recyclerView.adapter = pagingHelper.adapter
    }

    /**
     * 列表项点击回调
     */
    fun onItemClick(position: Int) {
        // A position with no item returns early, and no navigation happens.
        val gameBean = adapter.getItem(position) ?: return
        GameDetailServiceProvider.toGameDetail(this, gameBean.gameID)
    }

}
