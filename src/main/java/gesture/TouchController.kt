package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import event.Offset

/**
 * 把 [view] 上的触摸转成 [listener] 的手势：单指按住移动为按下拖动，单指滑动为移动光标，轻点为单击/双击；
 * 双指轻点为双指点击，双指滑动为滚轮，双指抬起结束手势。
 */
class TouchController(view: View, private val listener: TouchGestureListener) {
    private var lastX = 0f
    private var lastY = 0f
    private var twoFingers = false
    private var twoFingerMoved = false
    private var leftKeyDown = false
    private val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener.onSingleTapUp(e)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener.onDoubleTapUp(e)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            leftKeyDown = true
            listener.onMouseLeftKeyDown(e.x.toInt(), e.y.toInt())
        }
    })

    init {
        view.setOnTouchListener { _, event -> onTouch(event) }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                twoFingers = false
                leftKeyDown = false
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                twoFingers = true
                twoFingerMoved = false
                lastY = (event.getY(0) + event.getY(1)) / 2
            }
            MotionEvent.ACTION_MOVE -> if (twoFingers && event.pointerCount >= 2) {
                val y = (event.getY(0) + event.getY(1)) / 2
                if (y != lastY) {
                    twoFingerMoved = true
                    listener.onPoint2Move(0, (y - lastY).toInt())
                }
                lastY = y
            } else if (!twoFingers) {
                val dx = (event.x - lastX).toInt()
                val dy = (event.y - lastY).toInt()
                lastX = event.x
                lastY = event.y
                if (leftKeyDown) {
                    listener.onMouseDrag(event.x.toInt(), event.y.toInt(), dx, dy)
                } else {
                    listener.onMouseMoved(event.x.toInt(), event.y.toInt(), dx, dy, false)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> if (twoFingers && event.pointerCount == 2) {
                if (!twoFingerMoved) {
                    listener.onPoint2Click(offset(event, 0), offset(event, 1))
                }
                listener.onPoint2Up()
            }
        }
        if (!twoFingers || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) detector.onTouchEvent(event)
        return true
    }

    private fun offset(event: MotionEvent, index: Int) = Offset().apply {
        offsetX = event.getX(index)
        offsetY = event.getY(index)
    }
}
