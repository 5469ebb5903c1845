/*
 * Drives a game search screen in which typed text, the search button and the keyboard's search
 * action all reach searchGame. searchGame asks GameListViewModel for matching games and shows them
 * in a paged list, and that list's trailing footer calls loadMoreSearchGame for further pages.
 * Each search takes a token from searchHistory, and every collector checks it against the field's
 * current text before touching the UI, so results of a superseded query are dropped. An empty
 * result leads to showEmptyRecommendations, which either toasts or fills a panel of recommended
 * games with a timeout and a retry. The three job fields are cancelled or checked before new work
 * starts, so stale collectors stop updating views.
 */
package com.braberio.watermelon.main.ui.activity

import app.analytics.GameAnalytics
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivitySearchBinding
import com.braberio.watermelon.main.ui.game.GameListViewModel
import app.core.InputTokenTracker
import app.core.RegionCheck
import dagger.hilt.android.AndroidEntryPoint
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.LanguageManager
import logging.AppLog
import org.json.JSONObject
import toast.ToastUtils
import tracking.ViewClickTracker
import app.privilio.ImageLoadUtils
import app.privilio.SpaceInputFilter
import app.privilio.StatusBarHelper

@Route(path = "/main/activity/search")
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {
    private val viewModel: GameListViewModel by viewModels()
    /**
     * Holds the result rows, but the RecyclerView is given searchAdapterHelper's adapter, which
     * wraps this one and adds the trailing load-state footer.
     */
    private lateinit var searchAdapter: BaseQuickAdapter<GameBean, QuickViewHolder>
    private lateinit var searchAdapterHelper: QuickAdapterHelper
    private lateinit var recommendationAdapter: BaseQuickAdapter<GameBean, QuickViewHolder>
    /**
     * Runs the first-page search; cancelled by each new search and when the field is cleared, and
     * checked by loadMoreSearchGame so paging waits for it to finish.
     */
    private var searchJob: Job? = null
    private var recommendationJob: Job? = null
    /**
     * At most one load-more runs at a time because loadMoreSearchGame returns while this job is
     * active.
     */
    private var loadMoreJob: Job? = null
    private val searchHistory = InputTokenTracker()
    /**
     * Token of the last search that passed issueToken, captured by loadMoreSearchGame so its pages
     * are filtered against the same search.
     */
    private var latestToken: Long = 0L
    /**
     * Set only when recommendations are actually shown and sent with the recommendation click
     * analytics.
     */
    private var currentKeyword: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setToolbar(this, binding.toolbar)
        StatusBarHelper.setLightMode(this, false)
        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            finish()
        }

        setupRecommendationList()
        setupSearchRecycler()

        binding.editSearch.filters = arrayOf(SpaceInputFilter())
    }

    private fun setupRecommendationList() {
        // Recommendations are laid out in two columns.
        binding.recyclerViewEveryonePlaying.layoutManager = GridLayoutManager(this, 2)
        recommendationAdapter = object : BaseQuickAdapter<GameBean, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_search_play_top, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameBean?) {
                holder.setText(R.id.tv_game_name, item?.displayName)
                // A null logo is passed on as an empty string rather than null.
                ImageLoadUtils.loadWithCoil(holder.getView(R.id.iv_game_icon), item?.logo ?: "")
            }
        }.setOnItemClickListener { _, _, position ->
            val gameBean = recommendationAdapter.getItem(position) ?: return@setOnItemClickListener
            // Position is reported 1-based, so the first tile (adapter position 0) is sent as 1.
            GameAnalytics.trackEvent(
                "search_empty_recommend_click",
                JSONObject()
                    .put("keyword", currentKeyword)
                    .put("game_id", gameBean.gameID)
                    .put("position", position + 1),
            )
            GameAnalytics.trackGameClick(
                gameBean.displayName,
                gameBean.gameID,
                "search_empty",
            )
            GameDetailServiceProvider.toGameDetail(this, gameBean.gameID)
        }
        binding.recyclerViewEveryonePlaying.adapter = recommendationAdapter
    }

    private fun setupSearchRecycler() {
        binding.recyclerViewSearch.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSearch.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each result row gets 20 dp on the left and 12 dp below, and only the row at
                // adapter position 0 also gets 15 dp above, so the list starts lower without
                // adding gaps between rows.
                outRect.left = dpToPx(20f)
                outRect.bottom = dpToPx(12f)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dpToPx(15f)
                }
            }
        })
        searchAdapter = object : BaseQuickAdapter<GameBean, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_search_result, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameBean?) {
                holder.setText(R.id.tv_game_name, item?.name)
                // Result icons are drawn with 5 dp rounded corners through a Coil transformation.
                ImageLoadUtils.loadWithCoil(holder.getView(R.id.iv_game_icon), item?.logo) {
                    transformations(RoundedCornersTransform(dpToPx(5f).toFloat()))
                }
            }
        }.setOnItemClickListener { adapter, _, position ->
            val gameBean = adapter.getItem(position) ?: return@setOnItemClickListener
            // A result without a gameID is ignored on click.
            gameBean.gameID?.let { GameDetailServiceProvider.toGameDetail(this, it) }
        }
        searchAdapterHelper = QuickAdapterHelper.Builder(searchAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Called by the trailing footer when the list nears its end, and
                // loadMoreSearchGame decides whether a page is fetched.
                override fun onLoad() {
                    loadMoreSearchGame()
                }
                override fun onFailRetry() {
                    AppLog.logWarning("onFailRetry")
                }
            })
            .build()
        binding.recyclerViewSearch.adapter = searchAdapterHelper.adapter

        // Each non-empty change starts a search with force left false. Clearing the field resets
        // the tracker, cancels both search jobs, closes the empty panel, hides the list and clears
        // the view model's keyword.
        binding.editSearch.setOnTextChangedListener { text ->
            if (text!!.isNotEmpty()) {
                searchGame(text)
            } else {
                searchHistory.reset()
                searchJob?.cancel()
                loadMoreJob?.cancel()
                hideEmptyPanel()
                binding.recyclerViewSearch.visibility = View.GONE
                viewModel.setKeyword("")
            }
        }
        binding.btnSearch.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            // The button and the IME search action pass force = true to issueToken, which the
            // text-change path does not.
            searchGame(binding.editSearch.text.toString(), true)
            hideKeyboard()
        }
        // Returning true consumes only the search action, and other IME actions fall through to
        // default handling.
        binding.editSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGame(textView.text.toString(), true)
                hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun searchGame(searchText: String, force: Boolean = false) {
        // Reached from the button or IME action with an empty field, since the text-change path
        // only calls this for non-empty text.
        if (searchText.isEmpty()) {
            ToastUtils.show(getString(R.string.search_input_empty))
            return
        }
        // When issueToken returns null nothing else happens: running jobs are kept and no request
        // is made.
        val parseResult = searchHistory.issueToken(searchText, force) ?: return
        latestToken = parseResult
        // Older result and paging collectors are cancelled before the new search starts so they
        // cannot write into the list.
        searchJob?.cancel()
        loadMoreJob?.cancel()
        // hideEmptyPanel also cancels any pending recommendation request.
        hideEmptyPanel()
        searchJob = lifecycleScope.launch {
            // The error callback launches a child of searchJob to show the toast, so it is
            // cancelled along with the search.
            viewModel.fetchGames(
                "",
                searchText,
                LanguageManager.getCurrentLanguageCode(this@SearchActivity),
            ) { errorInfo ->
                launch {
                    ToastUtils.show(errorInfo)
                }
            }.collectLatest { list ->
                if (!searchHistory.matchesToken(parseResult, binding.editSearch.text.toString())) {
                    // Skips this emission when matchesToken rejects the token for the text now in
                    // the field, leaving the list to the newer search.
                    return@collectLatest
                }

                if (list.isEmpty()) {
                    GameAnalytics.trackSearchGame(searchText, false)
                    searchAdapter.submitList(emptyList())
                    binding.recyclerViewSearch.visibility = View.GONE
                    showEmptyRecommendations(searchText, parseResult)
                } else {
                    GameAnalytics.trackSearchGame(searchText, true)
                    searchAdapter.submitList(list)
                    if (binding.recyclerViewSearch.visibility != View.VISIBLE) {
                        binding.recyclerViewSearch.visibility = View.VISIBLE
                    }
                    // The footer is marked as finished when the page size differs from 10. For
                    // example, 7 results end paging, while exactly 10 allow onLoad to fetch more.
                    searchAdapterHelper.trailingLoadState = LoadState.NotLoading(list.size != 10)
                }
            }
        }
    }

    private fun loadMoreSearchGame() {
        // Paging is skipped while the list is hidden, while the first-page search is still
        // running, or while another load-more is active.
        if (binding.recyclerViewSearch.visibility != View.VISIBLE) return
        if (searchJob?.isActive == true) return
        if (loadMoreJob?.isActive == true) return
        val expectedToken = latestToken
        loadMoreJob = lifecycleScope.launch {
            // On error the footer is switched to an Error state carrying the message, as well as
            // showing a toast.
            viewModel.loadMoreGames { errorInfo ->
                runBlocking(Dispatchers.Main) {
                    ToastUtils.show(errorInfo)
                    searchAdapterHelper.trailingLoadState = LoadState.Error(Error(errorInfo))
                }
            }
                .collectLatest { list ->
                    if (!searchHistory.matchesToken(expectedToken, binding.editSearch.text.toString())) {
                        return@collectLatest
                    }
                    if (list.isNotEmpty()) {
                        // Pages are appended to the current list, and an empty page adds nothing
                        // but still updates the footer below.
                        searchAdapter.addAll(list)
                    }
                    // Uses the same rule as the first page: any size other than 10 marks the end,
                    // so an empty page also stops paging.
                    searchAdapterHelper.trailingLoadState = LoadState.NotLoading(list.size != 10)
                }
        }
    }

    private fun showEmptyRecommendations(keyword: String, token: Long) {
        // Also guards retry clicks: once the field text no longer matches the token, the panel is
        // not reopened.
        if (!searchHistory.matchesToken(token, binding.editSearch.text.toString())) return
        // Outside the Chinese region, as reported by RegionCheck, only a no-result toast is shown
        // and the panel stays closed.
        if (!RegionCheck.isChineseRegion()) {
            ToastUtils.show(getString(R.string.search_no_result))
            return
        }
        // A previous recommendation request, including an earlier attempt from the retry button,
        // is cancelled before a new one starts.
        recommendationJob?.cancel()
        binding.recyclerViewSearch.visibility = View.GONE
        binding.emptySearchPanel.visibility = View.VISIBLE
        binding.tvRecentSearch.text = getString(R.string.retention_search_empty, keyword)
        binding.recommendationStatus.text = "正在加载推荐游戏…"
        binding.recommendationStatus.visibility = View.VISIBLE
        binding.recyclerViewEveryonePlaying.visibility = View.GONE
        binding.recommendationRetry.visibility = View.GONE
        // The listener is replaced on every call so that retry re-runs with this keyword and
        // token.
        binding.recommendationRetry.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            showEmptyRecommendations(keyword, token)
        }
        recommendationJob = lifecycleScope.launch {
            // Remains false when the request times out, fails, or yields only empty lists while
            // the token still matches, and in those cases the retry state below is shown.
            var shown = false
            // Give the recommendation request 8 seconds before offering a retry
            withTimeoutOrNull(8_000L) {
                // catch swallows any error from the flow, so a failure ends collection quietly and
                // is handled by the shown check after the timeout block.
                viewModel.fetchRecommendGames(LanguageManager.getCurrentLanguageCode(this@SearchActivity))
                    .catch { }
                    .collectLatest { list ->
                        if (searchHistory.matchesToken(token, binding.editSearch.text.toString()) &&
                            list.isNotEmpty()
                        ) {
                            currentKeyword = keyword
                            // At most the first six recommended games are shown.
                            recommendationAdapter.submitList(list.take(6))
                            binding.tvRecentSearch.text = getString(R.string.retention_search_empty, keyword)
                            binding.recommendationStatus.visibility = View.GONE
                            binding.recommendationRetry.visibility = View.GONE
                            binding.recyclerViewEveryonePlaying.visibility = View.VISIBLE
                            shown = true
                        }
                    }
            }
            // The failure message and retry button appear only if nothing was shown and the field
            // still matches this search.
            if (!shown && searchHistory.matchesToken(token, binding.editSearch.text.toString())) {
                binding.recommendationStatus.text = "推荐暂时加载失败，请重试"
                binding.recommendationStatus.visibility = View.VISIBLE
                binding.recommendationRetry.visibility = View.VISIBLE
            }
        }
    }

    private fun hideEmptyPanel() {
        // Cancels any pending recommendation request so it cannot reopen the panel after it is
        // hidden.
        recommendationJob?.cancel()
        binding.emptySearchPanel.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Adapters are detached so the RecyclerViews no longer reference them after the screen is
        // destroyed.
        binding.recyclerViewSearch.adapter = null
        binding.recyclerViewEveryonePlaying.adapter = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Focus and the soft keyboard are requested 100 ms after each resume rather than at once.
        binding.editSearch.postDelayed({
            binding.editSearch.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus there is no window token, so the method returns without doing
        // anything.
        imm.hideSoftInputFromWindow((currentFocus ?: return).windowToken, 0)
    }
}
