package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * The app's list adapter over BaseRecyclerViewAdapterHelper 4. Subclasses make their holders in
 * createViewHolder / onCreateItemViewHolder (or BRVAH's onCreateViewHolder) and bind an item in
 * convert / bindItem / onBindItem / bindViewHolder (or BRVAH's onBindViewHolder); partial
 * rebinds with payloads go to convertPayloads.
 */
abstract class BaseAdapter2<T : Any, VH : RecyclerView.ViewHolder>(items: List<T> = emptyList()) :
    BaseQuickAdapter<T, VH>(items) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        createViewHolder(context, parent, viewType)

    open fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        onCreateItemViewHolder(context, parent, viewType)

    open fun onCreateItemViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        throw IllegalStateException("${javaClass.name} makes no view holder")

    override fun onBindViewHolder(holder: VH, position: Int, item: T?) = convert(holder, position, item)

    override fun onBindViewHolder(holder: VH, position: Int, item: T?, payloads: List<Any>) =
        convertPayloads(holder, position, item, payloads)

    open fun convertPayloads(holder: VH, position: Int, item: T?, payloads: List<Any>) =
        onBindViewHolder(holder, position, item)

    open fun convert(holder: VH, position: Int, item: T?) = bindItem(holder, position, item)

    open fun bindItem(holder: VH, position: Int, item: T?) = onBindItem(holder, position, item)

    open fun onBindItem(holder: VH, position: Int, item: T?) = bindViewHolder(holder, position, item)

    open fun bindViewHolder(holder: VH, position: Int, item: T?) {}
}
