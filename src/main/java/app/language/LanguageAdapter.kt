/*
 * Shows each AppLanguage as a row with the name that displayNameProvider gives, and marks the row
 * whose code matches the selected code; setSelectedCode moves that mark.
 */
package app.language

import android.content.Context
import android.view.ViewGroup
import app.settings.AppLanguage
import adapter.BaseAdapter2
import com.braberio.watermelon.main.R
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

/**
 * 语言适配器，展示语言列表
 */
class LanguageAdapter(
    languageList: List<AppLanguage>,
    private val displayNameProvider: (AppLanguage) -> String
) : BaseAdapter2<AppLanguage, ViewHolder>(languageList) {

    /**
     * Null until setSelectedCode is called, so no row is marked at first.
     */
    private var selectedCode: String? = null

    override fun bindItem(holder: ViewHolder, position: Int, item: AppLanguage?) {
        item ?: return
        holder.setText(
            R.id.tv_language_name,
            displayNameProvider(item)
        )
        holder.setVisible(R.id.iv_selected, item.languageCode == selectedCode)
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(R.layout.item_language_option, parent)
    }

    fun setSelectedCode(code: String?) {
        selectedCode = code
        // Redraws every row, since both the old and the new marked rows must update.
        notifyDataSetChanged()
    }
}
