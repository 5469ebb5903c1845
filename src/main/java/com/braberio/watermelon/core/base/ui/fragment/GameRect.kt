/*
 * Mutable rectangle of integer edges; setBounds replaces all four edges at once, so one instance
 * can be reused.
 */
package com.braberio.watermelon.core.base.ui.fragment

data class GameRect(
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
) {
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
