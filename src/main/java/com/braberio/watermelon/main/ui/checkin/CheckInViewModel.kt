/*
 * Drives a check-in screen. doCheckIn publishes each result from the repository and clears the
 * loading flag. On a non-null result it reloads the status, which loadCheckInStatus publishes into
 * checkInStatus.
 */
package com.braberio.watermelon.main.ui.checkin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.ActivityRepository
import com.braberio.watermelon.core.model.activity.CheckInResult
import com.braberio.watermelon.core.model.activity.CheckInStatus
import kotlinx.coroutines.launch

class CheckInViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    private val _checkInStatus = MutableLiveData<CheckInStatus?>()
    val checkInStatus: LiveData<CheckInStatus?> = _checkInStatus

    private val _checkInResult = MutableLiveData<CheckInResult?>()
    val checkInResult: LiveData<CheckInResult?> = _checkInResult

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * 签到
     * @param activityId 活动ID
     */
    fun doCheckIn(activityId: Int) {
        // This is set before the launch so observers see loading at once. It is cleared only when
        // the check-in flow emits a value, null or not.
        _loading.value = true
        viewModelScope.launch {
            activityRepository.checkIn(activityId).collect { result ->
                _checkInResult.value = result
                _loading.value = false
                // A null result skips the refresh, so checkInStatus keeps its previous value.
                if (result != null) {
                    // 签到成功后刷新签到状态
                    loadCheckInStatus(activityId)
                }
            }
        }
    }

    /**
     * 加载签到状态
     * @param activityId 活动ID
     */
    fun loadCheckInStatus(activityId: Int) {
        // Each call starts a separate collector in viewModelScope, cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            activityRepository.getCheckInStatus(activityId).collect { status ->
                _checkInStatus.value = status
            }
        }
    }
}
