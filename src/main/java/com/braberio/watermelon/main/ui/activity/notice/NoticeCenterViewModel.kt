package com.braberio.watermelon.main.ui.activity.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.SystemNotice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NoticeCenterViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _notices = MutableLiveData<List<SystemNotice>>()
    val notices: LiveData<List<SystemNotice>> = _notices

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun loadNotices() {
        viewModelScope.launch {
            userRepository.getSystemNotices { errorMessage ->
                _message.postValue(errorMessage)
            }.collect { notices ->
                _notices.value = notices
            }
        }
    }
}
