/*
 * Shows purchasable duration packages and keeps exactly one position marked as selected.
 * selectedPosition starts at 0 and changes only on a tap, which redraws the old and new rows and
 * passes the tapped PurchaseItem to onItemSelected. The initial selection is never reported
 * through that callback. Each bind styles its row by comparing its position with selectedPosition.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.StringResources
import tracking.ViewClickTracker
import com.braberio.watermelon.main.databinding.ItemPurchaseDurationBinding

/**
 * 游戏时长购买Adapter
 * 管理游戏时长套餐的展示和选择功能
 */
class PurchaseDurationAdapter(
    private var items: List<PurchaseItem>,
    private val onItemSelected: (PurchaseItem) -> Unit
) : RecyclerView.Adapter<PurchaseDurationAdapter.PurchaseDurationViewHolder>() {

    // 选中的位置，默认选中第一项
    var selectedPosition = 0

    /**
     * 更新列表数据
     * @param newItems 新的数据列表
     */
    fun updateItems(newItems: List<PurchaseItem>) {
        // selectedPosition is left as it is, so the same index stays highlighted in the new list.
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseDurationViewHolder {
        val binding = ItemPurchaseDurationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchaseDurationViewHolder(binding)
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: PurchaseDurationViewHolder, position: Int) {
        // The hours text below passes itemDuration / 60 into the string resource, treating
        // itemDuration as minutes.
        val item = items[position]
        val isSelected = position == selectedPosition

        // 显示时长（分钟转小时）
        holder.binding.tvDuration.text = holder.itemView.context.getString(
            StringResources.mine_game_time_hours,
            item.productInfo.itemDuration / 60
        )

        // 显示价格
        val priceText = item.formatPrice()
        holder.binding.tvPriceContainer.text = if (priceText.isEmpty()) "--" else priceText

        // 根据选中状态设置样式
        if (isSelected) {
            // Both branches set visibility and color because a recycled holder keeps whatever its
            // previous row set.
            holder.binding.vBorder.visibility = View.VISIBLE
            holder.binding.tvPriceContainer.setTextColor(Color.parseColor("#00FFCD"))
        } else {
            holder.binding.vBorder.visibility = View.GONE
            holder.binding.tvPriceContainer.setTextColor(Color.parseColor("#B0B0B0"))
        }

        // 点击事件
        holder.binding.root.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // 获取点击位置
            val pos = holder.bindingAdapterPosition
            // The position is read at tap time rather than captured from the bind argument, so it
            // stays correct after items shift. NO_POSITION means the row is no longer bound to an
            // adapter position, so the tap is ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener

            // 更新选中位置
            val previousPosition = selectedPosition
            selectedPosition = pos

            // 刷新UI
            notifyItemChanged(previousPosition)
            // Notifying both indices moves the border from the old row to the new one. Tapping the
            // already selected row notifies the same index twice.
            notifyItemChanged(selectedPosition)

            // The callback receives the item at the tap-time position, which matches the row just
            // highlighted.
            onItemSelected(items[pos])
        }
    }

    /**
     * 获取列表数量
     */
    override fun getItemCount(): Int = items.size

    /**
     * ViewHolder类
     */
    inner class PurchaseDurationViewHolder(
        val binding: ItemPurchaseDurationBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
