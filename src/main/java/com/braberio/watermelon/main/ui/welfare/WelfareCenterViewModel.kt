/*
 * Loads welfare activities from UserRepository and exposes them, along with load-failure text, as
 * read-only LiveData for the welfare center screen.
 */
package com.braberio.watermelon.main.ui.welfare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.activity.WelfareActivityItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WelfareCenterViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val mutableActivities = MutableLiveData<List<WelfareActivityItem>>()
    val activityInfo: LiveData<List<WelfareActivityItem>> = mutableActivities

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    fun loadActivities() {
        viewModelScope.launch {
            // Null emissions are skipped, so the last list stays in place. Failures reach the
            // screen only through the showLoadError callback.
            userRepository.getWelfareActivities(::showLoadError)
                .filterNotNull()
                .collect { response ->
                    mutableActivities.value = response.list
                }
        }
    }

    /**
     * postValue can be called from any thread, and a null message becomes a default failure text.
     */
    private fun showLoadError(message: String?) {mutableErrorMessage.postValue(message ?: "加载失败")}
}
