/*
 * Overlays a streamed game session with the player's balance status and ends the session when play
 * time runs out. Balance data flows from BalanceViewModel into GameSettingViewModel.useDetailData,
 * and updateRemainingGameTime then shows either a countdown banner or a lock screen. Each screen's
 * CountDownTimer is created at most once, is cleared by its cancel helper, and is also stopped in
 * onDestroyView. Pad events from the activity-scoped view model flip local flags, and EventBus
 * subscribers (registered in initView, unregistered in onDestroyView) apply mouse-mode,
 * sensitivity and screen settings. Session endings post a reason string through
 * KaoPuYunActivityViewModel and then call setHangupState(true).
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.SpanUtils
import app.privilio.PriviLioSdk
import com.braberio.watermelon.control.DrawableResources
import com.braberio.watermelon.control.databinding.FragmentKaopuyunBinding
import com.braberio.watermelon.control.viewmodel.BalanceViewModel
import com.braberio.watermelon.control.viewmodel.GameSettingViewModel
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.ui.fragment.MouseMoveEvent
import com.braberio.watermelon.core.model.config.UseDetailData
import event.EventPayload
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import tracking.ViewClickTracker
import toast.ToastUtils as ToastHelper
import logging.AppLog
import app.keymap.KeyCodeMap
import app.resource.ColorRes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.event.JoystickPosition
import controlevent.KeyTransparencyEvent
import ui.event.MouseTypeEvent
import ui.event.PadEventType
import ui.event.ScreenSettingEvent

class KaoPuYunFragment : Hilt_KaoPuYunFragment<FragmentKaopuyunBinding>() {

    /**
     * Set on the first level toast so the low-balance message appears only once per fragment
     * instance.
     */
    private var remainingWarningShown = false
    private var inputKeyboardVisible = false
    private var gamePadVisible = false
    private var keyboardEditEnabled = false
    /**
     * Keeps the banner's slide-in from replaying when later balance updates arrive; the close
     * button does not reset it.
     */
    private var durationAnimationStarted = false

    private val tag = KaoPuYunFragment::class.simpleName
    private val kaoPuYunViewModel: GameSettingViewModel by viewModels()
    private val balanceViewModel: BalanceViewModel by viewModels()
    private val controlViewModel: KaoPuYunActivityViewModel by activityViewModels()
    /**
     * Both timers are null when not running, and the null checks before creation are what stop a
     * second timer from starting.
     */
    private var gameDurationTimer: CountDownTimer? = null
    private var balanceLockTimer: CountDownTimer? = null

    private var channelId: String = ""

    /**
     * Passes a view's new bounds to updateGameRect and ignores the old bounds.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            updateGameRect(left, top, right, bottom)
        }

    private val hideMouseDelayMillis = 3000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper by afterCursorMove, so it can touch binding; onDestroyView removes
     * it before the view goes away.
     */
    private val hideMouseRunnable = Runnable {
        binding.ivMouse.visibility = View.GONE
    }


    /**
     * Clearing the reference, not just cancelling, lets a later showInsufficientBalanceLock create
     * a fresh timer.
     */
    private fun cancelBalanceTimer() {
        balanceLockTimer?.cancel()
        balanceLockTimer = null
    }

    /**
     * Does nothing while the game pad is hidden; otherwise it re-reads the config file before
     * storing the new edit flag.
     */
    private fun setKeyboardEdit(enabled: Boolean) {
        if (!gamePadVisible) return
        kaoPuYunViewModel.readConfigFile()
        keyboardEditEnabled = enabled
    }

    /**
     * Starts only if no timer exists, so calls with other minute counts are ignored until
     * cancelGameDurationTimer runs. For minutes = 5 the timer runs 300,000 ms with one-second
     * ticks; at 125,000 ms left, finish = 125 and the label reads "02:05", since "#00" pads to two
     * digits.
     */
    private fun startGameDurationCountdown(minutes: Int) {
        if (gameDurationTimer == null) {
            gameDurationTimer = object : CountDownTimer(minutes * 60 * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val finish = millisUntilFinished / 1000L
                    val fm = DecimalFormat("#00")
                    val minText = fm.format(finish / 60)
                    val secText = fm.format(finish % 60)
                    binding.viewRemainingGameDurationArea.remainingGameDuration.text =
                        "$minText:$secText"
                }

                override fun onFinish() {
                    // Runs before the stop event so the finished timer is no longer referenced.
                    cancelGameDurationTimer()
                    controlViewModel.postStopGameEvent("stop_game_get_off")
                    controlViewModel.setHangupState(true)
                }
            }.apply { start() }
        }
    }

    private fun setGamePadVisible(visible: Boolean) {
        gamePadVisible = visible
    }

    private fun setInputKeyboardVisible(visible: Boolean) {
        inputKeyboardVisible = visible
    }

    private fun requestPayment() {
        kaoPuYunViewModel.setTimeLimit(300)
    }

    private fun applyGamePadConfig(config: String) {
    }

    /**
     * Skipped when cardStatus is above zero. Each coin, of either kind, counts as 12 seconds.
     * Example: 20 coins give 240 s and 4 minutes, so the banner opens with a 5-minute countdown.
     * 10 coins give 120 s and 2 minutes, so the lock screen opens. 100 coins give 20 minutes,
     * which matches neither range, so nothing is shown. 300 or more coins reach an hour and return
     * early.
     */
    private fun updateRemainingGameTime(item: UseDetailData) {
        if (item.cardStatus > 0) {
            return
        }
        // remaining play time in seconds
        val totalSeconds = 12 * (item.residueCoin + item.residueCyCoin)
        val totalHours = totalSeconds / 3600
        if (totalHours > 0) {
            return
        }

        val remainMins = totalSeconds % 3600 / 60
        if (remainMins in 3..<12) {
            showRemainingDurationArea()
            // Adding one rounds up the partial minute that integer division dropped.
            startGameDurationCountdown(remainMins + 1)
        } else if (remainMins in 0..<3) {
            showInsufficientBalanceLock()
        }

    }

    /**
     * Slides the banner down from one own-height above into place over one second, only on the
     * first call.
     */
    private fun showRemainingDurationArea() {
        if (!durationAnimationStarted) {
            durationAnimationStarted = true
            val translateAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 1000L
            }
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(
                translateAnim
            )
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.VISIBLE
        }
    }

    /**
     * Click listeners are set again on every call, each replacing the last, and the lock view
     * becomes visible every time. The background image and timer are set up only while no lock
     * timer exists.
     */
    private fun showInsufficientBalanceLock() {
        binding.mobileirdcInsufficientBalanceLockView.btnPay.setOnClickListener {
            ViewClickTracker.trackClick(it)
            controlViewModel.postStopGameEvent("event_pay")
            requestPayment()
        }
        binding.mobileirdcInsufficientBalanceLockView.btnGetOff.setOnClickListener {
            ViewClickTracker.trackClick(it)
            controlViewModel.reportPlayTime()
            controlViewModel.postStopGameEvent("stop_game_get_off")
            controlViewModel.setHangupState(true)
        }
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.VISIBLE
        if (balanceLockTimer == null) {
            // With no game loaded yet, it returns before any timer starts, so the lock shows
            // without a countdown and a later call can still start one.
            val game = controlViewModel.getGameLive().value ?: return
            binding.mobileirdcInsufficientBalanceLockView.imageViewBackground.apply {
                this.load(game.logoDetail) {
                    placeholder(DrawableResources.webrtc_loading)
                }
            }

            // Two-minute countdown. With 119 s left the text reads "01:59". Text updates only
            // while RESUMED, but onFinish ends the session regardless of state.
            balanceLockTimer = object : CountDownTimer(120_000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        val finish = millisUntilFinished / 1000L
                        val fm = DecimalFormat("#00")
                        val minText = fm.format(finish / 60)
                        val secText = fm.format(finish % 60)
                        SpanUtils.with(binding.mobileirdcInsufficientBalanceLockView.textViewCenterCountDown)
                            .append("存档保留时间:")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.color_80_white
                                )
                            )
                            .setFontSize(dpToPx(3f))
                            .append("$minText:$secText")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    ColorRes.white
                                )
                            )
                            .create()
                    }
                }

                override fun onFinish() {
                    // Clears the reference first, then ends the session with the same reason the
                    // get-off button uses.
                    cancelBalanceTimer()
                    controlViewModel.postStopGameEvent("stop_game_get_off")
                    controlViewModel.setHangupState(true)
                }
            }.apply { start() }
        }
    }

    /**
     * Asks the view model for the device code and user id each time the status flow emits.
     */
    private fun startChannel(channelID: String) {
        kaoPuYunViewModel.getDeviceCode()
        kaoPuYunViewModel.getUserId()
    }

    /**
     * Binds touch input, then collects the status flow in the fragment's lifecycleScope. Each
     * emitted value triggers startChannel. On error the session ends with "event_sdk_init_failed".
     */
    override fun onViewReady() {
        super.onViewReady()
        val touchView = binding.viewTouch
        bindTouchView(touchView)

        lifecycleScope.launch {
            kaoPuYunViewModel.getStatusFlow(onError = {
                AppLog.info("getKaoPuYunChannelId error: $it")
                controlViewModel.postStopGameEvent("event_sdk_init_failed")
                controlViewModel.setHangupState(true)
            }).collect {
                startChannel(it)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
        // Both balance panels start hidden, so they appear only through updateRemainingGameTime.
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.GONE




        controlViewModel.getKeyboardTypeLive().observe(viewLifecycleOwner) { config ->
            applyGamePadConfig(config)
        }
        // Show and hide set the pad flag directly, while the full-keyboard and edit events toggle
        // their flags.
        controlViewModel.getSettingEvent().observe(viewLifecycleOwner) { settingEventType ->
            when (settingEventType) {
                PadEventType.EVENT_HIDE_GAME_PAD -> {
                    setGamePadVisible(false)
                }

                PadEventType.EVENT_SHOW_GAME_PAD -> {
                    setGamePadVisible(true)
                }

                PadEventType.EVENT_SHOW_INPUT_FULL_KEYBOARD -> {
                    setInputKeyboardVisible(!inputKeyboardVisible)
                }

                PadEventType.EVENT_KEYBOARD_EDIT -> {
                    setKeyboardEdit(!keyboardEditEnabled)
                }
            }
        }

        // The balance read during the game is handed on to the remaining-time rule.
        balanceViewModel.useDetail.observe(viewLifecycleOwner) { kaoPuYunViewModel.useDetailData.value = it }
        // Each balance update re-runs the remaining-time rule, so a banner or lock can appear
        // mid-session.
        kaoPuYunViewModel.useDetailData.observe(viewLifecycleOwner) { item ->
            updateRemainingGameTime(item)
        }
        // Only levels 1 to 15 trigger the toast. A missing ratio shows as 0. "0.##" prints up to
        // two decimals, so 3.456 becomes "3.46" and 2.0 becomes "2".
        kaoPuYunViewModel.levelData.observe(viewLifecycleOwner) { level ->
            if (level != null && level in 1..15) {
                if (!remainingWarningShown) {
                    remainingWarningShown = true
                    val ratio = kaoPuYunViewModel.ratioData.value ?: 0.0
                    val format = DecimalFormat("0.##")
                    val ratioText = format.format(ratio)
                    ToastHelper.show("您目前剩余${ratioText}积分 预计剩余游戏时间${level}分钟")
                }
            }
        }
        // Posts "event_pay" first, then asks the view model for a 300 time limit through
        // requestPayment.
        binding.viewRemainingGameDurationArea.remainingGameDurationRecharge.setOnClickListener {
            ViewClickTracker.trackClick(it)
            controlViewModel.postStopGameEvent("event_pay")
            requestPayment()
        }

        // Slides the banner up two own-heights over one second and hides it when the animation
        // ends. The countdown is cancelled right away, so closing the banner also stops that timer
        // from ending the session.
        binding.viewRemainingGameDurationArea.remainingGameDurationClose.setOnClickListener {
            ViewClickTracker.trackClick(it)
            val translateAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -2.0f
            ).apply {
                duration = 1000L
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility =
                            View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
            }
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(
                translateAnim
            )
            cancelGameDurationTimer()
        }
    }


    override fun onLeftMouse(isDown: Boolean, x: Float, y: Float) {
    }

    override fun onPercentClick(isDown: Boolean, x: Float, y: Float) {

    }

    /**
     * Every move shows the cursor icon and drops any pending hide. Only key kind 1 schedules
     * hiding after 3000 ms; other kinds leave the icon visible.
     */
    override fun afterCursorMove() {
        val keyType = controlViewModel.getKeyKind()
        if (binding.ivMouse.visibility == View.GONE) {
            binding.ivMouse.visibility = View.VISIBLE
        }
        handler.removeCallbacks(hideMouseRunnable)
        if (keyType == 1) {
            handler.postDelayed(hideMouseRunnable, hideMouseDelayMillis)
        }
    }

    override fun onMouseWheel(status: Int, rightDown: Boolean) {
    }

    override fun updateGameRect(left: Int, top: Int, right: Int, bottom: Int) {
        super.updateGameRect(left, top, right, bottom)
    }

    /**
     * Each finished gesture flips the input-keyboard flag.
     */
    override fun onGestureEnd() {
        setInputKeyboardVisible(!inputKeyboardVisible)
    }

    override fun onMouseEvent(event: MouseMoveEvent, mouseButton: Int, isDown: Boolean) {

    }

    override fun onAbsoluteMouse(x: Float, y: Float, mouseButton: Int, isDown: Boolean) {
    }

    override fun onCenterChanged(x: Float, y: Float) {

    }

    /**
     * Clears the reference so startGameDurationCountdown can create a new timer later.
     */
    private fun cancelGameDurationTimer() {
        gameDurationTimer?.cancel()
        gameDurationTimer = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs AutoSize density conversion with 667 as the design size; the false flag bases it on
        // height, not width. It happens before the superclass inflates the view.
        AutoSize.autoConvertDensity(activity, 667f, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Removes every handler callback so hideMouseRunnable cannot reach binding after the view is
     * gone, stops both timers, unregisters from EventBus, and tears down PriviLioSdk.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        cancelGameDurationTimer()
        cancelBalanceTimer()
        EventBus.getDefault().unregister(this)
        PriviLioSdk.destroy()
    }


    /**
     * Input that is not valid JSON is logged and dropped. Missing numeric fields fall back to
     * Int.MIN_VALUE, which acts as a marker for an early return.
     */
    fun sendDevicesInputEvent(inputEvent: String, inputValue: String) {
        val json = runCatching { JSONObject(inputValue) }.getOrElse { e ->
            AppLog.warn("sendDevicesInputEvent parse failed: ${e.message}, inputEvent=$inputEvent, inputValue=$inputValue")
            return
        }
        when (inputEvent) {
            "devices_button" -> {
                val keyCode = json.optInt("keyCode", Int.MIN_VALUE)
                if (keyCode == Int.MIN_VALUE) return
                json.optBoolean("keyIsDown", false)
                val appKeyCode = KeyCodeMap.keyCodeMap[keyCode]
                if (appKeyCode != null) {
                    appKeyCode.toString()
                }
            }

            "devices_mouse" -> {
                val mouseButton = json.optInt("mouseButton", Int.MIN_VALUE)
                if (mouseButton == Int.MIN_VALUE) return
                val isDown = json.optBoolean("isDown", false)
                // Button 1 sends a left click, 2 a touch event, 4 and 5 a wheel step with status 1
                // or 2, and 6 a relative cursor move. Unlike the opt calls, getDouble throws
                // JSONException if moveX or moveY is absent.
                when (mouseButton) {
                    1 -> {
                        sendMouseLeft(isDown, null)
                    }

                    2 -> {
                        sendTouchEvent(isDown, null)
                    }

                    3 -> {
                    }

                    4 -> {
                        onMouseWheel(1, false)
                    }

                    5 -> {
                        onMouseWheel(2, false)
                    }

                    6 -> {
                        cursorMovePosition(
                            json.getDouble("moveX").toFloat(),
                            json.getDouble("moveY").toFloat()
                        )
                    }
                }
            }

            else -> {
            }
        }
    }


    /**
     * Delivered on the main thread. It logs every payload, and for "change_bitrate" or "hangup" it
     * parses the message and reads level_config or hangup_config. A non-JSON message or a missing
     * key throws JSONException here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKpyIrdcEvent(event: EventPayload) {
        val eventId = event.event
        val message = event.eventMessage
        AppLog.info("eventMessage: $message")
        if (eventId == "change_bitrate") {
            JSONObject(message).getString("level_config")
        } else if (eventId == "hangup") {
            JSONObject(message).getString("hangup_config")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyTransparencyEvent(event: KeyTransparencyEvent) {
    }

    /**
     * Takes positionX from the joystick event as the new mouse sensitivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseSensitivityEvent(event: JoystickPosition) {
        sensitivity = event.positionX
    }

    /**
     * Touch-click mode sets touchMode to 257 and mouse-click mode sets 256; screen-slide mode
     * leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseTypeEvent(event: MouseTypeEvent) {
        when (event.mouseTypeEvent) {
            MouseTypeEvent.MouseType.TOUCH_CLICK -> {
                touchMode = 257
            }

            MouseTypeEvent.MouseType.MOUSE_CLICK -> {
                touchMode = 256
            }

            MouseTypeEvent.MouseType.TOUCH_MODE_SCREEN_SLIDE -> {
            }
        }
    }

    /**
     * Resolution and FPS messages go to the view model; picture size and clarity change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenSettingEvent(event: ScreenSettingEvent) {
        when (event.event) {
            ScreenSettingEvent.ScreenSettingType.RESOLUTION -> {
                kaoPuYunViewModel.applyResolution(event.eventMessage)
            }

            ScreenSettingEvent.ScreenSettingType.PICTURE_SIZE -> {

            }

            ScreenSettingEvent.ScreenSettingType.FPS -> {
                kaoPuYunViewModel.applyFps(event.eventMessage)
            }

            ScreenSettingEvent.ScreenSettingType.CLARITY -> {

            }
        }
    }


    /**
     * Builds the fragment with no arguments; all its state comes from view models and events.
     */
    companion object {
        fun newInstance() = KaoPuYunFragment()
    }
}
