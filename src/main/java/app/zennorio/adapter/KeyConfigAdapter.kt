/*
 * Lists key configurations for one input type, together with rows that act as an add-configuration
 * placeholder. Each row layout holds both a configuration card and a placeholder frame, and
 * convert shows exactly one of them based on the item. Clicks on the placeholder and on the use,
 * edit and delete buttons go through private handlers. Each handler first reports the click to
 * ViewClickTracker and then calls whichever callback the host registered through the setters.
 */
package app.zennorio.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import app.resource.DrawableRes
import tracking.ViewClickTracker
import com.braberio.watermelon.control.DrawableResources
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import ui.model.KeyConfigItem

/**
 * 按键配置列表适配器
 *
 * @param configType 配置类型：0=手柄配置, 其他=键鼠配置
 */
class KeyConfigAdapter(private val configType: Int) : BaseAdapter2<KeyConfigItem, ViewHolder>() {
    /**
     * Fired by the use button, not by a tap on the whole row; it stays null until
     * setItemClickListener is called.
     */
    private var itemClickListener: ((KeyConfigItem, Int) -> Unit)? = null
    /**
     * Fired only from placeholder rows, with no item or position.
     */
    private var addClickListener: (() -> Unit)? = null
    private var deleteClickListener: ((KeyConfigItem, Int) -> Unit)? = null
    private var editClickListener: ((KeyConfigItem, Int) -> Unit)? = null

    override fun convert(holder: ViewHolder, position: Int, item: KeyConfigItem?) {
        // A null item leaves the reused row exactly as its last bind drew it.
        if (item == null) return

        val configItemLayout = holder.getView<FrameLayout>(IdResources.config_item_layout)
        val addPlaceholderLayout = holder.getView<FrameLayout>(IdResources.add_placeholder_layout)

        // 判断是否是"新增配置"占位符
        if (item.isAddPlaceholder) {
            // 显示新增占位符，隐藏配置项
            configItemLayout.visibility = View.GONE
            addPlaceholderLayout.visibility = View.VISIBLE

            // 给占位符设置点击事件
            addPlaceholderLayout.setOnClickListener { onAddClick(it) }
        } else {
            // 显示配置项，隐藏占位符
            configItemLayout.visibility = View.VISIBLE
            addPlaceholderLayout.visibility = View.GONE

            // 设置背景样式（使用中/未使用）
            val backgroundRes = when {
                // An in-use item gets the selected shape; every other item, official or not, gets
                // the plain background.
                item.isInUse -> DrawableResources.shape_key_config_item_selected
                else -> DrawableResources.shape_key_config_item_bg
            }
            configItemLayout.setBackgroundResource(backgroundRes)

            // 设置图标（根据配置类型）
            val iconType = holder.getView<ImageView>(IdResources.icon_type)
            iconType.setBackgroundResource(
                if (configType == 0)
                    DrawableRes.selector_official_handle_icon
                else
                    DrawableRes.selector_official_keyboard_icon
            )

            // 设置配置名称
            holder.getView<TextView>(IdResources.tv_config_name).text = item.name

            // 设置作者信息（官方或作者昵称）
            val iconAuthor = holder.getView<ImageView>(IdResources.icon_author)
            val tvAuthor = holder.getView<TextView>(IdResources.tv_author)

            // Both author icons are Android framework drawables, so the choice depends on
            // isOfficial alone.
            if (item.isOfficial) {
                // 官方图标（系统图标）
                iconAuthor.setImageResource(android.R.drawable.btn_star_big_on)
            } else {
                // 用户图标（系统图标）
                iconAuthor.setImageResource(android.R.drawable.ic_menu_myplaces)
            }

            // An empty author name shows a fixed label instead of a blank field.
            val authorName = item.authorName.ifEmpty { "自定义" }
            tvAuthor.text = authorName

            // 设置操作按钮的显示状态
            val tvInUse = holder.getView<TextView>(IdResources.tv_in_use)
            val btnUse = holder.getView<TextView>(IdResources.btn_use)
            val btnEdit = holder.getView<TextView>(IdResources.btn_edit)
            val btnDelete = holder.getView<TextView>(IdResources.btn_delete)

            // Edit visibility follows the same rule in both branches, isEditable only; the
            // branches differ in whether the in-use label or the use button shows. Example: an
            // official, editable item in use shows the label and edit, hides use, and below also
            // hides delete.
            if (item.isInUse) {
                // 使用中状态：显示"使用中"文本，隐藏"使用"按钮
                tvInUse.visibility = View.VISIBLE
                btnUse.visibility = View.GONE
                // 使用中状态下，可编辑的配置也显示编辑按钮
                btnEdit.visibility = if (item.isEditable) View.VISIBLE else View.GONE
            } else {
                // 未使用状态：隐藏"使用中"文本，显示按钮
                tvInUse.visibility = View.GONE
                btnUse.visibility = View.VISIBLE
                btnEdit.visibility = if (item.isEditable) View.VISIBLE else View.GONE
            }

            // 设置按钮点击事件
            btnUse.setOnClickListener { onUseClick(item, position, it) }
            // Listeners are set again on every bind, so each click reports the item and position
            // from this row's most recent bind.
            btnEdit.setOnClickListener { onEditClick(item, position, it) }

            // 只有非官方且可编辑的配置才显示删除按钮
            val showDelete = !item.isOfficial && item.isEditable
            // Delete needs both conditions, so a user-made config that is not editable still hides
            // it.
            btnDelete.visibility = if (showDelete) View.VISIBLE else View.GONE

            // 删除按钮点击事件
            btnDelete.setOnClickListener { onDeleteClick(item, position, it) }
        }
    }

    /**
     * 设置使用按钮点击监听
     * @param listener 点击回调，返回配置项和位置
     */
    fun setItemClickListener(listener: ((KeyConfigItem, Int) -> Unit)?) {
        // Passing null removes the callback, after which use clicks are only tracked.
        itemClickListener = listener
    }

    /**
     * 设置新增配置点击监听
     * @param listener 点击回调
     */
    fun setAddClickListener(listener: (() -> Unit)?) {
        addClickListener = listener
    }

    /**
     * 设置删除按钮点击监听
     * @param listener 点击回调，返回配置项和位置
     *
     */
    fun setDeleteClickListener(listener: ((KeyConfigItem, Int) -> Unit)?) {
        deleteClickListener = listener
    }

    /**
     * 设置编辑按钮点击监听
     * @param listener 点击回调，返回配置项和位置
     *
     */
    fun setEditClickListener(listener: ((KeyConfigItem, Int) -> Unit)?) {
        editClickListener = listener
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutResources.item_key_config, parent)
    }

    /**
     * Tracking runs before the callback and still runs when no listener is set.
     */
    private fun onUseClick(item: KeyConfigItem, position: Int, view: View) {
        ViewClickTracker.trackClick(view)
        itemClickListener?.invoke(item, position)
    }

    private fun onAddClick(view: View) {
        ViewClickTracker.trackClick(view)
        addClickListener?.invoke()
    }

    private fun onEditClick(item: KeyConfigItem, position: Int, view: View) {
        ViewClickTracker.trackClick(view)
        editClickListener?.invoke(item, position)
    }

    private fun onDeleteClick(item: KeyConfigItem, position: Int, view: View) {
        ViewClickTracker.trackClick(view)
        deleteClickListener?.invoke(item, position)
    }
}
