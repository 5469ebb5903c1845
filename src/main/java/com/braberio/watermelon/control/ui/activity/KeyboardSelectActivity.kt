/*
 * Shows keyboard categories in the left list and the keyboards of the selected category in the
 * right list, then opens a keyboard editor route for a tapped keyboard. initView sets up the
 * toolbar and both lists. Each emission of the categories flow calls loadKeyboards with the first
 * category's id, and tapping a category calls it with that category's id. loadKeyboards cancels
 * the previous keyboard collection before starting a new one, so the right list follows the latest
 * requested category. Both adapters build plain centered 45dp text rows in code instead of
 * inflating layouts.
 */
package com.braberio.watermelon.control.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.privilio.StatusBarHelper
import app.resource.ColorRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.databinding.ActivityKeyboardSelectBinding
import com.braberio.watermelon.control.viewmodel.KeyboardListViewModel
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import tracking.ViewClickTracker
import adapter.BaseAdapter2
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/control/keyboard_select")
@AndroidEntryPoint
class KeyboardSelectActivity : Hilt_KeyboardSelectActivity<ActivityKeyboardSelectBinding>() {

    private lateinit var categoryAdapter: BaseAdapter2<KeyboardCategory, ViewHolder>
    private lateinit var keyboardAdapter: BaseAdapter2<KeyboardInfo, ViewHolder>
    private val viewModel: KeyboardListViewModel by viewModels()
    /**
     * Holds the collection for the category currently shown so the next loadKeyboards call can
     * cancel it; null until the first load.
     */
    private var keyboardsJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, true)

        binding.toolbarBack.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            finish()
        }

        initCategory()
        initKeyboardRecycler()
    }

    private fun initCategory() {
        categoryAdapter = CategoryAdapter()
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewLeft.adapter = categoryAdapter

        categoryAdapter.setOnItemClickListener { _, _, position ->
            val category = (categoryAdapter.getItem(position) as? KeyboardCategory) ?: return@setOnItemClickListener
            loadKeyboards(category.id)
        }

        lifecycleScope.launch {
            // Every new category list resets the right list to the first category, even after the
            // user picked another: if category 3 is shown and the flow re-emits [1, 2, 3],
            // category 1's keyboards replace it.
            viewModel.getCategories().collectLatest { categories ->
                categoryAdapter.submitList(categories)
                // 默认选中第一个，并加载其键盘列表
                categories.firstOrNull()?.let { first ->
                    loadKeyboards(first.id)
                }
            }
        }
    }

    private fun initKeyboardRecycler() {
        keyboardAdapter = KeyboardAdapter()
        keyboardAdapter.setOnItemClickListener { _, _, position ->
            val keyboard = (keyboardAdapter.getItem(position) as? KeyboardInfo) ?: return@setOnItemClickListener
            // The edit route receives the keyboard's keyboard and hotkeyName values under the
            // extra keys "keyboard" and "keyboard_name", so the receiving screen must read those
            // exact keys.
            ARouter.getInstance().build("/control/keyboard_edit")
                .withString("keyboard", keyboard.keyboard)
                .withString("keyboard_name", keyboard.hotkeyName)
                .navigation()
        }
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewRight.adapter = keyboardAdapter
    }

    private fun loadKeyboards(categoryId: Int) {
        // Each call replaces the previous collection with its own in lifecycleScope, which is
        // cancelled when the activity is destroyed.
        keyboardsJob?.cancel()
        keyboardsJob = lifecycleScope.launch {
            // collectLatest makes each new emission for the same category replace the shown list.
            viewModel.getKeyboardsByCategory(categoryId).collectLatest { keyboards ->
                keyboardAdapter.submitList(keyboards)
            }
        }
    }

    /**
     * Rows show hotkeyName; a null item sets null text, so the row renders empty.
     */
    private class KeyboardAdapter : BaseAdapter2<KeyboardInfo, ViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, ColorRes.black))
                gravity = android.view.Gravity.CENTER
                // dp2px converts 45dp to pixels for the screen density, giving about 90px at a
                // density of 2, so rows keep the same physical height on all screens.
                val height = AutoSizeUtils.dp2px(context, 45f)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, item: KeyboardInfo?) {
            (holder.itemView as TextView).text = item?.hotkeyName
        }
    }

    /**
     * Builds the same row as KeyboardAdapter but binds the category name, so a row style change
     * has to be made in both adapters.
     */
    private class CategoryAdapter : BaseAdapter2<KeyboardCategory, ViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, ColorRes.black))
                gravity = android.view.Gravity.CENTER
                val height = AutoSizeUtils.dp2px(context, 45f)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, item: KeyboardCategory?) {
            (holder.itemView as TextView).text = item?.name
        }
    }
}
