package com.braberio.watermelon.main.ui.activity.notice

import adapter.BaseAdapter2
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import brand.R as BrandR
import com.braberio.watermelon.core.model.user.SystemNotice
import com.braberio.watermelon.main.R
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoticeAdapter : BaseAdapter2<SystemNotice, ViewHolder>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    private fun formatTime(millis: Long): String {
        return if (millis > 0) {
            dateFormat.format(Date(millis))
        } else {
            ""
        }
    }

    companion object {
        private val keywords = listOf("XXX", "XX积分", "XX时长")
        private val highlightColor = Color.parseColor("#5AFF5C")
    }

    private fun highlightKeywords(content: String): CharSequence {
        if (content.isEmpty()) return content
        val spannable = SpannableStringBuilder(content)
        for (keyword in keywords) {
            var index = content.indexOf(keyword)
            while (index >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    index,
                    index + keyword.length,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index = content.indexOf(keyword, index + keyword.length)
            }
        }
        return spannable
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(R.layout.item_notice, parent)
    }

    override fun bindViewHolder(vh: ViewHolder, pos: Int, item: SystemNotice?) {
        item ?: return
        vh.getView<TextView>(R.id.tv_title).text = item.title
        vh.getView<TextView>(R.id.tv_content).text = highlightKeywords(item.content)
        vh.getView<TextView>(R.id.tv_source).text =
            vh.itemView.context.getString(BrandR.string.brand_app_name)
        vh.getView<TextView>(R.id.tv_time).text = formatTime(item.createdTime)
    }
}
