/*
 * Supplies the game list screen with flows of GameBean lists from two repositories and remembers
 * the last query so that later pages can be requested. loadGames sets up a category list or a hot
 * list, and loadMore pages through it. fetchGames starts a keyword search, and loadMoreGames pages
 * through that search. Both pairs share the page counter and language, so calling one starter
 * changes where the other paging path continues.
 */
package com.braberio.watermelon.main.ui.game

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.model.game.GameBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.AppLog

class GameListViewModel(
    private val gameDetailRepository: GameRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {
    /**
     * This is the page index for both paging paths. loadGames resets it to 0, fetchGames sets it
     * to pageCount, and each load-more call raises it by one before it requests a page.
     */
    private var page = 0
    private var type = ""
    private var language = ""
    private var isNew = false  // 是否是最新上架模式
    private var keyword = ""


    /**
     * Call this before loadMore, because it stores type, language and isNew. In hot mode, a null
     * failure reason reaches onError as "Unknown error".
     */
    fun loadGames(type: String, language: String, isNewGames: Boolean, onError: (String) -> Unit): Flow<List<GameBean>> {
        this.page = 0
        this.type = type
        this.language = language
        this.isNew = isNewGames
        return if (isNewGames) {
            homeRepository.getHotGames(language) { reason -> onError(reason ?: "Unknown error") }
        } else {
            gameDetailRepository.fetchGames(type, "", language, 0, onError)
        }
    }

    /**
     * Searches games by keyword from page pageCount; loadMoreGames continues this search.
     */
    fun fetchGames(type: String = "", keyword: String, language: String, pageCount: Int = 0, onError: (String) -> Unit): Flow<List<GameBean>> {
        this.keyword = keyword
        this.page = pageCount
        this.language = language
        return gameDetailRepository.searchGames(type, keyword, language, pageCount, onError)
    }

    /**
     * The page is pre-incremented, so the first call after fetchGames with pageCount 0 requests
     * page 1. The type is always empty here, whatever type fetchGames was given.
     */
    fun loadMoreGames(onError: (String) -> Unit): Flow<List<GameBean>> =
        gameDetailRepository.searchGames("", keyword, language, ++page, onError)

    /**
     * Failures are only logged through AppLog and are never passed back to the caller.
     */
    fun fetchRecommendGames(language: String): Flow<List<GameBean>> =
        homeRepository.getRecommend(language, { reason -> AppLog.e("fetchRecommendGames error: $reason") })

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun loadMore(onError: (String) -> Unit): Flow<List<GameBean>> {
        // 上拉加载仅在 fetchGames 模式下生效
        return if (isNew) {
            // 热门模式不支持上拉加载
            flowOf(emptyList())
        } else {
            // The page is raised before the request, so the first call after loadGames (page 0)
            // asks for page 1.
            page++
            gameDetailRepository.fetchGames(type, "", language, page, onError)
        }
    }
}
