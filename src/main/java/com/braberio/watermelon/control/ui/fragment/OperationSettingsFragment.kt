/*
 * Builds the in-game settings dialog: a four-item menu on the left drives a three-page ViewPager2
 * on the right, and bottom buttons handle feedback, restarting and leaving the game. The starting
 * tab arrives through the "selected_tab" argument written by newInstance and read in initView. The
 * fourth menu item has no page: it closes the dialog and asks the activity to show mode selection.
 * If setOnModeSelected was called before the view is built, a transparent overlay with a hint is
 * added, and tapping it closes the dialog and then runs that callback once.
 */
package com.braberio.watermelon.control.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.zennorio.adapter.SettingMenuAdapter
import com.chad.library.adapter4.BaseQuickAdapter as BaseAdapter2
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.databinding.DialogOperationSettingsMenuBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperateSettingsViewModel
import app.feedback.FeedbackLauncher
import ui.model.SettingMenu
import tracking.ViewClickTracker
import tutorial.ModeSelector
import app.privilio.PriviLioSdk as CloudGameSdk
import app.privilio.DpUtils
import app.privilio.ScreenUtil

/**
 * 操作设置Fragment
 */
class OperationSettingsFragment : Hilt_OperationSettingsFragment<DialogOperationSettingsMenuBinding>() {

    // 切换方式传来的选中tab索引
    private var selectedTab: Int = 0

    // 操作设置ViewModel
    private val viewModel: OperateSettingsViewModel by viewModels()

    companion object {
        /**
         * 创建新实例
         * @param selectedTab 初始选中的标签页索引 (0:操作设置, 1:画面设置, 2:其他, 3:操作引导)
         */
        fun newInstance(selectedTab: Int = 0): OperationSettingsFragment {
            // Stores the index under the same "selected_tab" key that initView reads, so the index
            // survives fragment recreation through the arguments Bundle.
            val fragment = OperationSettingsFragment()
            val args = Bundle().apply {
                putInt("selected_tab", selectedTab)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 设置点击外部关闭
        dialog?.setCanceledOnTouchOutside(true)

        // 获取传入的选中tab索引
        selectedTab = arguments?.getInt("selected_tab", 0) ?: 0

        // 设置关闭按钮
        binding.settingClose.setOnClickListener {
            onCloseClick(it)
        }

        // 设置问题反馈按钮
        binding.btnProblemFeedback.setOnClickListener {
            onProblemFeedbackClick(it)
        }

        // 创建菜单项
        val menuItems = createTabItems()

        // 设置适配器
        val adapter = SettingMenuAdapter(menuItems)
        binding.operationSettingsList.adapter = adapter
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onOperationItemClick(adapter, clickedAdapter, view, position)
        }
        (binding.operationSettingsList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // 创建子Fragment
        val fragments = listOf<() -> Fragment>(
            { OperationSettingsForZennoRioFragment.newInstance() },
            { ScreenSettingsFragment.newInstance() },
            { OtherSettingsFragment.newInstance() }
        )

        // 设置ViewPager
        binding.rightContent.isUserInputEnabled = false
        binding.rightContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.rightContent.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]()
        }

        // 默认选中指定标签页
        adapter.setSelectionClamped(selectedTab)
        // ViewPager2 clamps the index to itemCount - 1, so selectedTab 3 opens page 2 while the
        // menu is handed 3; false jumps without scrolling.
        binding.rightContent.setCurrentItem(selectedTab, false)
        
        // 如果是从模式切换进入（操作引导），显示浮层提示：点击任意处收起并回到切换模式界面
        if (modeSelectedCallback != null) {
            binding.root.post { showTutorialHint() }
        }
        
        // 设置重启游戏按钮
        binding.btnRestartGame.setOnClickListener {
            onRestartGameClick(it)
        }
        
        // 设置离开游戏按钮
        binding.btnLeaveGame.setOnClickListener {
            onLeaveGameClick(it)
        }
    }
    
    private fun createTabItems(): MutableList<SettingMenu> {
        return mutableListOf<SettingMenu>().apply {
            add(SettingMenu("操作设置", 1))
            add(SettingMenu("画面设置", 2))
            add(SettingMenu("其他", 3))
            add(SettingMenu("操作引导", 4))
        }
    }

    private fun onProblemFeedbackClick(view: View) {
        ViewClickTracker.trackClick(view)
        FeedbackLauncher.openFeedback(requireContext())
    }

    private fun onOperationItemClick(
        adapter: SettingMenuAdapter,
        clickedAdapter: BaseAdapter2<*, *>,
        view: View,
        position: Int
    ) {
        // Position 3 is the guide item. The activity is read before dismissing, so the posted
        // block does not depend on this fragment still being attached; posting to the decor view
        // lets the dismissal happen before mode selection is shown.
        if (position == 3) {
            // 操作引导：关闭本弹窗后显示模式选择
            val modeActivity = activity as? ModeSelector
            dismissDialog()
            requireActivity().window.decorView.post {
                modeActivity?.showModeSelection(false)
            }
            return
        } else {
            adapter.updateSelection(view, position)
        }
        // 切换标签时清理更多键容器
        hideMoreKeysContainer()
        // Menu positions 0 to 2 match pager pages one to one.
        binding.rightContent.setCurrentItem(position, false)
    }
    
