package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.GameAnalytics
import app.privilio.PriviLioSdk
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.Game
import com.tencent.mmkv.MMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLog
import ui.event.PadEventType

/**
 * In-game state of the PriviLio screen: the virtual input layout on the stream and the player's custom layouts.
 */
@HiltViewModel
class ControlViewModel @Inject constructor(
    private val keyboardRepository: KeyboardRepository
) : ViewModel() {
    /** -1 until a layout kind is chosen: 0 official keyboard, 1 official gamepad, 2 custom keyboard, 3 gamepad config. */
    var currentKeyKind: Int = -1
        private set
    val startTime = System.currentTimeMillis()

    val game: LiveData<Game> = MutableLiveData()
    private val _virtualDeviceConfig = MutableLiveData<String>()
    /** "xbox", "xbox_json:<layout>" or a keyboard layout. */
    val virtualDeviceConfig: LiveData<String> = _virtualDeviceConfig
    private val _controlEvent = MutableLiveData<PadEventType?>()
    val controlEvent: LiveData<PadEventType?> = _controlEvent
    private val _customKeyboardConfig = MutableLiveData<String?>()
    val customKeyboardConfig: LiveData<String?> = _customKeyboardConfig
    private val _customGamepadConfig = MutableLiveData<String?>()
    val customGamepadConfig: LiveData<String?> = _customGamepadConfig

    fun requestKeyboardConfig() = requestCustomConfig("keyboard", _customKeyboardConfig)

    fun requestGamepadConfig() = requestCustomConfig("xbox", _customGamepadConfig)

    /** Publishes the custom layout saved for this game, or null when there is none or it cannot be read. */
    private fun requestCustomConfig(keyType: String, target: MutableLiveData<String?>) {
        val gameId = PriviLioSdk.gameBean?.gameID
        if (gameId.isNullOrEmpty()) {
            target.value = null
            return
        }
        viewModelScope.launch {
            keyboardRepository.getKeyConfig(gameId, keyType)
                .catch { e ->
                    AppLog.e("获取自定义配置异常: ${e.message}")
                    target.value = null
                }
                .collect { config -> target.value = config?.takeIf { it.isNotEmpty() } }
        }
    }

    /** 0 official keyboard layout of the game, 1 official gamepad. */
    fun loadOfficialConfig(keyKind: Int) {
        if (keyKind == 1) {
            currentKeyKind = 1
            _virtualDeviceConfig.value = "xbox"
            return
        }
        val keyboard = PriviLioSdk.gameBean?.keyboard
        if (!keyboard.isNullOrEmpty()) {
            currentKeyKind = 0
            _virtualDeviceConfig.value = keyboard
        }
    }

    fun applyKeyboardConfig(config: String) {
        currentKeyKind = 2
        _virtualDeviceConfig.value = config
    }

    fun selectGamepadIndex(index: Int) {
        MMKV.defaultMMKV().encode("last_gamepad_index", index)
    }

    fun applyGamepadConfig(config: String) {
        currentKeyKind = 3
        _virtualDeviceConfig.value = "xbox_json:$config"
    }

    fun postControlEvent(event: PadEventType) {
        _controlEvent.value = event
    }

    fun reportEvent(event: String) {
        GameAnalytics.trackSimpleEvent(event)
    }

    fun reportGetOff() {
        val gameBean = PriviLioSdk.gameBean
        val duration = (System.currentTimeMillis() - startTime).coerceAtLeast(0)
        GameAnalytics.trackEndClick(
            gameBean?.gameName.orEmpty(),
            (duration / 60000).toInt(),
            "",
            gameBean?.gameID ?: "",
            gameBean?.tags,
            (duration / 1000).toInt()
        )
    }
}
