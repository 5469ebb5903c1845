/*
 * Binds recommended games into a list where each row, inflated from item_recommend_game, shows the
 * game's name and a cover image loaded through Coil with a crossfade and 16-pixel rounded corners.
 */
package com.braberio.watermelon.main.ui.vip

import adapter.BaseAdapter2
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import app.privilio.ImageLoadUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

class GameRecommendAdapter : BaseAdapter2<GameBean, ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutResourceIds.item_recommend_game, parent)
    }

    override fun convert(holder: ViewHolder, position: Int, item: GameBean?) {
        holder.setText(ViewIds.tv_game_name, item?.name)
        val iv = holder.getView(ViewIds.iv_game_cover) as ImageView
        // The logo is preferred. When it is null or empty the cover image is used instead, and a
        // null item yields a null URL for the loader.
        val imageUrl = if (item?.logo.isNullOrEmpty()) item?.coverImage else item?.logo
        ImageLoadUtils.loadWithCoil(iv, imageUrl) {
            crossfade(true)
            transformations(RoundedCornersTransform(16f))
        }
    }
}
