/*
 * Turns touch gestures on a bound view into mouse-style input for a rectangular game area.
 * GestureListener receives callbacks from TouchController and, depending on touchMode, either
 * moves a tracked cursor by scaled deltas through cursorMovePosition or places it at the touched
 * point. It then calls the hook methods that subclasses implement. offsetX and offsetY are pixel
 * coordinates shared by the listener and the fragment, and most hooks receive them as fractions of
 * the game rectangle's width and height. onViewReady must run before any gesture arrives, because
 * gameRect and mouseMoveEvent are lateinit. Press and release pairs are sent from lifecycleScope
 * coroutines with short delays between them.
 */
package com.braberio.watermelon.core.base.ui.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.privilio.InputController
import gesture.TouchController
import gesture.TouchGestureListener
import event.Offset
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sign

abstract class BaseControlFragment<DB : ViewBinding> : BaseBindingFragment<DB>() {

    /**
     * Cursor position in the same pixel space as gameRect; cursorMovePosition clamps it to the
     * rectangle, and it is recentred whenever the bounds change.
     */
    var offsetY = 0f
    var offsetX = 0f
    lateinit var gameRect: GameRect
    lateinit var mouseMoveEvent: MouseMoveEvent

    // 256: the cursor is moved by relative deltas, 257: the touched position is used directly
    var touchMode = 256
    /**
     * Multiplier for each relative delta; at 2f a 5 px finger move becomes 10 px of cursor travel.
     */
    var sensitivity = 1f

    private val gestureListener = GestureListener(this)

    /**
     * Resends mouseMoveEvent as last filled; in any mode other than 256 nothing is sent.
     */
    private fun dispatchMouseEvent(fragment: BaseControlFragment<*>, mouseButton: Int, isDown: Boolean) {
        if (fragment.touchMode == 256) {
            fragment.onMouseEvent(fragment.mouseMoveEvent, mouseButton, isDown)
        }
    }

    private var executor: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    override fun onViewReady() {
        // Zero-size placeholders, so the first updateGameRect with real bounds counts as a change
        // and centres the cursor.
        gameRect = GameRect(0, 0, 0, 0)
        mouseMoveEvent = MouseMoveEvent(0f, 0f, 0f, 0f, 0f, 0f)
    }

    /**
     * The controller is not kept; it is only constructed with the view and this fragment's
     * listener.
     */
    fun bindTouchView(viewTouch: View) {
        TouchController(viewTouch, gestureListener)
    }

    /**
     * Only an actual change of bounds recentres, so repeating the same values leaves the cursor
     * where it is.
     */
    open fun updateGameRect(left: Int, top: Int, right: Int, bottom: Int) {
        if (gameRect.left != left ||
            gameRect.top != top ||
            gameRect.right != right ||
            gameRect.bottom != bottom
        ) {
            gameRect.setBounds(left, top, right, bottom)
            centerMouse()
        }
    }

    fun centerMouse() {
        // Example: bounds 100,50,500,350 give a centre of 300,200, which is reported as 0.5,0.5.
        offsetX = gameRect.left + (gameRect.right - gameRect.left) / 2f
        offsetY = gameRect.top + (gameRect.bottom - gameRect.top) / 2f
        onCenterChanged(0.5f, 0.5f)
    }

    /**
     * Without an event it reports the cursor as fractions, e.g. offsetX 200 with left 100 and
     * right 500 gives 0.25. With an event, touches outside the rectangle are dropped and touches
     * inside report 0,0.
     */
    fun sendMouseLeft(isDown: Boolean, e: MotionEvent? = null) {
        val left = gameRect.left
        val top = gameRect.top
        val right = gameRect.right
        val bottom = gameRect.bottom
        if (e == null) {
            onLeftMouse(isDown, (offsetX - left) / (right - left), (offsetY - top) / (bottom - top))
        } else {
            if (e.x < left || e.x > right || e.y < top || e.y > bottom) return
            onLeftMouse(isDown, 0f, 0f)
        }
    }

