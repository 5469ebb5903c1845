/*
 * Runs an upgrade check through the repository and reports the outcome on three LiveData streams:
 * an error message, a newer AppUpgradeInfo, or a no-upgrade flag. checkUpgrade clears all three,
 * then collects the repository flow in viewModelScope and posts a result for each item.
 */
package com.braberio.watermelon.main.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.AppUpgradeRepository
import com.braberio.watermelon.core.model.app.AppUpgradeInfo
import kotlinx.coroutines.launch

class AppUpgradeViewModel(
        private val repository: AppUpgradeRepository,
) : ViewModel() {
    private val _upgradeInfo = MutableLiveData<AppUpgradeInfo?>()
    private val _noUpgradeFound = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String?>()

    val errorMessage: LiveData<String?> = _errorMessage
    val upgradeInfo: LiveData<AppUpgradeInfo?> = _upgradeInfo
    val noUpgradeFound: LiveData<Boolean> = _noUpgradeFound

    fun checkUpgrade(currentVersion: String) {
        // These are cleared with setValue on the calling thread, so observers drop the previous
        // check's result before the new check starts. This requires a main-thread call.
        _upgradeInfo.value = null
        _noUpgradeFound.value = null
        _errorMessage.value = null

        viewModelScope.launch {
            var hasUpgradeFound = false

            repository
                    .checkUpgrade(
                            version = currentVersion,
                            onError = { error -> _errorMessage.postValue(error) },
                    )
                    .collect { info ->
                        // 检查是否有有效的版本信息
                        if (info.downloadUrl.isNullOrBlank() || info.version.isNullOrBlank()) {
                            // An item without a download URL or version counts as no upgrade. It
                            // is handled before the comparison, which needs a non-null version.
                            _noUpgradeFound.postValue(true)
                            return@collect
                        }
                        if (VersionComparator.isNewerVersion(info.version!!, currentVersion)) {
                            hasUpgradeFound = true
                            _upgradeInfo.postValue(info)
                        } else {
                            _noUpgradeFound.postValue(true)
                        }
                    }
            // This runs after the flow completes. If no item was newer, including an empty flow,
            // the no-upgrade flag is posted, even if an item already posted it.
            if (!hasUpgradeFound) _noUpgradeFound.postValue(true)
        }
    }
}
