/*
 * Binds GameBean items into one of two list row styles, chosen once by isHotType at construction.
 * onCreateItemViewHolder inflates the hot or the plain layout. onBindItem branches on the same
 * flag to fill cover, tags and the play button in the style of that layout. Taps on the row, and
 * on the play button in hot rows, open the game detail screen.
 */
package app.home.ui

import adapter.BaseAdapter2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.privilio.ImageLoadUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import tracking.ViewClickTracker
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

class GameListAdapter(private val isHotType: Boolean) : BaseAdapter2<GameBean, ViewHolder>() {

    companion object {

        /**
         * Hot rows: the cover fades in with no corner rounding.
         */
        private fun configureCoverRequest(builder: coil.request.ImageRequest.Builder) {
            builder.crossfade(true)
        }

        /**
         * Plain rows: the cover fades in and is clipped to rounded corners of radius 16, as passed
         * to the Coil transformation.
         */
        private fun configureRoundedCoverRequest(builder: coil.request.ImageRequest.Builder) {
            builder.crossfade(true)
            builder.transformations(RoundedCornersTransform(16f))
        }
    }

    override fun onCreateItemViewHolder(
        context: Context, parent: ViewGroup, viewType: Int,
    ): ViewHolder {
        return if (isHotType) {
            ViewHolder(LayoutResourceIds.item_game_hot, parent)
        } else {
            ViewHolder(LayoutResourceIds.item_game, parent)
        }
    }

    override fun onBindItem(holder: ViewHolder, position: Int, item: GameBean?) {
        // A null item returns before touching any view, so a recycled row keeps its previous
        // content and listeners.
        if (item == null)
            return

        val cover = holder.getView<ImageView>(ViewIds.ivCover)
        val title = holder.getView<TextView>(ViewIds.tvTitle)
        val categories = holder.getView<TextView>(ViewIds.tvCategories)
        val vipBadge = holder.getView<View>(ViewIds.clVipBadge)

        if (isHotType) {
            ImageLoadUtils.loadWithCoil(cover, item.coverImage) {
                configureCoverRequest(this)
            }
            // Tags ["Puzzle", "Arcade"] become "Puzzle, Arcade" here and "Puzzle · Arcade" in
            // plain rows. Null tags give an empty string.
            categories.text = item.tags?.joinToString(", ") ?: ""
            // tvPlay is looked up only in hot rows, because only this branch wires a listener to
            // it.
            val tvPlay = holder.getView<View>(ViewIds.tvPlay)
            tvPlay.setOnClickListener { onPlayClick(item, it) }
        } else {
            ImageLoadUtils.loadWithCoil(cover, item.coverImage) {
                configureRoundedCoverRequest(this)
            }
            categories.text = item.tags?.joinToString(" · ") ?: ""
        }

        title.text = item.name
        // Only isVip equal to 1 shows the badge. Any other value hides it with GONE, which also
        // frees its space.
        vipBadge.visibility = if (item.isVip == 1) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onPlayClick(bean: GameBean, view: View) {
        ViewClickTracker.track(view)
        // A null name is sent as an empty string. onItemClick does the same, so both taps lead to
        // the same screen.
        GameDetailServiceProvider.toGameDetail(context, bean.gameID, bean.name ?: "")
    }

    private fun onItemClick(bean: GameBean, view: View) {
        ViewClickTracker.track(view)
        GameDetailServiceProvider.toGameDetail(context, bean.gameID, bean.name ?: "")
    }
}
