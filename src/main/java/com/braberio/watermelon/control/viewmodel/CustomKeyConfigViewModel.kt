/*
 * Keeps each game's custom keyboard-and-mouse and gamepad layouts as strings, cached in MMKV under
 * game-specific keys and published through two LiveData fields. Fetching shows the cached value at
 * once, then lets each remote result replace both the LiveData value and the cache. Saving and
 * deleting change LiveData and cache first, then call the repository in a coroutine whose result
 * is only logged. Every public method does nothing when PriviLioSdk has no current game ID.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.privilio.PriviLioSdk
import logging.AppLog

/**
 * The repository is only reached from viewModelScope coroutines, so pending calls are cancelled
 * when the ViewModel is cleared.
 */
class CustomKeyConfigViewModel(
    private val remoteRepository: KeyboardRepository,
) : ViewModel() {

    // 用游戏 ID 区分 MMKV 键名
    private fun gamepadKey(gameId: String) = "custom_gamepad_config_$gameId"
    /**
     * Key names embed the game ID, e.g. game "42" uses custom_keyboard_config_42, so layouts of
     * different games never overwrite each other.
     */
    private fun keyboardKey(gameId: String) = "custom_keyboard_config_$gameId"

    /**
     * Null means no custom layout. fetchCustomConfigs never publishes an empty string, but the
     * save methods publish whatever string they are given.
     */
    private val _keyboardConfig = MutableLiveData<String?>()
    private val _gamepadConfig = MutableLiveData<String?>()

    val keyboardConfig: LiveData<String?> = _keyboardConfig
    val gamepadConfig: LiveData<String?> = _gamepadConfig

    /**
     * 优先读取本地缓存，网络请求成功后覆盖本地。
     */
    fun fetchCustomConfigs() {
        // Without a game ID there is no key to read, so neither cache nor network is touched and
        // both LiveData keep their old values.
        val gameId = PriviLioSdk.gameBean?.gameID ?: return
        val mmkv = MMKV.defaultMMKV()

        // 优先读取本地缓存
        val localGamepad = mmkv.decodeString(gamepadKey(gameId), null)
        // An empty cached string counts as absent, so observers see only null or a non-empty
        // layout.
        _gamepadConfig.value = if (localGamepad.isNullOrEmpty()) null else localGamepad

        val localKeyboard = mmkv.decodeString(keyboardKey(gameId), null)
        _keyboardConfig.value = if (localKeyboard.isNullOrEmpty()) null else localKeyboard

        // 网络获取，结果覆盖本地
        viewModelScope.launch {
            // "keyboard" selects the keyboard-and-mouse layout and "xbox" the gamepad one; the
            // save and delete calls use the same strings.
            remoteRepository.getKeyConfig(gameId, "keyboard")
                .catch { AppLog.error("获取自定义键鼠配置异常: ${it.message}") }
                .collect {
                    // A null or empty remote value removes the cache entry, so the next cached
                    // read also yields null. A non-empty value is written back so it shows first
                    // next time.
                    val value = it?.ifEmpty { null }
                    _keyboardConfig.value = value
                    if (value != null) mmkv.encode(keyboardKey(gameId), value)
                    else mmkv.remove(keyboardKey(gameId))
                }
        }
        // Runs alongside the keyboard request, so either may finish first. Each has its own catch,
        // so a failure in one does not stop the other.
        viewModelScope.launch {
            remoteRepository.getKeyConfig(gameId, "xbox")
                .catch { AppLog.error("获取自定义手柄配置异常: ${it.message}") }
                .collect {
                    val value = it?.ifEmpty { null }
                    _gamepadConfig.value = value
                    if (value != null) mmkv.encode(gamepadKey(gameId), value)
                    else mmkv.remove(gamepadKey(gameId))
                }
        }
    }

    /**
     * 保存自定义键鼠配置：立即更新本地 LiveData 和 MMKV，再异步上报网络。
     */
    fun saveCustomKeyboardConfig(config: String) {
        val gameId = PriviLioSdk.gameBean?.gameID ?: return
        // 立即本地更新
        _keyboardConfig.value = config
        // The cache is written before the upload, so the layout survives a failed upload and is
        // what the next fetch shows first.
        MMKV.defaultMMKV().encode(keyboardKey(gameId), config)

        viewModelScope.launch {
            remoteRepository.saveKeyConfig(gameId, "keyboard", config)
                .catch { AppLog.error("保存自定义键鼠配置异常: ${it.message}") }
                .collect { success ->
                    if (success) AppLog.info("自定义键鼠配置保存成功")
                    else AppLog.error("自定义键鼠配置保存失败（本地缓存已保留）")
                }
        }
    }

    /**
     * 保存自定义手柄配置：立即更新本地 LiveData 和 MMKV，再异步上报网络。
     */
    fun saveCustomGamepadConfig(config: String) {
        val gameId = PriviLioSdk.gameBean?.gameID ?: return
        // 立即本地更新
        _gamepadConfig.value = config
        // Same order as the keyboard save: LiveData, then cache, then network.
        MMKV.defaultMMKV().encode(gamepadKey(gameId), config)

        viewModelScope.launch {
            remoteRepository.saveKeyConfig(gameId, "xbox", config)
                .catch { AppLog.error("保存自定义手柄配置异常: ${it.message}") }
                .collect { success ->
                    if (success) AppLog.info("自定义手柄配置保存成功")
                    else AppLog.error("自定义手柄配置保存失败（本地缓存已保留）")
                }
        }
    }


    /**
     * 删除自定义键鼠配置：本地缓存和网络均删除。
     */
    fun deleteCustomKeyboardConfig() {
        val gameId = PriviLioSdk.gameBean?.gameID ?: return

        // 删除本地缓存
        _keyboardConfig.value = null
        MMKV.defaultMMKV().remove(keyboardKey(gameId))

        viewModelScope.launch {
            // The result only decides whether a success line is logged. A false or failed result
            // leaves the local removal in place and is not retried.
            remoteRepository.isKeyTypeSet(gameId,
                keyType = "keyboard",)
                .catch { AppLog.error("删除自定义键鼠配置异常: ${it.message}") }
                .collect { success ->
                    if (success) AppLog.info("自定义键鼠配置删除成功")
                }
        }

    }

    /**
     * 删除自定义手柄配置：本地缓存和网络均删除。
     */
    fun deleteCustomGamepadConfig() {
        val gameId = PriviLioSdk.gameBean?.gameID ?: return

        // 删除本地缓存
        _gamepadConfig.value = null
        MMKV.defaultMMKV().remove(gamepadKey(gameId))

        viewModelScope.launch {
            // As in the keyboard delete, only success is logged.
            remoteRepository.isKeyTypeSet(gameId, keyType = "xbox",)
                .catch { AppLog.error("删除自定义手柄配置异常: ${it.message}") }
                .collect { success ->
                    if (success) AppLog.info("自定义手柄配置删除成功")
                }
        }

    }
}
