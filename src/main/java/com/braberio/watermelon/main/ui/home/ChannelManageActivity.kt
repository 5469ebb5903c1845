/*
 * Lets the user arrange home channels for the current language: two fixed channels plus tags from
 * the repository, split into a reorderable "My Channels" grid and an "Other Channels" grid.
 * loadData fetches the tags, refreshChannels merges them with the order and hidden lists stored in
 * MMKV as JSON string arrays, and saveAndClose writes the current split back and finishes with
 * RESULT_OK. Edit mode, entered with Edit and left with Done or Back, enables dragging, shows the
 * other grid and widens the panel. The two lists back the adapters directly, so every change is
 * followed by the matching adapter notification.
 */
package com.braberio.watermelon.main.ui.home

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.main.databinding.ActivityChannelManageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.settings.LanguageManager
import logging.AppLog
import app.privilio.StatusBarHelper
import app.resource.StringResources
import toast.ToastUtils
import tracking.ViewClickTracker

@AndroidEntryPoint
class ChannelManageActivity : Hilt_ChannelManageActivity<ActivityChannelManageBinding>() {

    @Inject
    lateinit var gameDetailRepository: GameRepository

    private lateinit var myChannelAdapter: ChannelAdapter
    private lateinit var otherChannelAdapter: ChannelAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Read by the drag callback on each gesture, so switching modes takes effect on the next long
     * press without rebuilding the touch helper.
     */
    private var inEditMode = false
    private val myChannels = ArrayList<ChannelItem>()
    private val otherChannels = ArrayList<ChannelItem>()

    /**
     * Cached tag list from the last emission, reused by reset so it can rebuild without fetching
     * again.
     */
    private var savedTags: List<String> = emptyList()
    /**
     * Guards saving: before any tags arrive the lists hold only the fixed pair, and saving them
     * would store an empty order that hides every tag on later opens.
     */
    private var dataLoaded = false
    private val moshi = com.squareup.moshi.Moshi.Builder().build()
    private val listStringType = com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
    /**
     * Serializes the per-language order and hidden lists to and from JSON for MMKV.
     */
    private val tagListAdapter = moshi.adapter<List<String>>(listStringType)
    
    // 收起状态下面板的固定宽度（dp）
    private val collapsedHeightDp = 300

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTo(this, binding.panelContent)

        binding.viewOverlay.setOnClickListener { onOverlayClick(it) }
        binding.tvEdit.setOnClickListener { onEditClick(it) }
        binding.tvDone.setOnClickListener { onDoneClick(it) }
        binding.tvReset.setOnClickListener { onResetClick(it) }

