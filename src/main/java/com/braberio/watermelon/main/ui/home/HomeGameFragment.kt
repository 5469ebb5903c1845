/*
 * Shows a two-column grid with a banner section above a paged hot-games list, joined in one
 * RecyclerView. Games load only after the parent fragment's shared view model reports privacy
 * agreement, and then only once per fragment instance, by passing the current language code to the
 * game view model. Banners and games arrive through LiveData and go to their own adapters. The
 * trailing load-state helper asks the view model for more pages. The observers use adapters that
 * setupAdapters builds in initView, so initView has to run first.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.databinding.FragmentGame2Binding
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel
import app.home.ui.GameListAdapter
import app.home.ui.SectionBannerAdapter
import app.decoration.ItemSpacingDecoration
import app.settings.LanguageManager
import logging.AppLog
import com.chad.library.adapter4.QuickAdapterHelper as MouseSensitivitySettings
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeGameFragment : Hilt_HomeGameFragment<FragmentGame2Binding>() {

    companion object {
        fun newInstance(): HomeGameFragment {
            return HomeGameFragment().apply {
                // An empty Bundle means arguments is never null for instances made here.
                arguments = Bundle()
            }
        }
    }

    private val gameViewModel: HomeGameViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this fragment sees the same privacyAgreed stream as the
     * parent; requireParentFragment throws if the fragment has no parent.
     */
    private val listViewModel: HomeViewModel by viewModels({ requireParentFragment() })

    private lateinit var bannerAdapter: SectionBannerAdapter
    private lateinit var hotGameAdapter: GameListAdapter
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * Adds a trailing load-state footer to hotGameAdapter; its adapter, not hotGameAdapter itself,
     * goes into concatAdapter.
     */
    private lateinit var hotGameHelper: MouseSensitivitySettings

    /**
     * Set before the request starts, so further true emissions from privacyAgreed, such as after
     * the view is recreated, do not request again.
     */
    private var hasLoadedData = false

    private fun onBannersLoaded(list: List<BannerBean>) {
        AppLog.i("首页Banner数量：${list.size}")
        bannerAdapter.setBanners(list)
    }

    private fun onHotGamesLoaded(list: List<GameBean>) {
        hotGameAdapter.submitList(list)
        // No further pages when the result is empty, shorter than a full page, or the view model reports no more
        val noMore = list.isEmpty() || list.size < 20 || !gameViewModel.isHasMore()
        // Example: 12 games gives noMore true, so no more pages load; 20 games with isHasMore true
        // gives false, so the footer can call onLoad.
        hotGameHelper.trailingLoadState = LoadState.NotLoading(noMore)
    }

    private fun setupAdapters() {
        requireContext()
        bannerAdapter = SectionBannerAdapter()
        hotGameAdapter = GameListAdapter(false)
        hotGameHelper = MouseSensitivitySettings.Builder(hotGameAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() { gameViewModel.loadMore() }
                // A retry runs the same loadMore call as a normal page load.
                override fun onFailRetry() { gameViewModel.loadMore() }
            })
            .build()
        // Without isolated view types, concatAdapter reports each child's own view types
        // unchanged, and the span lookup below depends on that.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        concatAdapter = ConcatAdapter(config, bannerAdapter, hotGameHelper.adapter)
    }

    /** 在隐私政策通过后调用 */
    private fun loadGamesData() {
        AppLog.i("HomeGameFragment loadGamesData 被调用, hasLoadedData=$hasLoadedData")
        if (hasLoadedData) {
            AppLog.i("HomeGameFragment 已经加载过数据，跳过")
            return
        }
        hasLoadedData = true
        val language = LanguageManager.getCurrentLanguageCode(requireContext())
        AppLog.i("HomeGameFragment 开始请求游戏数据, language=$language")
        gameViewModel.changeLanguage(language)
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // View type 0 takes one column, every other item spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: an item of view type 0 gets span 1, so two sit side by side; an item of
            // view type 1 gets span 2 and fills the row.
            override fun getSpanSize(position: Int): Int =
                if (concatAdapter.getItemViewType(position) == 0) 1 else 2
        }
        binding.recyclerViewMain.apply {
            this.layoutManager = layoutManager
            adapter = concatAdapter
            setItemViewCacheSize(20)
            addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupAdapters()
        setupRecyclerView()
    }

    override fun initData() {
        AppLog.i("HomeGameFragment initData 开始")

        // Collection stops when the view is destroyed and starts again with the next view, which
        // is why loadGamesData checks hasLoadedData.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.privacyAgreed.collect { agreed ->
                AppLog.i("HomeGameFragment 收到 privacyAgreed 通知: $agreed")
                if (agreed) loadGamesData()
            }
        }

        gameViewModel.banners.observe(viewLifecycleOwner) { list ->
            onBannersLoaded(list)
        }
        gameViewModel.hotGames.observe(viewLifecycleOwner) { list ->
            onHotGamesLoaded(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
