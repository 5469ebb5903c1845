package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * The app's multi-type list adapter over BaseRecyclerViewAdapterHelper 4's BaseMultiItemAdapter:
 * one ItemProvider per view type, and setItemType gives the view type of the item at a position.
 */
abstract class BaseMultiTypeAdapter<T : Any>(items: List<T> = emptyList()) : BaseMultiItemAdapter<T>(items) {

    interface ItemProvider<T, VH : RecyclerView.ViewHolder> {
        fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH
        fun onBindViewHolder(holder: VH, position: Int, item: T?)
    }

    fun <VH : RecyclerView.ViewHolder> addItemProvider(viewType: Int, provider: ItemProvider<T, VH>): BaseMultiTypeAdapter<T> {
        addItemType(viewType, object : OnMultiItemAdapterListener<T, VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH =
                provider.onCreateViewHolder(context, parent, viewType)

            override fun onBind(holder: VH, position: Int, item: T?) = provider.onBindViewHolder(holder, position, item)
        })
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setItemType(itemType: (Int, MutableList<out Any?>) -> Int): BaseMultiTypeAdapter<T> {
        onItemViewType { position, list -> itemType(position, list as MutableList<out Any?>) }
        return this
    }
}
