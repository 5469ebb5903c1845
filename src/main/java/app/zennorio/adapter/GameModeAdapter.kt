/*
 * Lists game operation modes, one of them highlighted, where each row shows an optional icon, a
 * title and a settings group of three views. The adapter owns the highlighted index. convert binds
 * everything. setSelection updates the index and requests payload rebinds of the old and new rows,
 * and convertPayloads then swaps only the title colour and the row's selected flag.
 */
package app.zennorio.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import app.resource.ColorRes
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import ui.model.GameOperationMode

class GameModeAdapter(initialPosition: Int) :
    BaseAdapter2<GameOperationMode, ViewHolder>() {
    /**
     * Highlighted index, taken as given from the constructor and replaced only by setSelection.
     */
    private var selectedPosition = initialPosition

    private var previousPosition = -1

    override fun convert(holder: ViewHolder, position: Int, item: GameOperationMode?) {
        // A null item and an imageId of 0 both reach bindIcon as 0, which hides the icon.
        bindIcon(holder.getView<ImageView>(IdResources.title_img), item?.imageId ?: 0)
        val textView = holder.getView<TextView>(IdResources.title)
        textView.text = item?.title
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
        // view1, view2 and the settings entry share one flag, so they show or hide together; a
        // null item hides all three.
        holder.getView<View>(IdResources.view1)
            .setVisibility(if (item?.isShowSetting == true) View.VISIBLE else View.GONE)
        holder.getView<View>(IdResources.view2)
            .setVisibility(if (item?.isShowSetting == true) View.VISIBLE else View.GONE)
        holder.getView<View>(IdResources.equipment_operation_mode_setting)
            .setVisibility(if (item?.isShowSetting == true) View.VISIBLE else View.GONE)
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun convertPayloads(
        holder: ViewHolder, position: Int, item: GameOperationMode?, payloads: List<Any>
    ) {
        // Empty payloads are ignored here; the selected flag and title colour are rewritten only
        // for a non-empty list.
        if (payloads.isNotEmpty()) {
            // 局部刷新，仅处理选择状态
            if (position == selectedPosition) {
                holder.itemView.isSelected = true
                holder.setTextColor(
                    IdResources.title,
                    ContextCompat.getColor(context, ColorRes.white)
                )
            } else {
                holder.setTextColor(
                    IdResources.title,
                    ContextCompat.getColor(context, ColorRes.color_223146)
                )
                holder.itemView.isSelected = false
            }
        }
    }

    /**
     * Example: selecting 3 while 1 is highlighted refreshes rows 1 and 3 with payload 1, so
     * neither row's icon nor its settings views are rebound.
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
            LayoutResources.item_game_operation_mode_for_cloud_game_list, parent
        )
    }

    /**
     * A resource id of 0 means no icon and the view leaves the layout. Otherwise the view is made
     * visible again, because a reused row may have been hidden by an earlier bind.
     */
    private fun bindIcon(imageView: ImageView, resId: Int) {
        if (resId == 0) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setBackgroundResource(resId)
        }
    }
}