        setupRecyclers()
        loadData()
    }

    /**
     * Back leaves edit mode first; only a second Back saves and closes.
     */
    override fun onBackPressed() {
        if (inEditMode) {
            exitEditMode()
        } else {
            saveAndClose()
        }
    }

    /**
     * The overlay is hidden in edit mode, so the mode check only guards a tap that races the
     * change.
     */
    private fun onOverlayClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (!inEditMode) {
            saveAndClose()
        }
    }

    private fun onEditClick(view: View) {
        ViewClickTracker.trackClick(view)
        enterEditMode()
    }

    private fun onDoneClick(view: View) {
        ViewClickTracker.trackClick(view)
        exitEditMode()
    }

    private fun onResetClick(view: View) {
        ViewClickTracker.trackClick(view)
        resetChannelOrder()
    }


    private fun setupRecyclers() {
        myChannelAdapter = ChannelAdapter(myChannels, isMyChannel = true) { position ->
            moveMyToOther(position)
        }
        binding.rvMyChannels.layoutManager = GridLayoutManager(this, 3)
        binding.rvMyChannels.adapter = myChannelAdapter

        // Swipe directions are 0, so items can only be dragged, never swiped away.
        val touchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        ) {
            override fun isLongPressDragEnabled(): Boolean = inEditMode

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val pos = viewHolder.bindingAdapterPosition
                // Positions 0 and 1 hold the fixed channels, so they cannot be picked up.
                if (pos < 2) return 0
                return if (inEditMode) makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    0) else 0
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos = viewHolder.bindingAdapterPosition
                val toPos = target.bindingAdapterPosition
                // Rejecting a fixed target keeps the fixed pair at the top even when another item
                // is dragged over them.
                if (fromPos < 2 || toPos < 2) return false
                // Removing then inserting at toPos shifts the items in between by one, matching
                // what notifyItemMoved animates.
                val moved = myChannels.removeAt(fromPos)
                myChannels.add(toPos, moved)
                myChannelAdapter.notifyItemMoved(fromPos, toPos)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvMyChannels)

        otherChannelAdapter = ChannelAdapter(otherChannels, isMyChannel = false) { position ->
            moveOtherToMy(position)
        }
        binding.rvOtherChannels.layoutManager = GridLayoutManager(this, 3)
        binding.rvOtherChannels.adapter = otherChannelAdapter
    }

    /**
     * The tapped tag is appended after the last item in My Channels, not placed at its old
     * position.
     */
    private fun moveOtherToMy(position: Int) {
        val item = otherChannels.removeAt(position)
        otherChannelAdapter.notifyItemRemoved(position)
        myChannels.add(item)
        myChannelAdapter.notifyItemInserted(myChannels.size - 1)
    }

    private fun moveMyToOther(position: Int) {
        if (!inEditMode) return
        // The fixed pair at positions 0 and 1 cannot be moved out.
        if (position < 2) return
        val item = myChannels.removeAt(position)
        myChannelAdapter.notifyItemRemoved(position)
        otherChannels.add(item)
        otherChannelAdapter.notifyItemInserted(otherChannels.size - 1)
    }

    private fun enterEditMode() {
        inEditMode = true
        myChannelAdapter.setEditMode(true)
        otherChannelAdapter.setEditMode(true)

        binding.layoutActions.visibility = View.GONE
        binding.tvDone.visibility = View.VISIBLE
        binding.tvOtherChannelsLabel.visibility = View.VISIBLE
        binding.rvOtherChannels.visibility = View.VISIBLE
        // Hiding the overlay stops outside taps from saving and closing mid-edit.
        binding.viewOverlay.visibility = View.GONE

        // 动画展开：从当前宽度到最大宽度（MATCH_PARENT）
        animatePanelWidth(binding.panelContent.width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun exitEditMode() {
        inEditMode = false
        myChannelAdapter.setEditMode(false)
        otherChannelAdapter.setEditMode(false)

        binding.layoutActions.visibility = View.VISIBLE
        binding.tvDone.visibility = View.GONE
        binding.tvOtherChannelsLabel.visibility = View.GONE
        binding.rvOtherChannels.visibility = View.GONE
        binding.viewOverlay.visibility = View.VISIBLE

        // 动画收起：从当前宽度到固定宽度
        val targetHeight = (collapsedHeightDp * resources.displayMetrics.density).toInt()
        // Example: 300 dp at density 2.0 gives 600 px as the collapsed target.
        animatePanelWidth(binding.panelContent.width, targetHeight)
    }

    private fun animatePanelWidth(fromWidth: Int, toWidth: Int) {
        // 如果目标要填满，我们通过提取 displayMetrics 的宽度来确保它扩展到屏幕两侧
        val targetWidth = if (toWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // MATCH_PARENT is a negative flag, not a size, so it is replaced by the screen width
            // in pixels before being animated.
            resources.displayMetrics.widthPixels
        } else {
            toWidth
        }

        val animator = ValueAnimator.ofInt(fromWidth, targetWidth)
        animator.duration = 250
        animator.interpolator = DecelerateInterpolator()
        // Reassigning the layout params on each frame is what makes the panel relayout at the new
        // width.
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val lp = binding.panelContent.layoutParams
            lp.width = value
            binding.panelContent.layoutParams = lp
        }
        animator.start()
    }

    private fun loadData() {
        val lang = LanguageManager.getCurrentLanguageCode(this)
        // Every emission from the flow rebuilds both lists, discarding any unsaved moves made
        // since the previous emission.
        lifecycleScope.launch {
            gameDetailRepository.getSearchHints(lang, onError = { msg ->
                AppLog.e("ChannelManage getGameType error: $msg")
            }) .catch { e ->
                AppLog.e("ChannelManage getGameType catch: ${e.message}")
            }.collect { tags ->
                savedTags = tags
                dataLoaded = true
                refreshChannels(savedTags)
            }
        }
    }

    private fun refreshChannels(allTags: List<String>) {
        val lang = LanguageManager.getCurrentLanguageCode(this)
        // Keys carry the language code, so each language keeps its own arrangement.
        val orderKey = "home_channel_order_$lang"
        val hiddenKey = "home_channel_hidden_$lang"

        val mmkv = com.tencent.mmkv.MMKV.defaultMMKV()
        val orderJson = mmkv.decodeString(orderKey, null)
        val hiddenJson = mmkv.decodeString(hiddenKey, null)
        // Unparseable JSON becomes null rather than throwing.
        val orderList = orderJson?.let { runCatching { tagListAdapter.fromJson(it) }.getOrNull() }
        // A missing or unparseable hidden list counts as empty.
        val hiddenList = hiddenJson?.let { runCatching { tagListAdapter.fromJson(it) }.getOrNull() } ?: emptyList()

        myChannels.clear()
        otherChannels.clear()

        // Fixed channels
        myChannels.add(ChannelItem(name = getString(StringResources.tab_recommend), isFixed = true))
        myChannels.add(ChannelItem(name = getString(StringResources.tab_latest), isFixed = true))

        // If neither an order nor a hidden list has been saved yet,
        // put all tags into "My Channels" by default.
        val isFirstTime = orderJson == null && hiddenJson == null
        // Saved names not in the current tags are dropped. Example: tags [A,B,C] and saved order
        // [C,X] give My Channels = fixed pair + C; X is discarded. An order that is missing or
        // unparseable while a hidden list exists yields no visible tags.
        val myVisible = if (isFirstTime) allTags else (orderList ?: emptyList()).filter { it in allTags }
        myVisible.forEach { myChannels.add(ChannelItem(name = it, isFixed = false)) }

        // Build "Other Channels" = tags not in myVisible
        val my = myVisible.toSet()
        // Every tag not shown above goes to Other Channels in repository order, so the hidden list
        // is only checked for presence, never for its contents.
        allTags.filter { it !in my }.forEach { otherChannels.add(ChannelItem(name = it, isFixed = false)) }

        myChannelAdapter.notifyDataSetChanged()
        otherChannelAdapter.notifyDataSetChanged()
    }

    private fun saveAndClose() {
        // Closes without writing and without RESULT_OK when tags never loaded.
        if (!dataLoaded) {
            finish()
            return
        }
        val lang = LanguageManager.getCurrentLanguageCode(this)
        val orderKey = "home_channel_order_$lang"
        val hiddenKey = "home_channel_hidden_$lang"

        // Fixed channels are rebuilt on every load, so only the tag names are stored, in their
        // current order.
        val myNames = myChannels.filter { !it.isFixed }.map { it.name }
        val hiddenNames = otherChannels.map { it.name }

        val mmkv = com.tencent.mmkv.MMKV.defaultMMKV()
        mmkv.encode(orderKey, tagListAdapter.toJson(myNames))
        mmkv.encode(hiddenKey, tagListAdapter.toJson(hiddenNames))

        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun resetChannelOrder() {
        if (!dataLoaded) {
            // Shown when no tags have arrived yet, since there is nothing to reset to.
            ToastUtils.show("数据尚未加载完成，请稍候")
            return
        }
        val lang = LanguageManager.getCurrentLanguageCode(this)
        val orderKey = "home_channel_order_$lang"
        val hiddenKey = "home_channel_hidden_$lang"
        val mmkv = com.tencent.mmkv.MMKV.defaultMMKV()
        // Remove user settings to reset to "not set" state
        mmkv.removeValueForKey(orderKey)
        // With both keys gone, refreshChannels sees the first-time state and puts all tags into My
        // Channels.
        mmkv.removeValueForKey(hiddenKey)
        // The reset layout is only in memory; closing through saveAndClose stores it as a new
        // order.
        refreshChannels(savedTags)
    }

}
