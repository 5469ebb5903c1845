package com.braberio.watermelon.main.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** 升级下载状态持有者 */
object UpgradeStateHolder {
    // LiveData 用于通知 UI 状态变化
    private val _state = MutableLiveData<DownloadState>(DownloadState.Idle)
    val state: LiveData<DownloadState> = _state

    /**
         * 设置状态
         * 
         * @param state 新状态
         */
    fun setState(state: DownloadState) {
        // postValue allows calls from any thread; several posts before the main thread runs
        // deliver only the last state.
        _state.postValue(state)
    }

    /** 重置状态为 Idle */
    fun reset() {
        _state.postValue(DownloadState.Idle)
    }
}
