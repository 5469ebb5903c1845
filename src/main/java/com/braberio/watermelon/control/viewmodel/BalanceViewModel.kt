package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PointsCalculator
import app.settings.TokenStore
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.config.UseDetailData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * The player's balance during a game, read from the user info once a minute: points, the minutes they buy at the
 * current billing rate, and the same as coins of 12 seconds (residue_coin) for the remaining-time rule.
 */
@HiltViewModel
class BalanceViewModel @Inject constructor(
    private val keyboardRepository: KeyboardRepository
) : ViewModel() {
    private val _useDetail = MutableLiveData<UseDetailData>()
    val useDetail: LiveData<UseDetailData> = _useDetail
    private val _remainingMinutes = MutableLiveData<Int>()
    val remainingMinutes: LiveData<Int> = _remainingMinutes
    private val _remainingPoints = MutableLiveData<Double>()
    val remainingPoints: LiveData<Double> = _remainingPoints

    init {
        viewModelScope.launch {
            while (isActive) {
                refresh()
                delay(60_000L)
            }
        }
    }

    private suspend fun refresh() {
        val token = TokenStore.getAccessToken()
        if (token.isNullOrBlank()) return
        keyboardRepository.loginByToken(token) { AppLog.e("余额刷新失败: $it") }
            .catch { AppLog.e("余额刷新异常: ${it.message}") }
            .collect { user ->
                val points = PointsCalculator.getAvailablePoints(user)
                // Without a cached billing period the rate is 5 points an hour, as in the settlement.
                val ratio = PointsCalculator.findActivePeriod(keyboardRepository.getPointBilling())?.ratio ?: 5.0
                val minutes = PointsCalculator.calculateMinutes(points, ratio)
                _remainingPoints.value = points
                _remainingMinutes.value = minutes
                _useDetail.value = UseDetailData(
                    configId = 0, configName = "", connectId = "", duration = "",
                    residueCoin = minutes * 5, timeValue = 0L, usedCoin = 0,
                    userId = user.userId.orEmpty(), userName = user.nickname, usedCyCoin = 0, residueCyCoin = 0,
                    cardStatus = 0, vipTime = 0, freeTime = 0L, vipResidueTime = 0
                )
            }
    }
}
