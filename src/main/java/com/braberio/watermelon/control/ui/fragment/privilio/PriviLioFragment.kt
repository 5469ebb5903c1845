/*
 * Shows the streamed game's video view on the control screen, passes input-layout choices and
 * settings to it, and watches the remaining balance to warn about or end the session. initView
 * registers on EventBus, moves the shared video view into binding.hmcpView, starts a once-a-second
 * stats timer and observes LiveData from three view models. onDestroyView cancels every timer,
 * detaches the view and unregisters, so the two must stay paired. Balance data drives a countdown
 * banner, a lock view with a two-minute timer or a one-time toast, and player callbacks pick the
 * result code the host activity finishes with.
 */
package com.braberio.watermelon.control.ui.fragment.privilio

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import coil.load

import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.databinding.FragmentPrivilioBinding
import com.braberio.watermelon.control.viewmodel.BalanceViewModel
import com.braberio.watermelon.control.viewmodel.ControlViewModel
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.config.UseDetailData
import com.media.atkit.beans.VirtualOperateType
import com.media.atkit.enums.TouchMode
import com.media.atkit.listeners.AnTongPlayerListener
import com.media.atkit.utils.StatusCallbackUtil
import com.tencent.mmkv.MMKV

import ui.event.PadEventType as ControlEvent
import ui.event.JoystickPosition as MouseSensitivityEvent
import ui.event.MouseTypeEvent
import ui.event.ScreenSettingEvent

import game.KeyboardGameChecker

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Timer

import kotlin.concurrent.timer

import logging.AppLog as LogUtil

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt

import app.nav.WebNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import app.privilio.PriviLioSdk as AnTongPlayerManager
import player.VideoViewHost

import res.R as ResR

import app.settings.MouseSensitivitySetting

import toast.ToastUtils as ToastUtil

import tracking.ViewClickTracker as ClickTracker

/**
 * Implements CustomAdapt so AutoSize scales this screen against a 667 dp height, and
 * AnTongPlayerListener so the video view reports status, errors and pointer input back here.
 */
class PriviLioFragment : Hilt_PriviLioFragment<FragmentPrivilioBinding>(), CustomAdapt, AnTongPlayerListener {

    companion object{
        fun newInstance(): PriviLioFragment {
            return PriviLioFragment()
        }
    }

    /**
     * java.util.Timer runs its task on its own background thread, not the main thread;
     * onDestroyView cancels it.
     */
    private var videoStatsTimer: Timer? = null
    /**
     * Null means no countdown is running; startRemainingDurationCountdown checks this so repeated
     * use-detail updates start only one, and cancelRemainingDurationTimer resets it so a later
     * update can start a new one.
     */
    private var remainingDurationTimer: CountDownTimer? = null
    /**
     * Same null-means-idle rule as remainingDurationTimer, checked in showBalanceLockView and
     * reset by cancelBalanceLockTimer.
     */
    private var balanceLockTimer: CountDownTimer? = null
    private val controlViewModel: ControlViewModel by activityViewModels()
    private val settingsViewModel: KaoPuYunActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the two activity-scoped view models above, which are shared
     * with the host activity.
     */
    private val balanceViewModel: BalanceViewModel by viewModels()
    /**
     * Once true the slide-in banner never replays for this instance; nothing in this class sets it
     * back to false.
     */
    private var remainingAreaShown = false
    /**
     * Keeps the low-balance toast to at most one per fragment instance.
     */
    private var lowBalanceTipShown = false
    /**
     * Guards restoreLastControlConfig to a single run, because both custom-config LiveData sources
     * can emit more than once.
     */
    private var restoredLastConfig = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber registers twice, so this relies on the
        // unregister in onDestroyView before the view is created again.
        EventBus.getDefault().register(this)
        // Both balance overlays start hidden; only handleUseDetail reveals them.
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility = View.GONE
        attachVideoView()
        startVideoStatsTimer()
        // Observers are bound to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed even though the activity-scoped view models live on.
        controlViewModel.virtualDeviceConfig.observe(viewLifecycleOwner) { inputMode ->
            applyVirtualDeviceType(inputMode)
        }
        // The in-game settings (operation tab, key configuration) put the chosen layout and the hide-keys switch's
        // events on their own view model.
        settingsViewModel.getKeyboardTypeLive().observe(viewLifecycleOwner) { applyVirtualDeviceType(it) }
        // Settings events and the control view model's events share one handler, so either source
        // can show the full keyboard or show or hide the gamepad.
        settingsViewModel.getSettingEvent().observe(viewLifecycleOwner) { applyInputModeEvent(it) }
        controlViewModel.controlEvent.observe(viewLifecycleOwner) { eventType ->
            applyInputModeEvent(eventType)
        }
        balanceViewModel.useDetail.observe(viewLifecycleOwner) { detail ->
            handleUseDetail(detail)
        }
        balanceViewModel.remainingMinutes.observe(viewLifecycleOwner) { credit ->
            showLowBalanceTip(credit)
        }
        // The answers to these two requests arrive through customKeyboardConfig and
        // customGamepadConfig, observed below.
        controlViewModel.requestKeyboardConfig()
        controlViewModel.requestGamepadConfig()

