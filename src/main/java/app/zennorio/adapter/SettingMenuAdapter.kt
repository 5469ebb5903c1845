/*
 * Binds setting menu titles with one selected row, tracked by index from 0. updateSelection marks
 * the tapped view directly and refreshes only the old row. setSelectionClamped accepts any index
 * and refreshes everything.
 */
package app.zennorio.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import com.braberio.watermelon.control.LayoutResources
import ui.model.SettingMenu

class SettingMenuAdapter(settingMenuBean: List<SettingMenu>) :
    BaseAdapter2<SettingMenu, ViewHolder>(settingMenuBean) {
    private var selectedPosition = 0
    private var previousPosition = -1

    /**
     * The title is set only when the row's root view is itself a TextView.
     */
    override fun convert(holder: ViewHolder, position: Int, item: SettingMenu?) {
        (holder.itemView as? TextView)?.text = item?.title
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutResources.item_setting_menu_list, parent
        )
    }

    fun updateSelection(itemView: View, position: Int) {
        itemView.isSelected = true
        previousPosition = selectedPosition
        selectedPosition = position
        // Only the old row is rebound; the new row relies on the isSelected set above.
        notifyItemChanged(previousPosition)
    }

    /**
     * Example: 5 with three items becomes 2, -1 becomes 0, and an empty list always gives 0.
     */
    fun setSelectionClamped(position: Int) {
        this.selectedPosition = if (items.isNotEmpty()) position.coerceIn(
            0, items.size - 1
        ) else 0
        notifyDataSetChanged()
    }
}
