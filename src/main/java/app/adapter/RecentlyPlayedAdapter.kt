/*
 * Lists recently played games on top of BaseAdapter2, finding each row's views by id on a
 * QuickViewHolder. Each bind shows the cover, the name, the total play time turned by
 * formatDuration into a seconds, minutes or hours-and-minutes text, and the last-stop time as a
 * full date and time. A tap logs the click and opens the game's detail page through
 * GameDetailServiceProvider with the item's gameID and name.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import tracking.ViewClickTracker
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import app.privilio.DpUtils
import app.privilio.ImageLoadUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 最近游戏适配器
 */
class RecentlyPlayedAdapter : BaseAdapter2<RecentlyPlayedItem, ViewHolder>() {

    /**
     * One formatter is shared by every bind. SimpleDateFormat is not thread-safe, so this relies
     * on binding staying on one thread.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * 格式化游戏时长
     * @param milliseconds 毫秒数
     * @return 格式化后的时长字符串
     */
    private fun formatDuration(milliseconds: Double): String {
        // toLong drops fractions of a second, so 59999 ms counts as 59 seconds. Under an hour only
        // one unit is shown, so 150000 ms → 150 s → 2 minutes. From an hour up, 5400000 ms gives 1
        // hour 30 minutes, and exactly 7200000 ms gives 2 hours with no minutes part.
        val seconds = (milliseconds / 1000).toLong()
        return when {
            seconds < 60 -> "${seconds}秒"
            seconds < 3600 -> {
                val minutes = seconds / 60
                "${minutes}分钟"
            }
            else -> {
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                if (minutes > 0) {
                    "${hours}小时${minutes}分钟"
                } else {
                    "${hours}小时"
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(LayoutResourceIds.item_recently_played, parent)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: RecentlyPlayedItem?
    ) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        item ?: return
        val ivCover = holder.getView(ViewIds.iv_cover) as ImageView
        val tvGameName = holder.getView(ViewIds.tv_game_name) as TextView
        val tvTotalDuration = holder.getView(ViewIds.tv_total_duration) as TextView
        val tvLastPlayTime = holder.getView(ViewIds.tv_last_play_time) as TextView

        // 加载封面图片
        ImageLoadUtils.loadWithCoil(ivCover, item.coverImage) {
            // The 6 dp corner radius is converted to pixels for the current density before being
            // given to the transformation.
            transformations(RoundedCornersTransform(DpUtils.dpToPx(context, 6).toFloat()))
        }

        // 设置游戏名称
        tvGameName.text = item.name

        // 设置游戏时间和上次游玩时间
        tvTotalDuration.text = "累计时间：${formatDuration(item.totalDuration)}"
        // Date(long) reads lastStopTime as epoch milliseconds, and the shared formatter renders it
        // in the device's default locale.
        val lastPlayDate = Date(item.lastStopTime)
        tvLastPlayTime.text = "上次游玩时间：${dateFormat.format(lastPlayDate)}"

        // 点击事件
        holder.itemView.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // 跳转到游戏详情
            GameDetailServiceProvider.toGameDetail(context, item.gameID, item.name)
        }
    }
}
