/*
 * Shows a two-column grid of games for one category tag, which can be limited to new games. The
 * list is paged. initView reads the arguments set by newInstance, builds the grid, then loads the
 * first page through GameListViewModel.loadGames. Pull-to-refresh repeats that load. The trailing
 * footer from LoadMoreHelper calls loadMoreData on scroll and on retry, which appends pages from
 * viewModel.loadMore. Both paths set the footer state: a page under 10 items ends paging, and an
 * error shows the retry footer.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.main.databinding.FragmentCategoryGameBinding
import com.braberio.watermelon.main.ui.game.GameAdapter
import com.braberio.watermelon.main.ui.game.GameListViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.ItemSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.settings.LanguageManager
import com.chad.library.adapter4.QuickAdapterHelper as LoadMoreHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * Category game fragment.
 * Displays the games of one category tag, optionally only new games,
 * paged with LoadMoreHelper.
 */
@AndroidEntryPoint
class CategoryGameFragment : Hilt_CategoryGameFragment<FragmentCategoryGameBinding>() {

    /**
     * Set in setupRecyclerView; any load before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GameAdapter
    private lateinit var loadMoreHelper: LoadMoreHelper
    private var isNew: Boolean = false
    private var tag: String = ""
    private val viewModel: GameListViewModel by viewModels()

    companion object {
        fun newInstance(tag: String = "", isNew: Boolean = false): CategoryGameFragment {
            return CategoryGameFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in initView.
                    putString("arg_tag", tag)
                    putBoolean("arg_is_new", isNew)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing argument leaves the tag as an empty string and isNew false.
            tag = it.getString("arg_tag", "") ?: ""
            isNew = it.getBoolean("arg_is_new", false)
        }

        // Must run before loadInitialData, because both load paths use adapter and loadMoreHelper.
        setupRecyclerView()

        // Load category data
        loadInitialData()

        // Pull-to-refresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadInitialData()
        }
    }

    private fun setupRecyclerView() {
        // Create GameAdapter
        adapter = GameAdapter()

        // Configure LoadMoreHelper
        loadMoreHelper = LoadMoreHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    loadMoreData()
                }

                override fun onFailRetry() {
                    loadMoreData()
                }
            })
            .build()

        // Create GridLayoutManager (2 columns)
        val gridLayoutManager = GridLayoutManager(activity, 2)
        // The wrapped adapter also holds the footer, so its view types are checked, not
        // GameAdapter's.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 is a game item; footer/state views span the full row
                return when (loadMoreHelper.adapter.getItemViewType(position)) {
                    // Game items take one of two columns, while the footer, with any other view
                    // type, fills the row; 7 games fill 4 rows, with the footer on a fifth.
                    0 -> 1
                    else -> 2
                }
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager

        // Add spacing decoration
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))

        // Set adapter
        binding.recyclerView.adapter = loadMoreHelper.adapter

        // Set click listener
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The click is ignored if the position has no item.
            if (item != null) {
                GameDetailServiceProvider.toGameDetail(requireContext(), item.gameID)
            }
        }
    }

    private fun loadMoreData() {
        lifecycleScope.launch {
            viewModel.loadMore(
                onError = { error ->
                    runBlocking(Dispatchers.Main) {
                        loadMoreHelper.trailingLoadState = LoadState.Error(Throwable(error))
                    }
                }
            ).collectLatest { newData ->
                if (newData.isNotEmpty()) {
                    // Appends to the current list; the first page was set with submitList.
                    adapter.addAll(newData)
                }
                // A full page of 10 keeps paging open; 7 or 0 items mark the end, so the footer
                // stops calling onLoad.
                loadMoreHelper.trailingLoadState = LoadState.NotLoading(newData.isEmpty() || newData.size < 10)
            }
        }
    }

    private fun loadInitialData() {
        // Read on each load, so a refresh uses the current language code.
        val currentLanguage = LanguageManager.getCurrentLanguageCode(requireContext())
        lifecycleScope.launch {
            viewModel.loadGames(
                type = tag,
                language = currentLanguage,
                isNewGames = isNew,
                onError = { error ->
                    runBlocking(Dispatchers.Main) {
                        loadMoreHelper.trailingLoadState = LoadState.Error(Throwable(error))
                        // Stops the refresh spinner on failure too, not only on success.
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            ).collectLatest { resultData ->
                adapter.submitList(resultData)
                loadMoreHelper.trailingLoadState = LoadState.NotLoading(resultData.isEmpty() || resultData.size < 10)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
