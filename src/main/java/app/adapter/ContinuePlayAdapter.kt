/*
 * Shows a list of GameRecord entries as tappable rows with a rounded cover image. updateRecords
 * swaps the whole list and rebinds every row. Each bind loads the cover and installs a click
 * listener that logs the tap with ViewClickTracker before handing the same record to onClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import app.privilio.DpUtils
import app.privilio.ImageLoadUtils
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.databinding.ItemContinuePlayBinding

/**
 * 继续游戏适配器
 */
class ContinuePlayAdapter(
    private var records: List<GameRecord>,
    private val onClick: (GameRecord) -> Unit
) : RecyclerView.Adapter<ContinuePlayAdapter.ContinuePlayViewHolder>() {

    /**
     * 更新数据
     */
    fun updateRecords(newRecords: List<GameRecord>) {
        // The new list replaces the old one by reference, with no diffing, so notifyDataSetChanged
        // must follow to redraw every visible row.
        this.records = newRecords
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinuePlayViewHolder {
        val binding = ItemContinuePlayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContinuePlayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContinuePlayViewHolder, position: Int) {
        holder.bind(records[position])
    }

    override fun getItemCount(): Int = records.size

    /**
     * ViewHolder类
     */
    inner class ContinuePlayViewHolder(
        private val binding: ItemContinuePlayBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定数据
         */
        fun bind(record: GameRecord) {
            ImageLoadUtils.loadWithCoil(binding.ivCover, record.coverImage) {
                // The 12 dp radius is converted with the row's own context, so the corner size
                // follows that screen's density.
                transformations(RoundedCornersTransform(DpUtils.dpToPx(itemView.context, 12).toFloat()))
            }
            // 点击事件
            itemView.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // The listener captures the record from this bind, and it is replaced on each
                // rebind, so a recycled row always reports its current record.
                onClick(record)
            }
        }
    }


}