    /**
     * Same bounds check as sendMouseLeft, but with an event the touch point itself becomes the
     * fraction, e.g. x 300 in 100..500 gives 0.5.
     */
    fun sendTouchEvent(isDown: Boolean, e: MotionEvent?) {
        val left = gameRect.left
        val top = gameRect.top
        val right = gameRect.right
        val bottom = gameRect.bottom
        if (e == null) {
            onPercentClick(isDown, (offsetX - left) / (right - left), (offsetY - top) / (bottom - top))
        } else {
            if (e.x < left || e.x > right || e.y < top || e.y > bottom) return
            onPercentClick(isDown, (e.x - left) / (right - left), (e.y - top) / (bottom - top))
        }
    }

    /**
     * Example: offsetX 490, right 500, moveX 20 and sensitivity 1 clamp offsetX to 500, while
     * absoluteX still carries the unclamped delta of 20.
     */
    fun cursorMovePosition(moveX: Float, moveY: Float, mouseButton: Int = 0, isDown: Boolean = false) {
        val dx = moveX * sensitivity
        val dy = moveY * sensitivity
        offsetX += dx
        offsetY += dy
        val left = gameRect.left
        val top = gameRect.top
        val right = gameRect.right
        val bottom = gameRect.bottom
        offsetX = offsetX.coerceAtLeast(left.toFloat()).coerceAtMost(right.toFloat())
        offsetY = offsetY.coerceAtLeast(top.toFloat()).coerceAtMost(bottom.toFloat())
        val width = right - left
        val height = bottom - top
        // The shared event is filled only on the main thread; from any other thread
        // dispatchMouseEvent is posted and resends whatever the event last held.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mouseMoveEvent.localMousePointX = offsetX
            mouseMoveEvent.localMousePointY = offsetY
            mouseMoveEvent.absoluteX = dx
            mouseMoveEvent.absoluteY = dy
            when (touchMode) {
                256 -> {
                    mouseMoveEvent.xPercent = (offsetX - left) / width
                    mouseMoveEvent.yPercent = (offsetY - top) / height
                }
                // In the direct-position mode only the local point is carried; fractions and
                // deltas are zeroed.
                257 -> {
                    mouseMoveEvent.xPercent = 0f
                    mouseMoveEvent.yPercent = 0f
                    mouseMoveEvent.absoluteX = 0f
                    mouseMoveEvent.absoluteY = 0f
                }
            }
            onMouseEvent(mouseMoveEvent, mouseButton, isDown)
        } else {
            activity?.runOnUiThread { dispatchMouseEvent(this, mouseButton, isDown) }
        }
        // Runs on the calling thread, even when the event itself was posted to the UI thread.
        afterCursorMove()
    }

    open fun afterCursorMove() {}

    abstract fun onLeftMouse(isDown: Boolean, xPercent: Float, yPercent: Float)

    open fun onMouseEvent(mouseMoveEvent: MouseMoveEvent, mouseButton: Int, isDown: Boolean) {}

    abstract fun onPercentClick(isDown: Boolean, xPercent: Float, yPercent: Float)

    open fun onCenterChanged(xPercent: Float, yPercent: Float) {}

    open fun onGestureEnd() {}

    open fun onAbsoluteMouse(absoluteX: Float, absoluteY: Float, mouseButton: Int, isDown: Boolean) {}

    abstract fun onMouseWheel(orientation: Int, isDown: Boolean)

    /**
     * Stops the executor with the view; the field is nulled so a second call does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shutdownExecutor()
    }

    private fun shutdownExecutor() {
        if (executor != null) {
            executor?.shutdownNow()
            executor = null
        }
    }

    /**
     * Maps TouchController callbacks onto the fragment's cursor state and hooks; it holds the
     * fragment strongly for its whole life.
     */
    class GestureListener(private val fragment: BaseControlFragment<*>) : TouchGestureListener() {

        override fun onPoint2Click(point1: Offset, point2: Offset) {
            val p1x = point1.offsetX
            val p1y = point1.offsetY
            val p2x = point2.offsetX
            val p2y = point2.offsetY
            // The midpoint of the two fingers is converted to fractions of the rectangle and
            // clicked with a press and a release 10 ms apart.
            val x = (p1x + p2x) / 2f
            val y = (p1y + p2y) / 2f
            val gRect = fragment.gameRect
            val left = gRect.left
            val top = gRect.top
            val right = gRect.right
            val bottom = gRect.bottom
            val percentX = (x - left) / (right - left)
            val percentY = (y - top) / (bottom - top)
            fragment.lifecycleScope.launch {
                fragment.onPercentClick(true, percentX, percentY)
                delay(10)
                fragment.onPercentClick(false, percentX, percentY)
            }
        }

        override fun onPoint2Up() {
            fragment.onGestureEnd()
        }

        override fun onMouseDrag(x: Int, y: Int, deltaX: Int, deltaY: Int) {
            if (fragment.touchMode == 256) {
                fragment.cursorMovePosition(deltaX.toFloat(), deltaY.toFloat())
            }
        }

        override fun onMouseMoved(x: Int, y: Int, deltaX: Int, deltaY: Int, isPress: Boolean) {
            // The pressed state is recorded globally before the mode-specific handling, so it is
            // updated in every mode.
            InputController.getInstance().setLeftPressed(isPress)
            if (fragment.touchMode == 256) {
                fragment.cursorMovePosition(deltaX.toFloat(), deltaY.toFloat(), 1, isPress)
            } else if (fragment.touchMode == 257) {
                fragment.offsetX = x.toFloat()
                fragment.offsetY = y.toFloat()
                fragment.onAbsoluteMouse(fragment.offsetX, fragment.offsetY, 1, isPress)
            }
        }

        /**
         * In mode 256 a zero move resends the current cursor with button 1 down. In mode 257 the
         * release is sent first and the press 10 ms later.
         */
        override fun onMouseLeftKeyDown(x: Int, y: Int) {
            if (fragment.touchMode == 256) {
                fragment.cursorMovePosition(0f, 0f, 1, true)
            } else if (fragment.touchMode == 257) {
                fragment.offsetX = x.toFloat()
                fragment.offsetY = y.toFloat()
                fragment.lifecycleScope.launch {
                    fragment.onAbsoluteMouse(fragment.offsetX, fragment.offsetY, 1, false)
                    delay(10)
                    fragment.onAbsoluteMouse(fragment.offsetX, fragment.offsetY, 1, true)
                }
            }
        }

        override fun onSingleTapUp(e: MotionEvent) {
            if (fragment.touchMode == 256) {
                fragment.lifecycleScope.launch {
                    fragment.sendMouseLeft(true)
                    delay(10)
                    fragment.sendMouseLeft(false)
                }
            } else if (fragment.touchMode == 257) {
                // The cursor jumps to the raw touch coordinates, and onCenterChanged receives
                // these pixels rather than fractions.
                fragment.lifecycleScope.launch {
                    fragment.offsetX = e.x
                    fragment.offsetY = e.y
                    fragment.onCenterChanged(fragment.offsetX, fragment.offsetY)
                    delay(10)
                    fragment.sendMouseLeft(true, e)
                    delay(10)
                    fragment.sendMouseLeft(false, e)
                }
            }
            // Called at once, before the launched click coroutine has finished.
            fragment.afterCursorMove()
        }

        /**
         * onSingleTapUp only launches its own coroutine and returns, so the 20 ms delay separates
         * the starts of the two click sequences; afterCursorMove ends up running three times.
         */
        override fun onDoubleTapUp(e: MotionEvent) {
            fragment.lifecycleScope.launch {
                onSingleTapUp(e)
                delay(20)
                onSingleTapUp(e)
            }
            fragment.afterCursorMove()
        }

        override fun onPoint2Move(dx: Int, dy: Int) {
            // Only the sign of dy counts: positive sends orientation 2, negative sends 1, and zero
            // sends nothing. Each call gives exactly one wheel press and release.
            if (dy.sign > 0) {
                fragment.lifecycleScope.launch {
                    fragment.onMouseWheel(2, true)
                    delay(10)
                    fragment.onMouseWheel(2, false)
                }
            } else if (dy.sign < 0) {
                fragment.lifecycleScope.launch {
                    fragment.onMouseWheel(1, true)
                    delay(10)
                    fragment.onMouseWheel(1, false)
                }
            }
        }
    }
}
