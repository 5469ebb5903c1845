/*
 * Keeps a games list in a state flow, exposed as o00Ooo_2, plus empty type, keyword and language
 * fields; both repositories are only held, and no calls are made here.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.HomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.o00Ooo_2

class GameDetailViewModel(
    private val gameDetailRepository: GameRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val mutableGames = MutableStateFlow<List<Any>>(emptyList())
    private val games: o00Ooo_2<List<Any>> = mutableGames


    private var type = ""
    private var keyword = ""
    private var language = ""

}
