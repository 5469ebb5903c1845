/*
 * Runs one cloud-game session screen: it adds KaoPuYunFragment to the container, asks the view
 * model to load and start the game, and observes the game (for the background image) and the stop
 * state (to decide how to leave). A GameControlPanel overlay is built whose callbacks send
 * restart, settings, full-keyboard and leave actions to the view model or to dialogs. When
 * onComplete arrives, the loading background is hidden, the key layout is requested, the panel
 * overlays are shown and the tutorial may be offered once. Each exit path sets its own result code
 * (996, 997, 998 or 1000) before finish.
 */
package com.braberio.watermelon.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import tutorial.ModeSelector
import tutorial.TutorialStore
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.databinding.ActivityKaopuyunBinding
import com.braberio.watermelon.control.ui.dialog.ReconnectTipsHorizontalDialog
import com.braberio.watermelon.control.ui.fragment.KaoPuYunFragment
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.control.ui.tutorial.GameOperationTutorialOverlay
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.model.Game
import com.lxj.xpopup.core.BasePopupView
import controlpanel.GameControlPanel
import dagger.hilt.android.AndroidEntryPoint
import app.nav.WebNavigator
import app.privilio.ScreenUtil as DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import ui.event.PadEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog as Logger
import me.jessyan.autosize.AutoSizeCompat
import kotlin.math.roundToInt

@Route(path = "/control/kaopuyun")
@AndroidEntryPoint
class KaoPuYunActivity : Hilt_KaoPuYunActivity<ActivityKaopuyunBinding>(), ModeSelector {

    /**
     * Idle timeout is ignored here, so nothing happens when it fires.
     */
    override fun onIdleTimeout() {
        // no-op
    }

    /**
     * Assigned in initView; sendInputEvent before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var kaoPuYunFragment: KaoPuYunFragment
    /**
     * Stays null until initKeyboard runs, which is why every use goes through a safe call.
     */
    private var keyboardController: GameControlPanel? = null
    private val viewModel: KaoPuYunActivityViewModel by viewModels()

