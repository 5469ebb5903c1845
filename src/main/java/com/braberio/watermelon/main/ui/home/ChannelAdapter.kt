/*
 * Shows channel tags in a RecyclerView, for either the user's own channels or the other available
 * channels. Fixed channels get a separate background and no action button. In the user's own list,
 * non-fixed channels show a "×" only while edit mode is on. In the other list, they always show a
 * "+". A tap on either button passes the item's current adapter position to onActionClick, and the
 * caller decides what removing or adding means.
 */
package com.braberio.watermelon.main.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.main.DrawableResourceIds
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.ViewIds
import tracking.ViewClickTracker

class ChannelAdapter(
    private val items: List<ChannelItem>,
    private val isMyChannel: Boolean,
    private val onActionClick: (Int) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    /**
     * This only matters for non-fixed items when isMyChannel is true. setEditMode rebinds every
     * row so the "×" buttons appear or disappear.
     */
    private var editMode = false

    fun setEditMode(edit: Boolean) {
        editMode = edit
        notifyDataSetChanged()
    }

    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a view id missing from item_channel_tag fail when the holder is created
         * instead of later, during binding.
         */
        val tagLayout: LinearLayout = view.findViewById(ViewIds.layout_tag)!!
        val nameView: TextView = view.findViewById(ViewIds.tv_channel_name)!!
        val closeView: TextView = view.findViewById(ViewIds.tv_close)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutResourceIds.item_channel_tag, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = items[position]

        holder.nameView.text = item.name

        // Fixed items return early, in either list and in any mode, so the button setup below
        // never runs for them.
        if (item.isFixed) {
            holder.tagLayout.setBackgroundResource(DrawableResourceIds.bg_channel_tag_fixed)
            holder.closeView.visibility = View.GONE
            return
        }

        holder.tagLayout.setBackgroundResource(DrawableResourceIds.bg_channel_tag)

        if (isMyChannel) {
            if (editMode) {
                holder.closeView.visibility = View.VISIBLE
                holder.closeView.text = "×"
                holder.closeView.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    // The position is read when the click happens instead of being captured from
                    // position, so it stays correct after items move. NO_POSITION means the row is
                    // being removed or is not yet laid out, and such clicks are dropped.
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) onActionClick(pos)
                }
            } else {
                holder.closeView.visibility = View.GONE
            }
        } else {
            // In the other channel list, every non-fixed item offers "+" regardless of editMode.
            holder.closeView.visibility = View.VISIBLE
            holder.closeView.text = "+"
            holder.closeView.setOnClickListener {
                ViewClickTracker.trackClick(it)
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onActionClick(pos)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
