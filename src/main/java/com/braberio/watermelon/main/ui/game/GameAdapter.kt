/*
 * Renders each GameBean in the game list into the item_game layout: its title, its tags joined
 * into one category line, and a cover image loaded through Coil with a crossfade and rounded
 * corners. With a null item, the title is set to null, the category line is left empty and the VIP
 * badge is hidden, because a null isVip is never equal to 1.
 */
package com.braberio.watermelon.main.ui.game

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.privilio.ImageLoadUtils
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

/**
 * 游戏列表适配器
 */
class GameAdapter : BaseAdapter2<GameBean, ViewHolder>() {
    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutResourceIds.item_game, parent)
    }

    override fun bindItem(holder: ViewHolder, position: Int, item: GameBean?) {
        holder.setText(ViewIds.tvTitle,item?.displayName)
        // Tags are joined with a middle dot, so ["RPG", "Co-op"] becomes "RPG · Co-op". A null
        // item or a null tag list gives an empty string instead of null.
        val cats = item?.tags?.joinToString(" · ") ?: ""
        holder.setText(ViewIds.tvCategories,cats)
        val ivCover = holder.getView<ImageView>(ViewIds.ivCover)
        ImageLoadUtils.loadWithCoil(
            ivCover,
            item?.coverImage) {
            crossfade(true)
            // The 16f radius goes to Coil's RoundedCornersTransformation, which measures it in
            // pixels, not dp.
            transformations(RoundedCornersTransform(16f))
        }
        // 非 VIP 时隐藏角标
        holder.setGone(ViewIds.clVipBadge,item?.isVip!=1)
    }
}
