/*
 * Shows screen settings in a list with one highlighted row and a level badge on each row.
 * setSelection moves the highlight and asks for payload rebinds of the old and new rows.
 * convertPayloads handles those by changing only the title colour and selected flag, while a full
 * convert also redraws the badge through bindVipState.
 */
package app.zennorio.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import app.resource.ColorRes
import app.resource.StringResources
import com.braberio.watermelon.control.DrawableResources
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import ui.model.ScreenSettingForVip

class VipSettingAdapter : BaseAdapter2<ScreenSettingForVip, ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any setSelection call.
     */
    private var selectedPosition = 0
    private var previousPosition = -1

    override fun convert(holder: ViewHolder, position: Int, item: ScreenSettingForVip?) {
        val settingTitle = holder.getView<TextView>(IdResources.setting_title)
        settingTitle.text = item?.title
        if (position == selectedPosition) {
            settingTitle.setTextColor(
                ContextCompat.getColor(
                    settingTitle.context, ColorRes.white
                )
            )
        } else {
            settingTitle.setTextColor(
                ContextCompat.getColor(
                    settingTitle.context, ColorRes.color_223146
                )
            )
        }
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        val vipView = holder.getView<TextView>(IdResources.setting_vip_state)
        // A null item counts as level 0, so its badge is hidden.
        bindVipState(vipView, item?.level ?: 0)
    }

    override fun convertPayloads(
        holder: ViewHolder,
        position: Int,
        item: ScreenSettingForVip?,
        payloads: List<Any>
    ) {
        // Payload rebinds leave the badge untouched, and an empty payload list changes nothing.
        if (payloads.isNotEmpty()) {
            // 局部刷新，仅处理选择状态
            if (position == selectedPosition) {
                holder.itemView.isSelected = true
                holder.setTextColor(
                    IdResources.setting_title,
                    ContextCompat.getColor(context, ColorRes.white)
                )
            } else {
                holder.itemView.isSelected = false
                holder.setTextColor(
                    IdResources.setting_title,
                    ContextCompat.getColor(context, ColorRes.color_223146)
                )
            }
        }
    }

    /**
     * The index is stored as given. Example: moving from 0 to 2 rebinds rows 0 and 2 with payload
     * 1.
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
            LayoutResources.item_screen_setting_for_vip_list, parent
        )
    }

    // 等级 2 为 VIP，3 为 SVIP，其余不显示
    private fun bindVipState(textView: TextView, level: Int) {
        // Each badge branch sets colour, background, text and visibility together. That way a
        // reused row that showed the other badge or was hidden is fully redrawn. Example: level 3
        // gets color_F5D69F text on shape_svip_index with the svip string.
        when (level) {
            2 -> {
                textView.setTextColor(
                    ContextCompat.getColor(context, ColorRes.color_35)
                )
                textView.setBackgroundResource(DrawableResources.shape_vip_index)
                textView.text = context.getString(StringResources.vip)
                textView.visibility = View.VISIBLE
            }

            3 -> {
                textView.setTextColor(
                    ContextCompat.getColor(context, ColorRes.color_F5D69F)
                )
                textView.setBackgroundResource(DrawableResources.shape_svip_index)
                textView.text = context.getString(StringResources.svip)
                textView.visibility = View.VISIBLE
            }

            else -> textView.visibility = View.GONE
        }
    }
}
