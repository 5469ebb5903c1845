/*
 * Base activity for remote play that turns local key and mouse input into JSON messages for
 * sendInputEvent. Hardware keys go through onKeyDown and onKeyUp, and captured mouse input goes
 * through the listener set up in initView. Both paths end in sendMouseEvent or sendKeyEvent, which
 * also reset the idle timeout. All timers share one main-thread handler: scheduleIdleTimer arms
 * them, and startIdleCountdown reports idleDelayMs at once and then every five minutes. onPause
 * cancels every task and onResume posts them again.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import app.privilio.ActionCallback
import app.privilio.PriviLioSdk as GameSdk
import app.privilio.StatusBarHelper

import app.analytics.GameAnalytics

import app.keymap.ButtonCodes

import app.resource.IdRes

import app.keymap.KeyCodeMap

import androidx.viewbinding.ViewBinding

import org.json.JSONObject

/**
 * Base control activity for remote devices. Handles input capture and idle timeout.
 */
abstract class BaseControlActivity<VB : ViewBinding> : BaseActivity<VB>(), ActionCallback {

    /**
     * One handler on the main looper, so every task runs on the UI thread and removeCallbacks can
     * cancel what was posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 5 × 60 × 1000 = 300,000 ms, used both as the idle timeout and as the interval between
     * reports.
     */
    private val idleTimeoutMs = 5 * 60 * 1000L

    private var idleEnabled = false
    private var idleArmed = false
    private var idleDelayMs = 0
    private var idleDelaySet = false
    /**
     * Set once by startIdleCountdown and cleared nowhere in this class, so the countdown starts at
     * most once per activity.
     */
    private var idleTimerRunning = false

    private val idleTimeoutTask = Runnable { onIdleTimeout() }
    private val idleStartTask = Runnable { startIdleCountdown() }
    /**
     * Reports and then reposts itself, so once started it fires every 300,000 ms until onPause or
     * onDestroy removes it.
     */
    private val reportTask = object : Runnable {
        override fun run() {
            reportGameInfo()
            handler.postDelayed(this, idleTimeoutMs)
        }
    }

    open fun sendInputEvent(inputEvent: String, inputValue: String) {
        // Default no-op. Activities that support input should override.
    }

    /**
     * Removing before posting leaves at most one pending timeout, so each input pushes
     * onIdleTimeout another 300,000 ms away.
     */
    fun resetIdleTimer() {
        if (!idleEnabled) return
        handler.removeCallbacks(idleTimeoutTask)
        handler.postDelayed(idleTimeoutTask, idleTimeoutMs)
    }

    protected fun scheduleIdleTimer() {
        // Arming happens once; later calls return here. Without a delay yet, idleStartTask waits
        // 1,000 ms and then starts the countdown with whatever idleDelayMs holds, 0 by default.
        if (idleArmed) return
        idleArmed = true
        if (idleDelaySet) {
            startIdleCountdown()
        } else {
            handler.postDelayed(idleStartTask, 1000L)
        }
    }

