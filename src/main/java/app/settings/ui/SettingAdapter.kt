/*
 * Binds each SettingItem to an item_system_setting row, showing its name and, when present, its
 * description; names are cleared when rows are recycled.
 */
package app.settings.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingItem
import adapter.BaseAdapter2
import com.braberio.watermelon.main.R
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

/**
 * 设置列表适配器
 */
class SettingAdapter(settingItemEntitys: List<SettingItem>) :
    BaseAdapter2<SettingItem, ViewHolder>(settingItemEntitys) {
    override fun bindItem(holder: ViewHolder, position: Int, item: SettingItem?) {
        val tvName = holder.getView<TextView>(R.id.text_view)
        tvName.text = item?.itemName

        // 有描述时显示描述，否则隐藏
        val tvDesc = holder.getViewOrNull<TextView>(R.id.text_desc)
        // The description view may be absent from the layout, so every use is null-safe; an empty
        // description counts as none.
        if (!item?.desc.isNullOrEmpty()) {
            tvDesc?.visibility = View.VISIBLE
            tvDesc?.text = item?.desc
        } else {
            tvDesc?.visibility = View.GONE
            // Clearing the text keeps a reused row from showing a previous item's description.
            tvDesc?.text = null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(R.layout.item_system_setting, parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolder) {
            // Only the name is cleared here; bindItem resets the description on the next bind.
            holder.getView<TextView>(R.id.text_view).text = null
        }
    }
}
