/*
 * Mutable record of one pointer position: its local pixel coordinates, its absolute position in
 * the remote frame, and its percentage position within the view rect.
 */
package com.braberio.watermelon.core.base.ui.fragment

data class MouseMoveEvent(

    //当前点击位置在手游像素的X
    var localMousePointX: Float,
    //当前点击位置在手游像素的Y
    var localMousePointY: Float,

    //将这个点击位置映射到整个远程画面的绝对位置
    var absoluteX: Float,
    var absoluteY: Float,

    var xPercent: Float,//经过计算后该坐标点视图Rect百分比
    var yPercent: Float,//经过计算后该坐标点视图Rect百分比
) {
}