    protected fun setIdleDelay(delayMs: Int) {
        // Negative values clamp to 0, so -200 becomes 0. If arming already happened but the
        // countdown has not started, the one-second fallback is cancelled and the countdown starts
        // now.
        idleDelayMs = delayMs.coerceAtLeast(0)
        idleDelaySet = true
        if (idleArmed && !idleTimerRunning) {
            handler.removeCallbacks(idleStartTask)
            startIdleCountdown()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets content draw behind transparent status and navigation bars, keeps the screen on,
        // then prepares pointer capture on the content view.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupInputCapture()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        handler.removeCallbacks(idleStartTask)
        handler.removeCallbacks(reportTask)
        super.onDestroy()
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return super.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys always get the default handling. Keys from the virtual keyboard device
        // return false without being sent, and the rest are offered to handleKeyDown first.
        val shouldHandle = event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP
        if (shouldHandle) {
            return super.onKeyDown(keyCode, event)
        }
        if (event.deviceId == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return false
        }
        if (handleKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val shouldHandle = event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP
        if (shouldHandle) {
            return super.onKeyUp(keyCode, event)
        }
        if (handleKeyUp(keyCode, event)) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Virtual hard keys are left to the system. A BACK with scan code 0x111 becomes mouse
        // button 2 pressed and is consumed. A key for which ButtonCodes.hasDifferentScanCode holds
        // sends a key down on its first press only. The result then depends on KeyCodeMap: a
        // missing or 0 mapping returns false even if a key event was just sent, and any mapped key
        // is consumed, repeat or not.
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mouse right button (BTN_RIGHT) reported as BACK
            if (event.scanCode == 0x111) {
                sendMouseEvent(2, true, 0f, 0f)
                return true
            }
        } else if (ButtonCodes.hasDifferentScanCode(event.keyCode, event.scanCode)) {
            if (event.repeatCount == 0) {
                sendKeyEvent(keyCode, true)
            }
        }
        val scanCode = KeyCodeMap.keyCodeMap[event.keyCode] ?: 0
        if (scanCode == 0) {
            return false
        }
        if (event.repeatCount > 0) {
            // ignore repeat key down
            return true
        }
        return true
    }

    private fun handleKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Mirrors handleKeyDown, except that a hasDifferentScanCode key sends its key up on every
        // release and is consumed at once, before the KeyCodeMap lookup.
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mouse right button (BTN_RIGHT) reported as BACK
            if (event.scanCode == 0x111) {
                sendMouseEvent(2, false, 0f, 0f)
                return true
            }
        } else if (ButtonCodes.hasDifferentScanCode(event.keyCode, event.scanCode)) {
            sendKeyEvent(keyCode, false)
            return true
        }
        val scanCode = KeyCodeMap.keyCodeMap[event.keyCode] ?: 0
        if (scanCode == 0) {
            return false
        }
        return true
    }

    private fun setupInputCapture() {
        setupPointerCapture()
    }

    private fun setupPointerCapture() {
        // Without the content view nothing is set up. On API 26 and up the view is made focusable
        // with no focus highlight, and its captured-pointer listener consumes every event it gets.
        val view = findViewById<View>(IdRes.content) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.isFocusable = true
            view.setDefaultFocusHighlightEnabled(false)
            view.setOnCapturedPointerListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_SCROLL -> {
                        val value = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                        if (value > 0f) {
                            sendMouseEvent(4, false, 0f, 0f)
                        } else if (value < 0f) {
                            sendMouseEvent(5, false, 0f, 0f)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // In pointer capture x and y carry relative movement, so these deltas go
                        // out under code 6.
                        sendMouseEvent(6, false, event.x, event.y)
                    }
                    MotionEvent.ACTION_BUTTON_PRESS -> {
                        // Primary maps to 1, secondary or back to 2, and tertiary or 128 to 3;
                        // other buttons send nothing.
                        when (event.actionButton) {
                            MotionEvent.BUTTON_PRIMARY -> sendMouseEvent(1, true, 0f, 0f)
                            MotionEvent.BUTTON_SECONDARY, MotionEvent.BUTTON_BACK -> sendMouseEvent(2, true, 0f, 0f)
                            MotionEvent.BUTTON_TERTIARY, 128 -> sendMouseEvent(3, true, 0f, 0f)
                        }
                    }
                    MotionEvent.ACTION_BUTTON_RELEASE -> {
                        when (event.actionButton) {
                            MotionEvent.BUTTON_PRIMARY -> sendMouseEvent(1, false, 0f, 0f)
                            MotionEvent.BUTTON_SECONDARY, MotionEvent.BUTTON_BACK -> sendMouseEvent(2, false, 0f, 0f)
                            MotionEvent.BUTTON_TERTIARY, 128 -> sendMouseEvent(3, false, 0f, 0f)
                        }
                    }
                }
                true
            }
        }
    }

    private fun reportGameInfo() {
        val gameBean = GameSdk.gameBean
        GameAnalytics.trackGameDelay(
            idleDelayMs,
            gameBean?.gameName ?: "",
            gameBean?.gameID ?: ""
        )
    }

    private fun requestPointerCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val view = findViewById<View>(IdRes.content) ?: return
            view.requestPointerCapture()
        }
    }

    private fun resetWindowFlags() {
        StatusBarHelper.setStatusBarVisible(this, false)
        StatusBarHelper.setNavigationBarVisible(this, false)
    }

    private fun startIdleCountdown() {
        // Only the first call reports and schedules; the report goes out immediately and the next
        // one 300,000 ms later.
        if (idleTimerRunning) return
        idleTimerRunning = true
        reportGameInfo()
        handler.removeCallbacks(reportTask)
        handler.postDelayed(reportTask, idleTimeoutMs)
    }

    /**
     * Only stores the flag; the timeout is posted or refreshed on the next resetIdleTimer, for
     * example on the next touch or resume.
     */
    fun setIdleEnabled(enabled: Boolean) {
        idleEnabled = enabled
    }

    open fun onIdleTimeout() {
    }

    override fun onResume() {
        super.onResume()
        resetIdleTimer()
        // Because onPause removed every task, this rebuilds them. A running countdown gets its
        // next report after a full interval, not at once, and an armed but unstarted one follows
        // the same rule as scheduleIdleTimer.
        if (idleArmed) {
            if (idleTimerRunning) {
                handler.postDelayed(reportTask, idleTimeoutMs)
            } else {
                if (idleDelaySet) {
                    startIdleCountdown()
                } else {
                    handler.postDelayed(idleStartTask, 1000L)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(idleTimeoutTask)
        handler.removeCallbacks(idleStartTask)
        handler.removeCallbacks(reportTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        resetIdleTimer()
        return super.dispatchTouchEvent(ev)
    }

    abstract fun onNetworkStats(
        fps: String,
        rtt: String,
        bytesReceivedOnLine: Long
    )

    private fun sendMouseEvent(mouseButton: Int, isDown: Boolean, moveX: Float, moveY: Float) {
        val payload = JSONObject()
        payload.put("mouseButton", mouseButton)
        payload.put("isDown", isDown)
        payload.put("moveX", moveX)
        payload.put("moveY", moveY)
        sendInputEvent("devices_mouse", payload.toString())
        resetIdleTimer()
    }

    private fun sendKeyEvent(keyCode: Int, keyIsDown: Boolean) {
        // Sends the Android key code itself, not the KeyCodeMap value, under keyCode and
        // keyIsDown.
        val payload = JSONObject()
        payload.put("keyCode", keyCode)
        payload.put("keyIsDown", keyIsDown)
        sendInputEvent("devices_button", payload.toString())
        resetIdleTimer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On focus the bars are hidden again and pointer capture is requested after 500 ms; losing
        // focus does nothing here.
        if (hasFocus) {
            resetWindowFlags()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                handler.postDelayed({ requestPointerCapture() }, 500)
            }
        }
    }
}
