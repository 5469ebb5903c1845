/*
 * Pages through game search results: fetchGames starts a search and records its keyword, language
 * and page, then loadNextPage asks the repository for the following page with those stored values.
 * Call fetchGames first; otherwise loadNextPage searches an empty keyword from page 1.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.model.game.GameBean
import kotlinx.coroutines.flow.Flow

class GameListViewModel (
    private val gameDetailRepository: GameRepository
) : ViewModel() {

    private var keyword = ""
    private var language = ""

    private var currentPage = 0
    fun fetchGames(
        type:String="",
        keyword:String,
        language:String,
        pageCount:Int=0,
        onError: (x:String)->Unit
    ): Flow<List<GameBean>> {
        this.keyword = keyword
        currentPage=pageCount
        this.language = language
        return gameDetailRepository.searchGames(type, keyword, language, pageCount,onError)
    }

    fun loadNextPage(
        onError: (x:String)->Unit
    ): Flow<List<GameBean>> {
        // Increments before the request: after fetchGames with pageCount 0, two calls ask for
        // pages 1 and 2.
        ++currentPage
        // The type is not stored, so later pages always search with an empty type.
        return gameDetailRepository.searchGames(
            type = "",
            keyword = keyword,
            language = language,
            currentPage,
            onError
        )
    }

    fun loadLanguageGames(language: String):Flow<List<GameBean>>{
        return gameDetailRepository.getGameList(language)
    }
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }
}