    /**
     * 隐藏更多键容器（进入操作设置上层时调用）
     */
    fun hideMoreKeysContainer() {
        binding.moreKeysContainer.visibility = View.GONE
        // 如果有Fragment，也移除它
        val fragment = childFragmentManager.findFragmentById(IdResources.more_keys_container)
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    override fun onViewReady() {
        // 显示会话已游玩时长（从Activity共享的ViewModel获取）
        val sessionViewModel: KaoPuYunActivityViewModel by activityViewModels()
        val startTime = sessionViewModel.getStartTime()
        // Worked example: a start 5,430 s ago gives hours 1 and minutes 30, shown as "1小时30分钟".
        // Under an hour only minutes show, so 59 s gives "0分钟". The text is set once and does not
        // update while the dialog stays open.
        val durationSeconds = (System.currentTimeMillis() - startTime) / 1000
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        
        val durationText = if (hours > 0) {
            "${hours}小时${minutes}分钟"
        } else {
            "${minutes}分钟"
        }
        binding.playDuration.text = durationText
    }

    /**
     * 在弹窗上显示提示浮层（仅用于通过操作引导进入的场景）
     */
    private fun showTutorialHint() {
        val root = binding.root
        val tag = "operation_settings_tutorial_hint"
        // The tag check stops a second overlay from being added if this runs twice.
        if (root.findViewWithTag<View>(tag) != null) return
        val host = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.tag = tag
            // A clickable host covering the whole root takes every tap, so a tap anywhere triggers
            // onModeSelectedClick.
            isClickable = true
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { onModeSelectedClick(it) }
        }
        root.addView(host)

        val hint = TextView(requireContext()).apply {
            text = "选择你要切换的方式"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = Typeface.DEFAULT_BOLD
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#424754"))
                cornerRadius = 5f * resources.displayMetrics.density
            }
        }
        val lp = FrameLayout.LayoutParams(dpToPx(128), dpToPx(32)).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dpToPx(44)
            // With CENTER_HORIZONTAL, FrameLayout adds leftMargin to the centred position, so the
            // hint sits 130 dp right of centre and 44 dp from the top.
            leftMargin = dpToPx(130)
        }
        host.addView(hint, lp)
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. At density 2.625, 130 dp is 341.25 px, which becomes
     * 341.75 and truncates to 341.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    private var modeSelectedCallback: (() -> Unit)? = null

    /**
     * 供外部设置模式切换回调，点击引导浮层关闭本弹窗后调用
     */
    fun setOnModeSelected(onModeSelected: () -> Unit) {
        modeSelectedCallback = onModeSelected
    }

    private fun onModeSelectedClick(view: View) {
        ViewClickTracker.trackClick(view)
        val cb = modeSelectedCallback
        // The field is cleared before the call, so the callback runs at most once even if the
        // overlay gets a second tap while the dialog is closing.
        modeSelectedCallback = null
        // 先关闭本弹窗，再回调外部展示模式选择
        dismissDialog()
        cb?.invoke()
    }
    
    /**
     * 关闭按钮点击
     */
    private fun onCloseClick(view: View) {
        ViewClickTracker.trackClick(view)
        dismissDialog()
    }
    
    /**
     * 重启游戏按钮点击
     */
    private fun onRestartGameClick(view: View) {
        ViewClickTracker.trackClick(view)
        
        CloudGameSdk.resumeGame()
        dismissDialog()
    }
    
    /**
     * 离开游戏按钮点击
     */
    private fun onLeaveGameClick(view: View) {
        ViewClickTracker.trackClick(view)
        
        // 打开离开游戏弹窗
        val fragment = OffMachineSettlementFragment.newInstance()
        // The SDK is stopped only when the settlement dialog is later dismissed, not when this
        // button is tapped.
        fragment.setDismissListener(object : OffMachineSettlementFragment.DismissListener {
            override fun onDismiss() {
                CloudGameSdk.stop()
            }
        })
        dismissDialog()
        // The settlement dialog is shown through the parent manager because this fragment has just
        // been dismissed and its child manager goes away with it.
        fragment.show2(parentFragmentManager, OffMachineSettlementFragment.tag)
    }

    /**
     * 键位方案改变后刷新各标签页
     */
    fun refresh() {
        binding.rightContent.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onStart() {
        super.onStart()
        // pad设备：宽度取配置的最大宽度与屏幕宽度中的较小值，高度撑满
        val isTablet = ScreenUtil.isTablet(requireContext())
        // On tablets the width is the smaller of the configured maximum and the screen width. For
        // example, 600 dp at density 2 gives 1,200 px, and on a 1,080 px screen the result is
        // 1,080. The height fills the window.
        if (isTablet) {
            // The dialog window is resized in onStart, when the dialog exists and is being shown.
            val window = dialog?.window
            if (window != null) {
                val fixedWidthDp = ScreenUtil.getMaxWidth(requireContext())
                val fixedWidthPx = DpUtils.dpToPx(requireContext(), fixedWidthDp)
                val screenWidth = resources.displayMetrics.widthPixels
                window.setLayout(minOf(fixedWidthPx, screenWidth), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
