/*
 * Exposes point billing and recommended games as read-only LiveData backed by private mutable
 * fields, each filled by collecting a repository flow inside viewModelScope so collection stops
 * when the ViewModel is cleared.
 */
package com.braberio.watermelon.main.ui.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.PointBillingResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VipViewModel(
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val _games = MutableLiveData<List<GameBean>>()
    val games: LiveData<List<GameBean>> = _games

    private val _recommendGames = MutableLiveData<List<GameBean>>()
    val recommendGames: LiveData<List<GameBean>> = _recommendGames

    private val _pointBilling = MutableLiveData<PointBillingResponse>()
    val pointBilling: LiveData<PointBillingResponse> = _pointBilling

    /**
     * Every call starts another collector, and each emission replaces the previous value; the
     * empty onError drops failures without touching the LiveData.
     */
    fun loadPointBilling() {
        viewModelScope.launch {
            homeRepository.getPoints(
                onError = {},
            ).collectLatest { response ->
                _pointBilling.value = response
            }
        }
    }

    /**
     * Setting value directly works because viewModelScope runs on the main dispatcher; the
     * language string goes to the repository unchanged.
     */
    fun loadRecommendGames(language: String) {
        viewModelScope.launch {
            homeRepository.getRecommend(
                language,
                onError = {},
            ).collectLatest { response ->
                _recommendGames.value = response
            }
        }
    }
}
