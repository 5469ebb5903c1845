package gesture

import android.view.MotionEvent
import event.Offset

/** 触屏手势回调：单指按下、移动、拖动、单击、双击，双指点击、滑动、抬起；默认不处理。 */
open class TouchGestureListener {
    open fun onMouseLeftKeyDown(x: Int, y: Int) {}
    open fun onMouseMoved(x: Int, y: Int, deltaX: Int, deltaY: Int, isPress: Boolean) {}
    open fun onMouseDrag(x: Int, y: Int, deltaX: Int, deltaY: Int) {}
    open fun onSingleTapUp(e: MotionEvent) {}
    open fun onDoubleTapUp(e: MotionEvent) {}
    open fun onPoint2Click(point1: Offset, point2: Offset) {}
    open fun onPoint2Move(dx: Int, dy: Int) {}
    open fun onPoint2Up() {}
}
