/*
 * Backs the cloud-game screen for the game held in PriviLioSdk.gameBean, publishing it as
 * LiveData: the game, the input layout string, custom keyboard and gamepad configs, the result of
 * the save-archive check, and setting, stop and hang-up events. Config fetches first publish the
 * MMKV-cached value, then replace it with the remote result and update or clear the cache to
 * match. keyKind records which input path was last chosen, and each setter that changes it also
 * pushes a matching keyboardType value. The post and set methods for events pick setValue on the
 * main thread and postValue elsewhere, so background callers can use them.
 */
package com.braberio.watermelon.control.viewmodel

import app.analytics.GameAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.Game
import com.tencent.mmkv.MMKV
import ui.event.PadEventType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLog
import app.privilio.PriviLioSdk

class KaoPuYunActivityViewModel(
    private val kaoPuYunRepository: KaoPuYunRepository,
    private val detailRepository: GameRepository,
    private val remoteRepository: KeyboardRepository,
) : ViewModel() {
    /**
     * Stays -1 until a selection runs; the code here sets 0 (game's own keyboard), 1 (plain
     * "xbox"), 2 (setKeyboardType) or 3 (setXboxConfig).
     */
    private var keyKind: Int = -1
    /**
     * Captured when the ViewModel is built, so reportPlayTime measures the whole ViewModel
     * lifetime.
     */
    private val startTime = System.currentTimeMillis()
    private var keyboardId: Int = -1
    private var viewState: Int = 1

    private val game = MutableLiveData<Game>()
    private val hangupState = MutableLiveData<Boolean>()
    private val stopGameEvent = MutableLiveData<String>()
    private val settingEvent = MutableLiveData<PadEventType>()
    private val currentKeyboard = MutableLiveData<String>()
    private val keyboardType = MutableLiveData<String>()
    private val archiveChecked = MutableLiveData<Boolean>()
    private val keyboardConfig = MutableLiveData<String?>()
    private val gamepadConfig = MutableLiveData<String?>()
    private val cloudKeyboardMap = MutableLiveData<Pair<String, (String) -> Unit>>()

    /**
     * 设置键盘类型通知。这个跟 keyboardType 不一样，keyboardType 是 UI 展示用的键盘要用，keyKind 判断用来做一些判断使用。
     */
    fun setKeyboardType(config: String) {
        // Unlike selectKeyKind, accepts any config string without checking the game bean.
        keyKind = 2
        keyboardType.setValue(config)
    }

    fun setXboxConfig(config: String) {
        keyKind = 3
        // The prefix keeps this value apart from the bare "xbox" value that other paths set on the
        // same LiveData.
        keyboardType.setValue("xbox_json:$config")
    }

    /**
     * 检查是否有存档，有存档不需要延迟一秒展示游戏
     */
    fun checkArchiveAndShowGame() {
        // With no bean or game ID, only a log is written and archiveChecked never emits.
        val gameId = PriviLioSdk.gameBean?.gameID
        if (gameId != null) {
            viewModelScope.launch {
                // In archiveChecked, false means archives exist and the game shows at once, while
                // true means none were found or the check failed, after a one-second wait; the
                // error callback starts its own coroutine to do that wait.
                detailRepository.getArchives(
                    gameId,
                    {
                        AppLog.e("KaoPuYunActivityViewModel 检查存档失败：$it")
                        viewModelScope.launch {
                            delay(1000) // 等待一秒后再展示游戏
                            archiveChecked.setValue(true)
                        }
                    })
                    .catch {
                        AppLog.e("KaoPuYunActivityViewModel 检查存档异常：${it.message}")
                        delay(1000) // 等待一秒后再展示游戏
                        archiveChecked.setValue(true)
                    }.collect { archives ->
                        if (archives.isNotEmpty()) {
                            AppLog.i("KaoPuYunActivityViewModel 有存档，走正常流程")
                            archiveChecked.setValue(false)
                        } else {
                            // 没有存档，延迟一秒后再展示游戏
                            AppLog.i("KaoPuYunActivityViewModel 没有存档，延迟1秒后展示游戏")
                            delay(1000) // 等待一秒后再展示游戏
                            archiveChecked.setValue(true)
                        }
                    }
            }
        } else {
            AppLog.e("KaoPuYunActivityViewModel gameID 为空，无法检查存档")
        }
    }

    /**
     * 载入本次启动的游戏（详情页签名时放入 PriviLioSdk 的那一款），再检查存档后展示。
     */
    fun loadGameAndStart() {
        // Without a bean nothing is published and no archive check runs.
        val bean = PriviLioSdk.gameBean ?: return
        // A non-numeric gameID gives a null ID; an empty coverImage falls back to logo; keyKind is
        // 1 (gamepad) when the bean has a null or empty keyboard, e.g. keyboard "" gives 1,
        // otherwise 0.
        game.setValue(
            Game(
                ID = bean.gameID.toIntOrNull(), name = bean.displayName,
                logoDetail = bean.coverImage.ifEmpty { bean.logo },
                keyKind = if (bean.keyboard.isNullOrEmpty()) 1 else 0
            )
        )
        // Runs after the game is set, so observers receive the game before the archive result.
        checkArchiveAndShowGame()
    }

    /**
     * 重启游戏：让云端重新拉起游戏进程。
     */
    fun restartGame() = PriviLioSdk.resumeGame()

    fun fetchCustomGamepadConfig() {
        // This local is the game ID string and hides the Int keyboardId field; it also forms the
        // MMKV key.
        val keyboardId = PriviLioSdk.gameBean?.gameID ?: return
        val mmkv = MMKV.defaultMMKV()
        val localConfig = mmkv.decodeString("custom_gamepad_config_$keyboardId", null)
        // The cached value is shown right away, with an empty string treated as null.
        gamepadConfig.setValue(localConfig?.takeIf { it.isNotEmpty() })
        viewModelScope.launch {
            remoteRepository.getKeyConfig(keyboardId, "xbox")
                .catch { e ->
                    AppLog.e("获取自定义手柄配置异常: ${e.message}")
                }
                .collect { config ->
                    val finalConfig = config?.takeIf { it.isNotEmpty() }
                    // Each remote value overrides the cached one; null or empty clears both the
                    // LiveData and the cache. If the flow fails, only a log is written and the
                    // cached value stays.
                    gamepadConfig.setValue(finalConfig)
                    if (finalConfig != null) {
                        mmkv.encode("custom_gamepad_config_$keyboardId", finalConfig)
                    } else {
                        mmkv.remove("custom_gamepad_config_$keyboardId")
                    }
                }
        }
    }

    /**
     * keyKind 1 takes the local "xbox" path with no request; for other kinds keyKind changes only
     * when input arrives, and errors are just logged, leaving keyKind as it was.
     */
    fun getCurrentZennoRioKeyboard(keyBoardId: Int, keyKind: Int) {
        if (keyKind == 1) {
            setKeyKind(keyKind)
            keyboardType.setValue("xbox")
        } else {
            viewModelScope.launch {
                detailRepository.getKeyboardInput(
                    keyBoardId,
                    {
                        AppLog.d(it)
                    }
                ).collect {
                    setKeyKind(keyKind)
                    keyboardType.setValue(it)
                }
            }
        }
    }

    fun fetchCustomKeyboardConfig() {
        val keyboardId = PriviLioSdk.gameBean?.gameID ?: return
        val mmkv = MMKV.defaultMMKV()
        val localConfig = mmkv.decodeString("custom_keyboard_config_$keyboardId", null)
        keyboardConfig.setValue(localConfig?.takeIf { it.isNotEmpty() })
        viewModelScope.launch {
            // Same flow as the gamepad fetch but with the "keyboard" type and its own MMKV key, so
            // the two caches never overwrite each other.
            remoteRepository.getKeyConfig(keyboardId, "keyboard")
                .catch { e ->
                    AppLog.e("获取自定义键鼠配置异常: ${e.message}")
                }
                .collect { config ->
                    val finalConfig = config?.takeIf { it.isNotEmpty() }
                    keyboardConfig.setValue(finalConfig)
                    if (finalConfig != null) {
                        mmkv.encode("custom_keyboard_config_$keyboardId", finalConfig)
                    } else {
                        mmkv.remove("custom_keyboard_config_$keyboardId")
                    }
                }
        }
    }

    fun releaseResources() {
    }

    fun getSettingEvent(): LiveData<PadEventType> {
        return settingEvent
    }

    fun getGamepadConfigLive(): LiveData<String?> = gamepadConfig

    fun getKeyboardTypeLive(): LiveData<String> {
        return keyboardType
    }

    fun getKeyboardConfigLive(): LiveData<String?> = keyboardConfig

    fun getGameLive(): LiveData<Game> {
        return game
    }

    fun getKeyKind(): Int {
        return keyKind
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getViewState(): Int {
        return viewState
    }

    fun getArchiveCheckedLive(): LiveData<Boolean> {
        return archiveChecked
    }

    fun getKeyboardId(): Int {
        return keyboardId
    }

    fun getStopGameEventLive(): LiveData<String> = stopGameEvent
    fun getHangupStateLive(): LiveData<Boolean> = hangupState


    fun postSettingEvent(settingEvent: PadEventType) {
        // setValue delivers at once on the main thread; postValue from other threads is delivered
        // later, and posts made close together may collapse to the last value.
        if (ThreadUtils.isMainThread()) {
            this.settingEvent.setValue(settingEvent)
        } else {
            this.settingEvent.postValue(settingEvent)
        }
    }

    fun reportPlayTime() {
        val gameBean = PriviLioSdk.gameBean
        // Clamped at zero in case the clock moves back. Example: 125000 ms gives 2 whole minutes
        // and 125 seconds.
        val duration = (System.currentTimeMillis() - startTime).coerceAtLeast(0)
        GameAnalytics.trackEndClick(
            gameBean?.displayName ?: "",
            (duration / 60000).toInt(),
            "",
            gameBean?.gameID ?: "",
            gameBean?.tags,
            (duration / 1000).toInt()
        )
    }

    fun getGameList(language: String) = detailRepository.getGameList(language)

    fun clearCache() {
    }

    fun selectKeyKind(keyKind: Int) {

        // Kind 1 needs no bean and always switches to the plain "xbox" layout.
        if (keyKind == 1) {
            this.keyKind = keyKind
            keyboardType.setValue("xbox")
            return
        }
        // Only 0 and 1 are acted on; any other kind, or kind 0 with no bean or a null keyboard,
        // returns with keyKind and keyboardType unchanged.
        if (keyKind != 0) return
        val gameBean = PriviLioSdk.gameBean ?: return
        val keyboard = gameBean.keyboard ?: return
        this.keyKind = keyKind
        keyboardType.setValue(keyboard)
    }

    /**
     * Changes only the stored kind and pushes no keyboardType value.
     */
    fun setKeyKind(keyKind: Int) {
        this.keyKind = keyKind
    }

    fun setKeyboardId(keyboardId: Int) {
        this.keyboardId = keyboardId
    }

    fun setViewState(viewState: Int) {
        this.viewState = viewState
    }

    /**
     * Logged before dispatch, so every stop request shows in the log whichever thread sends it.
     */
    fun postStopGameEvent(stopGameEvent: String) {
        AppLog.d("kpu stop game event: $stopGameEvent")
        if (ThreadUtils.isMainThread()) {
            this.stopGameEvent.setValue(stopGameEvent)
        } else {
            this.stopGameEvent.postValue(stopGameEvent)
        }
    }

    /**
     * Uses the same main-thread check as the event posts above.
     */
    fun setHangupState(hangupState: Boolean) {
        if (ThreadUtils.isMainThread()) {
            this.hangupState.setValue(hangupState)
        } else {
            this.hangupState.postValue(hangupState)
        }
    }
}