        // The last selection is restored only once both custom configs have arrived.
        var keyReady = false
        // The flags are locals captured by both observers, so they start false on each initView;
        // whichever config arrives second triggers the restore. Example: keyboard arrives first
        // and sets keyReady, then the gamepad arrives, sees keyReady and calls
        // restoreLastControlConfig.
        var gamepadReady = false
        controlViewModel.customKeyboardConfig.observe(viewLifecycleOwner) { key ->
            keyReady = true
            if (gamepadReady) {
                restoreLastControlConfig()
            }
        }
        controlViewModel.customGamepadConfig.observe(viewLifecycleOwner) { gamepadIndex ->
            gamepadReady = true
            if (keyReady) {
                restoreLastControlConfig()
            }
        }

        // The recharge and close buttons live in the banner; the lock view's buttons are wired
        // only when it is shown.
        binding.viewRemainingGameDurationArea.remainingGameDurationRecharge.setOnClickListener { onRechargeClicked(it) }
        binding.viewRemainingGameDurationArea.remainingGameDurationClose.setOnClickListener { onRemainingCloseClicked(it) }
    }

    /**
     * With isBaseOnWidth false, AutoSize treats 667 as the screen height in dp.
     */
    override fun getSizeInDp(): Float {
        return 667f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Density must be converted before the layout is inflated, using the same 667 dp height
        // basis as getSizeInDp.
        AutoSize.autoConvertDensity(getActivity(), 667f, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Timers are cancelled and the video view detached while the binding is still valid, since
     * timer ticks write to binding views and the view must leave this container.
     */
    override fun onDestroyView() {
        videoStatsTimer?.cancel()
        cancelRemainingDurationTimer()
        cancelBalanceLockTimer()
        AnTongPlayerManager.detachVideoView()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenSettingEvent(screenSettingEvent: ScreenSettingEvent) {
        // Only clarity changes matter here; every other screen-setting type is ignored.
        if (screenSettingEvent.event != ScreenSettingEvent.ScreenSettingType.CLARITY) {
            return
        }
        // eventMessage picks one of four resolution levels, for example 3000 selects level 2; any
        // unlisted value changes nothing.
        when (screenSettingEvent.eventMessage) {
            8000 -> AnTongPlayerManager.videoView?.onSwitchResolution(1)
            3000 -> AnTongPlayerManager.videoView?.onSwitchResolution(2)
            1500 -> AnTongPlayerManager.videoView?.onSwitchResolution(3)
            500 -> AnTongPlayerManager.videoView?.onSwitchResolution(4)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseSensitivityEvent(mouseSensitivityEvent: MouseSensitivityEvent) {
        // positionY is passed as-is, while attachVideoView sets the initial value from the saved
        // gear divided by 10.
        val sensitivity = mouseSensitivityEvent.positionY
        AnTongPlayerManager.videoView?.setMouseSensitivity(sensitivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseTypeEvent(mouseTypeEvent: MouseTypeEvent) {
        // Each mouse type maps to one TouchMode; with no video view all three calls do nothing.
        when (mouseTypeEvent.mouseTypeEvent) {
            MouseTypeEvent.MouseType.MOUSE_CLICK -> {
                AnTongPlayerManager.videoView?.setTouchMode(TouchMode.TOUCH_MODE_MOUSE)
            }
            MouseTypeEvent.MouseType.TOUCH_MODE_SCREEN_SLIDE -> {
                AnTongPlayerManager.videoView?.setTouchMode(TouchMode.TOUCH_MODE_SCREEN_SLIDE)
            }
            MouseTypeEvent.MouseType.TOUCH_CLICK -> {
                AnTongPlayerManager.videoView?.setTouchMode(TouchMode.TOUCH_MODE_SCREEN)
            }
        }
    }

    private fun attachVideoView() {
        // With no video view in the SDK nothing is attached, and later videoView calls through the
        // safe-call operator become no-ops.
        val videoView = AnTongPlayerManager.videoView ?: return
        // Routes the player's callbacks to privilioPlayerStatusCallback, onPlayerError and the
        // pointer methods below.
        videoView.setHmcpPlayerListener(this)
        videoView.setAttachContext(getActivity())

        // The video view is held by AnTongPlayerManager and may still sit in another container; a
        // View can have only one parent and addView throws otherwise, so it is removed first, and
        // skipped when it already sits in hmcpView.
        val parent = videoView.parent as? ViewGroup
        if (parent !== binding.hmcpView) {
            parent?.removeView(videoView)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.hmcpView.addView(videoView, layoutParams)
        }

        // Float division maps the stored gear to a sensitivity, for example gear 5 gives 0.5f.
        videoView.setMouseSensitivity(MouseSensitivitySetting.getMouseSensitivityGear() / 10.0f)
        // Posting defers the layout setup until after the queued view work, which is why the
        // target method rechecks the lifecycle first.
        binding.hmcpView.post {
            applyVirtualDeviceFromSettings()
        }
    }

    /**
     * Uses the same string mapping as applyVirtualDeviceType but reads the current LiveData value,
     * acting only when the view is at least STARTED and the SDK reports a connection, and then
     * tells a VideoViewHost activity that the view is attached.
     */
    private fun applyVirtualDeviceFromSettings() {
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (!AnTongPlayerManager.isConnected()) return
        (activity as? VideoViewHost)?.onVideoViewAttached()
        // A null or non-String value becomes null and ends the method.
        val type = controlViewModel.virtualDeviceConfig.value as? String
        if (type.isNullOrEmpty()) return
        when {
            type == "xbox" -> AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX)
            // For "xbox_json:{...}" only the part after the prefix is passed as the stick layout.
            type.startsWith("xbox_json:") -> {
                val json = type.removePrefix("xbox_json:")
                AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX, json)
            }
            else -> AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_KEYBOARD, type)
        }
    }

    /**
     * Skips when a key kind is already chosen (currentKeyKind is not -1) or a restore already ran;
     * the flag is set before loading so later emissions cannot rerun it.
     */
    private fun restoreLastControlConfig() {
        if (restoredLastConfig || controlViewModel.currentKeyKind != -1){
            return
        }
        restoredLastConfig = true
        // Both keys default to -1 when never saved, which sends lastKeyKind to the game-type
        // fallback below.
        val lastKeyKind = MMKV.defaultMMKV().decodeInt("last_key_kind", -1)
        val lastGamepadIndex = MMKV.defaultMMKV().decodeInt("last_gamepad_index", -1)
        LogUtil.info("恢复上次配置: lastKeyKind=$lastKeyKind, lastGamepadIndex=$lastGamepadIndex")

        // 1: official gamepad, 2: custom keyboard, 3: gamepad config; anything else falls back by game type.
        when (lastKeyKind) {
            1 -> {
                LogUtil.info("加载上次选择: 官方手柄")
                controlViewModel.loadOfficialConfig(1)
            }
            2 -> {
                // A missing or empty custom keyboard config falls back to official config 0.
                val key = controlViewModel.customKeyboardConfig.value as? String
                if (key.isNullOrEmpty()){
                    LogUtil.info("自定义键鼠配置不存在，回退到官方键鼠")
                    controlViewModel.loadOfficialConfig(0)
                } else {
                    LogUtil.info("加载上次选择: 自定义键鼠")
                    controlViewModel.applyKeyboardConfig(key)
                }
            }
            3 -> {
                val gamepadConfig = controlViewModel.customGamepadConfig.value as? String
                // The game's own xbox config, used as the cloud gamepad choice.
                val fallbackConfig = AnTongPlayerManager.gameBean?.xbox
                // The custom gamepad comes after the cloud one when the game has a cloud config.
                val customIndex = if (fallbackConfig.isNullOrEmpty()) 1 else 2
                // Example: with a cloud config customIndex is 2, so saved index 2 plus a custom
                // config loads the custom one, saved 1 loads the cloud one, and anything else
                // loads official gamepad 1. Without a cloud config customIndex is 1 and the cloud
                // branch cannot match.
                if (lastGamepadIndex == customIndex && !gamepadConfig.isNullOrEmpty()) {
                    LogUtil.info("加载上次选择: 自定义手柄")
                    // The index is selected before the config is applied, in both gamepad
                    // branches.
                    controlViewModel.selectGamepadIndex(lastGamepadIndex)
                    controlViewModel.applyGamepadConfig(gamepadConfig)
                } else if (lastGamepadIndex == 1 && !fallbackConfig.isNullOrEmpty()) {
                    LogUtil.info("加载上次选择: 云端手柄")
                    controlViewModel.selectGamepadIndex(1)
                    controlViewModel.applyGamepadConfig(fallbackConfig)
                } else {
                    LogUtil.info("手柄配置不存在，回退到官方手柄")
                    controlViewModel.loadOfficialConfig(1)
                }
            }
            else -> {
                val gameId = AnTongPlayerManager.gameBean?.gameID
                // A missing game id is checked as an empty string.
                val isKeyboard = KeyboardGameChecker.isKeyboardGame(gameId ?: "")
                LogUtil.info("没有上次记录，默认加载: ${if (isKeyboard) "官方键鼠" else "官方手柄"}")
                controlViewModel.loadOfficialConfig(if (isKeyboard) 0 else 1)
            }
        }
    }

    /**
     * "xbox" selects the default stick, "xbox_json:" carries a stick layout, and any other string
     * is passed through as a keyboard layout.
     */
    private fun applyVirtualDeviceType(inputMode: String) {
        if (inputMode == "xbox") {
            AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX)
        } else if (inputMode.startsWith("xbox_json:")) {
            val json = inputMode.removePrefix("xbox_json:")
            AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX, json)
        } else {
            AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_KEYBOARD, inputMode)
        }
    }

    private fun applyInputModeEvent(eventType: ControlEvent?) {
        // Null and every unlisted event are ignored; showing the pad uses the default stick with
        // no JSON layout, and hiding sets NONE.
        when (eventType) {
            ControlEvent.EVENT_SHOW_INPUT_FULL_KEYBOARD -> {
                AnTongPlayerManager.videoView?.setFullKeyboardState(true)
            }
            ControlEvent.EVENT_SHOW_GAME_PAD -> {
                AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX)
            }
            ControlEvent.EVENT_HIDE_GAME_PAD -> {
                AnTongPlayerManager.videoView?.setVirtualDeviceType(VirtualOperateType.NONE)
            }
            else -> {}
        }
    }

    private fun startVideoStatsTimer() {
        // First runs after one second, then every second on the timer thread, skipping a tick when
        // there is no video view or no latency info yet.
        videoStatsTimer = timer(initialDelay = 1000L, period = 1000L) {
            val videoView = AnTongPlayerManager.videoView ?: return@timer
            val latencyInfo = videoView.clockDiffVideoLatencyInfo ?: return@timer
            val currentNetDelay = latencyInfo.netDelay
            val currentFps = latencyInfo.videoFps
            val currentBitRate = latencyInfo.bitrate
            // Widening to Long before multiplying avoids Int overflow; for example 2500 becomes
            // 2500000.
            val fullBitrate = (currentBitRate.toLong()) * 1000
            (activity as? BaseControlActivity<*>)?.onNetworkStats(
                currentFps.toString(),
                currentNetDelay.toString(),
                fullBitrate
            )
        }
    }

    /**
     * Reports event_pay, then opens the recharge page and finishes the activity with result 1000.
     */
    private fun onRechargeClicked(view: View) {
        ClickTracker.onViewClicked(view)
        controlViewModel.reportEvent("event_pay")
        payAndFinishSuccess()
    }

    private fun onRemainingCloseClicked(view: View) {
        ClickTracker.onViewClicked(view)
        // Slides the banner up by twice its own height over one second.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -2f
        )
        animate.duration = 1000
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // A view animation moves only the drawing, so the banner would snap back at the end
            // unless hidden here.
            override fun onAnimationEnd(animation: Animation) {
                binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
            }
        })
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(animate)
        // Cancelled at once, so closing the banner also stops its countdown from finishing the
        // activity.
        cancelRemainingDurationTimer()
    }

    /**
     * Reports the get-off event, then finishes with result 994 through setResultAndFinish.
     */
    private fun onGetOffClicked(view: View) {
        ClickTracker.onViewClicked(view)
        controlViewModel.reportGetOff()
        setResultAndFinish(994)
    }

    /**
     * Same path as the recharge button, but wired on the lock view.
     */
    private fun onPayClicked(view: View) {
        ClickTracker.onViewClicked(view)
        controlViewModel.reportEvent("event_pay")
        payAndFinishSuccess()
    }

    private fun cancelRemainingDurationTimer() {
        remainingDurationTimer?.cancel()
        // Clearing the field lets startRemainingDurationCountdown create a fresh timer later.
        remainingDurationTimer = null
    }

    private fun cancelBalanceLockTimer() {
        balanceLockTimer?.cancel()
        // Clearing the field lets showBalanceLockView create a fresh timer later.
        balanceLockTimer = null
    }

    private fun handleUseDetail(data: UseDetailData) {
        // Any positive cardStatus skips all balance warnings.
        if (data.cardStatus > 0) {
            return
        }
        // Each coin stands for 12 seconds of play.
        val minSeconds = (data.residueCoin + data.residueCyCoin) * 12
        // Example: 40 coins give 480 seconds, hour 0 and minute 8, which shows the banner and a
        // 9-minute countdown; 10 coins give 120 seconds and minute 2, which shows the lock view;
        // 300 coins reach 3600 seconds and return here.
        val hour = minSeconds / 3600
        if (hour > 0) {
            return
        }
        val minute = (minSeconds % 3600) / 60
        // Minutes 12 to 59 fall through both branches and show nothing.
        if (minute >= 3 && minute < 12) {
            showRemainingDurationArea()
            // One minute is added to the whole minutes computed above, so 8 gives a 9-minute
            // countdown.
            startRemainingDurationCountdown(minute + 1)
        } else if (minute >= 0 && minute < 3) {
            showBalanceLockView()
        }
    }

    private fun showLowBalanceTip(credit: Int?) {
        // Only credit between 1 and 15 minutes shows the toast; null, zero, negative or larger
        // values do nothing.
        if (credit == null || credit > 15 || credit <= 0 || lowBalanceTipShown) {
            return
        }
        lowBalanceTipShown = true
        // A non-Double or null value is shown as 0; "0.##" prints 12.5 as 12.5 and 3.0 as 3.
        val points = balanceViewModel.remainingPoints.value as? Double ?: 0.0
        ToastUtil.show("您目前剩余${DecimalFormat("0.##").format(points)}积分 预计剩余游戏时间${credit}分钟")
    }

    private fun startRemainingDurationCountdown(minuteNum: Int) {
        // Starts only when no countdown runs. Each tick formats mm:ss with "#00", for example
        // 539000 ms gives 539 s and "08:59"; when it ends the activity finishes with 994.
        if (remainingDurationTimer == null) {
            val totalTime = minuteNum * 60 * 1000L
            remainingDurationTimer = object : CountDownTimer(totalTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalSecond = millisUntilFinished / 1000
                    val format: NumberFormat = DecimalFormat("#00")
                    val minuteStr: String = format.format(totalSecond / 60)
                    val secondStr: String = format.format(totalSecond % 60)

                    binding.viewRemainingGameDurationArea.remainingGameDuration.text =
                        "$minuteStr:$secondStr"
                }

                override fun onFinish() {
                    cancelRemainingDurationTimer()
                    setResultAndFinish(994)
                }
            }
            remainingDurationTimer?.start()
        }
    }

    private fun showRemainingDurationArea() {
        if (remainingAreaShown) {
            return
        }
        remainingAreaShown = true
        // Slides the banner in from one height above its place over one second.
        val inAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        inAnimation.duration = 1000
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(inAnimation)
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.VISIBLE
    }

    private fun showBalanceLockView() {
        // Listeners and visibility are set on every call, but the logo load and timer happen once,
        // and nothing after the next line runs when the game value is not a Game.
        binding.mobileirdcInsufficientBalanceLockView.btnPay.setOnClickListener { onPayClicked(it) }
        binding.mobileirdcInsufficientBalanceLockView.btnGetOff.setOnClickListener { onGetOffClicked(it) }
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.VISIBLE
        if (balanceLockTimer == null) {
            val game = controlViewModel.game.value as? Game ?: return
            val logoView = binding.mobileirdcInsufficientBalanceLockView.imageViewBackground
            logoView.load(game.logoDetail) {
                placeholder(R.drawable.webrtc_loading)
            }
            // Two-minute countdown that finishes the activity with 994 when it ends.
            balanceLockTimer = object : CountDownTimer(120 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks outside RESUMED are skipped, so the text pauses while the countdown
                    // keeps running.
                    if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                        return
                    }
                    val context = getContext() ?: return
                    // Example: 95000 ms left gives 95 s, shown as "01:35" after the label.
                    val totalSecond = millisUntilFinished / 1000
                    val format: NumberFormat = DecimalFormat("#00")
                    val minuteStr: String = format.format(totalSecond / 60)
                    val secondStr: String = format.format(totalSecond % 60)
                    SpanUtils.with(binding.mobileirdcInsufficientBalanceLockView.textViewCenterCountDown)
                        .append("存档保留时间:")
                        .setForegroundColor(ContextCompat.getColor(context, ResR.color.color_80_white))
                        .appendSpace(dpToPx(3f))
                        .append("$minuteStr:$secondStr")
                        .setForegroundColor(ContextCompat.getColor(context, ResR.color.white))
                        .create()
                }

                override fun onFinish() {
                    cancelBalanceLockTimer()
                    setResultAndFinish(994)
                }
            }
            balanceLockTimer?.start()
        }
    }

    private fun payAndFinishSuccess() {
        // Sets result 1000 and finishes directly, not through PriviLioActivity.finishWithResult.
        WebNavigator.openRecharge(false, 1)
        activity?.setResult(1000)
        activity?.finish()
    }

    private fun finishWithError(message: String) {
        // Does nothing when the fragment is detached or has no activity; an empty message skips
        // the toast, and the result is 996.
        if (!isAdded) {
            return
        }
        val ctx = activity ?: return
        if (message.isNotEmpty()) {
            ToastUtil.show(message)
        }
        setResultAndFinish(996)
    }

    private fun setResultAndFinish(resultCode: Int) {
        // PriviLioActivity finishes through its own finishWithResult, and any other host gets a
        // plain setResult and finish.
        val privilioActivity = activity as? PriviLioActivity
        if (privilioActivity != null) {
            privilioActivity.finishWithResult(resultCode)
            return
        }
        activity?.setResult(resultCode)
        activity?.finish()
    }

    /**
     * Pointer and direction callbacks from the player are accepted and ignored.
     */
    override fun onPrimaryPointer(isDown: Boolean, xPercent: Float, yPercent: Float) {

    }

    override fun onSecondaryPointer(isDown: Boolean, xPercent: Float, yPercent: Float) {

    }

    /**
     * Parses the status JSON on the calling thread and handles it on the UI thread.
     */
    override fun privilioPlayerStatusCallback(callback: String?) {
        LogUtil.info("privilioPlayerStatusCallback callback: $callback")
        if (TextUtils.isEmpty(callback)) {
            return
        }
        var json: JSONObject? = null
        // The return inside onFailure leaves privilioPlayerStatusCallback itself, so malformed
        // JSON is logged and dropped.
        runCatching {
            json = JSONObject(callback.orEmpty())
        }.onFailure {
            LogUtil.error("privilioPlayerStatusCallback parse failed: ${it.message}, callback=$callback")
            return
        }
        val jsonObject = json ?: return
        // A missing status becomes Int.MIN_VALUE, which matches no branch in handlePlayerStatus.
        val status = jsonObject.optInt(StatusCallbackUtil.STATUS, Int.MIN_VALUE)
        activity?.runOnUiThread {
            // The fragment may be detached by the time the runnable runs, so this is checked
            // again.
            if (!isAdded) {
                return@runOnUiThread
            }
            handlePlayerStatus(status, jsonObject)
        }
    }

    override fun onPlayerError(errorCode: Int, errorInfo: String) {
        LogUtil.error("PriviLioFragment onPlayerError: errorCode=$errorCode, errorInfo=$errorInfo")
        // Finishing goes through finishWithError on the UI thread, which shows errorInfo when it
        // is not empty and sets result 996.
        activity?.runOnUiThread {
            finishWithError(errorInfo)
        }
    }

    override fun onDirectionKey(orientation: Int, isDown: Boolean) {

    }

    /**
     * Status 3 sets 998 straight on the activity, 200021 finishes with 993 through
     * setResultAndFinish, and 201003 and 201102 show the data text or a built-in message and
     * finish without setting a result.
     */
    private fun handlePlayerStatus(callbackType: Int, jsonObject: JSONObject) {
        when (callbackType) {
            2 -> {
                (activity as? PriviLioActivity)?.onStatusUpdate()
            }
            3 -> {
                activity?.let {
                    it.setResult(998)
                    it.finish()
                }
            }
            13 -> {
                // optString returns an empty string when "data" is missing, so nothing is
                // forwarded then.
                val data = jsonObject.optString("data")
                if (data.isNotEmpty()) {
                    (activity as? PriviLioActivity)?.onStatusMessage(data)
                }
            }
            102 -> {
                // Switches to resolution level 3 and unmutes audio.
                AnTongPlayerManager.videoView?.onSwitchResolution(3)
                AnTongPlayerManager.videoView?.setAudioMute(false)
            }
            105 -> {
                val data = jsonObject.optString("data")
                if (data.isNotEmpty()) {
                    (activity as? PriviLioActivity)?.onStatusNotice(data)
                }
            }
            200021 -> {
                setResultAndFinish(993)
            }
            201003 -> {
                val errorData = jsonObject.optString("data", "验签失败")
                activity?.let {
                    ToastUtil.show(errorData)
                    it.finish()
                }
            }
            201102 -> {
                val errorData = jsonObject.optString("data", "未获取到相应游戏")
                activity?.let {
                    ToastUtil.show(errorData)
                    it.finish()
                }
            }
            else -> {
            }
        }
    }
}
