/*
 * Sets item offsets in a RecyclerView by adapter view type. Type 500 is laid out as two grid
 * columns, with 16 dp outer edges, a 4 dp inner gap on each side and 8 dp below. Type 300 gets 16
 * dp on the left and right only. Every other type gets no offset.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privilio.DpUtils

/**
 * RecyclerView Item间距装饰
 */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    // 边距16dp
    private val edgeSpacing = DpUtils.dpToPx(context, 16)

    // 左右间距4dp
    private val horizontalSpacing = DpUtils.dpToPx(context, 4)

    // 上下间距8dp
    private val verticalSpacing = DpUtils.dpToPx(context, 8)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(position)

        when (viewType) {
            500 -> {
                // 两列网格：按所在列设置左右间距，底部间距8dp
                val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
                // Only spanIndex decides the side, so the columns are 4 + 4 = 8 dp apart while the
                // outer edges get 16 dp. Any span other than 0 is spaced as the right column, and
                // a view without GridLayoutManager.LayoutParams gets no offset.
                if (layoutParams.spanIndex == 0) {
                    // 左列：左边距16dp，右边距4dp
                    outRect.set(edgeSpacing, 0, horizontalSpacing, verticalSpacing)
                } else {
                    // 右列：左边距4dp，右边距16dp
                    outRect.set(horizontalSpacing, 0, edgeSpacing, verticalSpacing)
                }
            }

            300 -> {
                // 左右边距16dp
                val paddingPx = edgeSpacing
                // This type gets no top or bottom space.
                outRect.set(paddingPx, 0, paddingPx, 0)
            }
        }
    }
}