    /**
     * Holds the reconnect dialog from the latest showReconnectTips call and is replaced by each
     * new call.
     */
    private var popupView: BasePopupView? = null
    /**
     * Makes maybeShowWelcome check the tutorial at most once per activity instance, even if
     * onComplete is called again.
     */
    private var welcomeShown = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        kaoPuYunFragment = KaoPuYunFragment.newInstance()
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(IdResources.fragment_container_view, kaoPuYunFragment)
        }

        // Loading starts before the observers below are attached; LiveData gives a new observer
        // its latest value, so a result that arrives early is not lost.
        viewModel.loadGameAndStart()

        viewModel.getGameLive().observe(this) { game ->
            loadGameBackground(game)
        }

        // 监听停止游戏状态变化
        viewModel.getHangupStateLive().observe(this) { stopState ->
            handleStopState(stopState!!)
        }

        initKeyboard()
    }

    @SuppressLint("NewApi")
    private fun initKeyboard() {
        keyboardController = GameControlPanel(
            this,
            binding.content,
            object : GameControlPanel.Callback {
                override fun onShowFullKeyboard() {
                    viewModel.postSettingEvent(PadEventType.EVENT_SHOW_INPUT_FULL_KEYBOARD)
                }

                override fun onGrabCoinClick() {
                }

                override fun onRestartClick(context: Context) {
                    viewModel.restartGame()
                }

                // The settlement screen comes first. Only when it is dismissed is
                // "stop_game_get_off" posted, and that happens before handleStopState(true),
                // because that method picks its branch from the stop-event value (here result
                // 998).
                override fun onOffMachineClick() {
                    // 下机
                    val offMachineSettlement = OffMachineSettlementFragment.newInstance()
                    offMachineSettlement.setDismissListener(object : OffMachineSettlementFragment.DismissListener {
                        override fun onDismiss() {
                            viewModel.postStopGameEvent("stop_game_get_off")
                            handleStopState(true)
                        }
                    })
                    offMachineSettlement.show2(supportFragmentManager, OffMachineSettlementFragment.tag)
                }

                override fun onScratchSafeClick() {
                }

                override fun onSettingsClick() {
                    // Hides the game background before opening the settings dialog on tab 0.
                    binding.imageViewGameBg.visibility = View.GONE
                    // 打开设置
                    showOperationSettings(0)
                }

            }
        )
        keyboardController?.show()
    }

    /**
     * Order matters: the loading cover goes away, then the key config is requested, then the
     * keyboard and RTT overlays are shown, and only after that is the idle timer reset and the
     * tutorial offered.
     */
    override fun onComplete() {
        setIdleEnabled(true)
        dismissLoading()
        binding.imageViewGameBg.visibility = View.GONE
        // 发送当前游戏按键配置
        sendGameKeyConfig()
        keyboardController?.setKeyboardVisible(true)
        keyboardController?.setRttVisible(true)

        resetIdleTimer()
        maybeShowWelcome()
    }

    /**
     * keyKind 0 sends the keyboard id and 1 sends the handle id. Any other kind sends nothing, and
     * a missing id becomes 0. For example, keyKind=1 with handleId=null calls
     * getCurrentZennoRioKeyboard(0, 1). Returns early if no game is loaded yet.
     */
    private fun sendGameKeyConfig() {
        val game = viewModel.getGameLive().value ?: return
        val gameId = game.ID
        val keyboardId =  game.keyBoardId ?: 0
        val handleId = game.handleId ?: 0
        val keyKind = game.keyKind
        Logger.d("gameId: $gameId keyBoardId: $keyboardId handleId: $handleId keyKind: $keyKind")
        when(keyKind) {
            0 -> viewModel.getCurrentZennoRioKeyboard(keyboardId, keyKind)
            1 -> viewModel.getCurrentZennoRioKeyboard(handleId, keyKind)
        }
    }

    /**
     * Posted to the content view so the overlay attaches after pending layout work on that view.
     */
    override fun showModeSelection(showWelcome: Boolean) {
        binding.content.post {
            GameOperationTutorialOverlay.attach(binding.content, showWelcome)
        }
    }

    private fun maybeShowWelcome() {
        if (welcomeShown) return
        welcomeShown = true
        if (TutorialStore.shouldShow()) {
            showModeSelection(true)
        }
    }

    private fun showOperationSettings(tabId: Int) {
        val dialog = OperationSettingsFragment.newInstance(tabId)
        dialog.show2(supportFragmentManager, OperationSettingsFragment::class.java.simpleName)
    }

    /**
     * Reconnect finishes with result 997 and cancel finishes with 996. Restart asks the view model
     * to restart and keeps the activity open.
     */
    private fun showReconnectTips(errorTips: String, showRestart: Boolean) {
        popupView = ReconnectTipsHorizontalDialog.show(
            this,
            errorTips,
            showRestart,
            object : ReconnectTipsHorizontalDialog.ReconnectDialogListener {
                override fun onReconnect() {
                    setResult(997)
                    finish()
                }

                override fun onRestart() {
                    viewModel.restartGame()
                }

                override fun cancel() {
                    setResult(996)
                    finish()
                }
            }
        )
    }


    /**
     * A false state is ignored. A null event becomes "" and matches no branch, and
     * "event_check_User_Online" also does nothing. "event_pay" opens recharge before finishing
     * with 1000, and the two failure events show the reconnect dialog with restart enabled instead
     * of finishing.
     */
    private fun handleStopState(stopGameState: Boolean) {
        if (stopGameState) {
            when (viewModel.getStopGameEventLive().value ?: "") {
                "event_pay" -> {
                    WebNavigator.openRecharge(false, 1)
                    setResult(1000)
                    finish()
                }
                "event_check_User_Online" -> {
                }
                "stop_game_get_off" -> {
                    setResult(998)
                    finish()
                }
                "stop_game_hangup_success" -> {
                    setResult(1000)
                    finish()
                }
                "event_game_start_failed" -> {
                    showReconnectTips("游戏启动失败，请尝试修复，如修复后依旧无法启动，请重新连接", true)
                }
                "event_sdk_init_failed" -> {
                    showReconnectTips("游戏加载失败，请重新连接", true)
                }
            }
        }
    }

    /**
     * Coil loads logoDetail into the background view at the view's own size and shows the loading
     * drawable until the image is ready.
     */
    private fun loadGameBackground(game: Game) {
        val imageView: ImageView = binding.imageViewGameBg
        val url = game.logoDetail
        val imageLoader = Coil.imageLoader(imageView.context)

        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .size(ViewSizeResolver(imageView))
            .placeholder(DrawableResources.webrtc_loading)
            .build()

        imageLoader.enqueue(request)
    }

    override fun onNetworkStats(fps: String, rtt: String, bytesReceivedOnLine: Long) {
        // Runs on Main because it updates panel views. A string that fails to parse counts as 0,
        // so rtt "42.6" becomes 43 and fps "abc" becomes 0.
        lifecycleScope.launch(Dispatchers.Main) {
            val rttValue = runCatching { rtt.toFloat().roundToInt() }.getOrElse { 0 }
            // The rounded RTT also sets the idle delay.
            setIdleDelay(rttValue)
            keyboardController?.updateFps(runCatching { fps.toInt() }.getOrElse { 0 }, bytesReceivedOnLine)
            keyboardController?.updateRtt(rttValue)
        }
    }

    override fun sendInputEvent(inputEvent: String, inputValue: String) {
        // Input from the base activity is passed to the streaming fragment.
        kaoPuYunFragment.sendDevicesInputEvent(inputEvent, inputValue)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the panel after the base teardown.
        keyboardController?.release()
    }

    /**
     * Applies AutoSize density only on the main thread. The isTablet result, stored in
     * orientation, picks the design width: landscape uses 1024 on a tablet and 667 otherwise, and
     * portrait uses 600 or 360.
     */
    override fun getResources(): Resources {
        // 只在主线程中处理 AutoSize
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                val orientation = DeviceUtils.isTablet(applicationContext)
                if (ScreenUtils.isLandscape()) {
                    val designWidth = if (orientation) 1024 else 667
                    AutoSizeCompat.autoConvertDensity(super.getResources(), designWidth.toFloat(), true)
                } else {
                    val fallbackWidth = if (orientation) 600 else 360
                    AutoSizeCompat.autoConvertDensity(super.getResources(), fallbackWidth.toFloat(), true)
                }
            } catch (e: Exception) {
                // 如果 AutoSize 调用失败，使用 667 设计宽度兜底
                try {
                    // If the first attempt throws, the code falls back to width 667. A second
                    // failure is swallowed, so the method always returns super.getResources().
                    AutoSizeCompat.autoConvertDensity(super.getResources(), 667f, true)
                } catch (e2: Exception) {
                    // 忽略
                }
            }
        }
        return super.getResources()
    }
}
