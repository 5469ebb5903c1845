/*
 * Holds home-screen state for one language: a paged list of recommended games and a banner list,
 * fetched from HomeRepository in viewModelScope and published through LiveData. changeLanguage
 * must run first. It resets paging, requests page 1 and starts collecting banners. loadMore then
 * asks for the next page, guarded by the shared currentLang, isLoading, hasMore and currentPage
 * fields, and appends what arrives. hotGames and games() expose the same list.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import logging.AppLog

class HomeGameViewModel(private val homeRepository: HomeRepository) : ViewModel() {
    private val _banners = MutableLiveData<List<BannerBean>>()
    
    private val _latestGames = MutableLiveData<List<GameBean>>()
    
    private val _recommendGames = MutableLiveData<List<GameBean>>()
    
    private val _categories = MutableLiveData<List<Any>>()
    
    private val _categoryGames = MutableLiveData<List<GameBean>>()

    private val _games = MutableLiveData<List<GameBean>>()

    /**
     * Blank until changeLanguage runs, and loadMore does nothing while it is blank.
     */
    private var currentLang: String = ""
    /**
     * Advanced only when a page is collected, so after a failed request loadMore asks for the same
     * page again.
     */
    private var currentPage: Int = 1
    private var isLoading: Boolean = false
    private var hasMore: Boolean = true

    /**
     * 切换语言并重置分页，加载推荐与横幅
     */
    fun changeLanguage(language: String) {
        // Clearing isLoading lets the new language's page 1 start even if an earlier request is
        // still running.
        currentLang = language
        currentPage = 1
        hasMore = true
        isLoading = false

        // 推荐（分页请求）
        loadRecommendGames(reset = true, page = currentPage)

        viewModelScope.launch {
            homeRepository.getBanners(language) { msg -> AppLog.e("getBanner error: $msg") }.collect { banners ->
                _banners.value = banners
            }
        }
    }

    /**
     * 加载更多推荐游戏（分页）
     */
    fun loadMore() {
        // Skips while a request is in flight or after the last page came back short.
        if (currentLang.isBlank() || isLoading || !hasMore) return
        loadRecommendGames(reset = false, page = currentPage + 1)
    }

    fun isHasMore() = hasMore

    val banners: LiveData<List<BannerBean>> get() = _banners

    val hotGames: LiveData<List<GameBean>> get() = _games

    fun banners(): LiveData<List<BannerBean>> = _banners

    fun games(): LiveData<List<GameBean>> = _games

    companion object {}

    private fun loadRecommendGames(reset: Boolean, page: Int) {
        // 避免重复请求
        if (isLoading) return
        isLoading = true
        viewModelScope.launch {
            homeRepository.getRecommend(currentLang, { msg -> AppLog.e("_recommendGames error: $msg") }, page, 20)
                .catch { e ->
                    AppLog.e("_recommendGames exception: ${e.message}")
                    // Re-emit the current list so observers leave the loading state and can retry.
                    isLoading = false
                    _games.value = _games.value ?: emptyList()
                }
                .onCompletion {
                    isLoading = false
                }
                .collect { list ->
                    currentPage = page
                    // A full page of 20 means more may follow, while a page of 12 marks the end.
                    hasMore = list.size >= 20
                    // When appending, 20 existing items plus a 20-item page give 40, and a reset
                    // replaces the list instead.
                    val newList = if (reset) list else (_games.value ?: emptyList()) + list
                    _games.value = newList
                }
        }
    }
}
