/*
 * Turns off the edge overscroll effect of a ViewPager2 by reaching its internal RecyclerView
 * through reflection.
 */
package app.privilio

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 禁用ViewPager2的滚动到两侧后的回弹
 */
fun ViewPager2.disableOverScroll() {
    // Any reflection failure is swallowed and leaves overscroll unchanged.
    runCatching {
        val recyclerViewField = this::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        (recyclerViewField.get(this) as? RecyclerView)?.overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
    }
}
