/*
 * Shows a list of equipment operation modes, one of them highlighted, where each row has an icon
 * and a title. The adapter keeps the highlighted index itself. convert paints a whole row.
 * setSelection moves the index and asks for payload rebinds of only the old and new rows, and
 * convertPayloads answers those by changing just the title colour and the row's selected flag. On
 * either path the highlighted row gets white text and isSelected true, and every other row gets
 * color_223146 text.
 */
package app.zennorio.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import app.resource.ColorRes
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import ui.model.EquipmentOperationMode

class EquipmentModeAdapter(initialPosition: Int) :
    BaseAdapter2<EquipmentOperationMode, ViewHolder>() {
    /**
     * Index of the highlighted row, starting at the constructor's value; it is stored without
     * comparing it to the item count.
     */
    private var selectedPosition = initialPosition

    private var previousPosition = -1

    override fun convert(holder: ViewHolder, position: Int, item: EquipmentOperationMode?) {
        val imageView = holder.getView<ImageView>(IdResources.image)
        // With a null item the icon background is not set, so a reused row keeps the icon from its
        // last bind.
        if (item != null) {
            imageView.setBackgroundResource(item.iconId)
        }
        val textView = holder.getView<TextView>(IdResources.title)
        textView.text = item?.titleInfo
        if (position == selectedPosition) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, ColorRes.white
                )
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, ColorRes.color_223146
                )
            )
        }
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }

    override fun convertPayloads(
        holder: ViewHolder, position: Int, item: EquipmentOperationMode?, payloads: List<Any>
    ) {
        // Only a non-empty payload list is handled; with an empty one this method changes nothing.
        if (payloads.isNotEmpty()) {
            // 局部刷新，仅处理选择状态
            if (selectedPosition == position) {
                holder.itemView.isSelected = true
                holder.setTextColor(
                    IdResources.title,
                    ContextCompat.getColor(context, ColorRes.white)
                )
            } else {
                holder.itemView.isSelected = false
                holder.setTextColor(
                    IdResources.title,
                    ContextCompat.getColor(context, ColorRes.color_223146)
                )
            }
        }
    }

    /**
     * The old index is saved before it is overwritten so both rows can be refreshed, and payload 1
     * makes each refresh a partial one. Example: moving from 2 to 4 rebinds rows 2 and 4, and
     * passing the current index again notifies that one row twice.
     */
    fun setSelection(position: Int) {
        previousPosition = selectedPosition
        selectedPosition = position

        // 只刷新旧位置和新位置的 item
        notifyItemChanged(previousPosition, 1) // 旧的取消选择
        notifyItemChanged(selectedPosition, 1) // 新的选中
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutResources.item_equipment_operation_mode_for_cloud_game_list, parent
        )
    }
}
