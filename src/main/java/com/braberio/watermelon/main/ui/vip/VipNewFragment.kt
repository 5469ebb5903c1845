/*
 * Renders a membership tab with the user's points status, a two-tab header, and a horizontal row
 * of recommended games. initView sizes the status-bar spacer, then runs setupTabs and
 * setupRecyclerView. onViewReady asks the view model for games in the current language code and
 * feeds each emitted list to the adapter. The selected tab is a local flag held by the
 * click-listener closures. onResume reapplies status-bar styling and re-reads the points from
 * UserManager.
 */
package com.braberio.watermelon.main.ui.vip

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.main.databinding.FragmentVipNewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.privilio.DpUtils
import app.privilio.StatusBarHelper
import app.settings.LanguageManager
import app.settings.UserManager
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import tracking.ViewClickTracker
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * VIP 会员 Tab 页面 Fragment
 *
 * 使用 ViewBinding
 * 展示积分、特权信息与推荐游戏
 */
@AndroidEntryPoint
class VipNewFragment : Hilt_VipNewFragment<FragmentVipNewBinding>() {

    /**
     * Scoped to this fragment by the viewModels delegate, so it outlives view recreation and
     * survives configuration changes.
     */
    private val viewModel: VipViewModel by viewModels()
    /**
     * Assigned only in setupRecyclerView. Any submitRecommendList or onGameItemClick before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendGameAdapter: GameRecommendAdapter

    /**
     * requireContext throws if the fragment is detached, so every drawable helper below must run
     * while the fragment is attached.
     */
    private fun dpToPx2(dp: Float): Float {
        return DpUtils.dpToPx(requireContext(), dp).toFloat()
    }

    /**
     * Rounds half-up to two decimals, then drops trailing zeros. For example, 12.345 becomes
     * "12.35" and 10.5 stays "10.5". 100.0 becomes 100.00, then 1E+2, and toPlainString turns that
     * into "100".
     */
    private fun formatPoints(points: Double): String {
        val bd = BigDecimal.valueOf(points).setScale(2, RoundingMode.HALF_UP)
        return bd.stripTrailingZeros().toPlainString()
    }

    /**
     * A null user is treated as logged out: the number view is hidden and a sign-up prompt is
     * shown. Otherwise the view is re-shown, since an earlier logged-out pass may have hidden it.
     */
    private fun updatePointsUi() {
        val userInfo = UserManager.getUserInfo()
        if (userInfo == null) {
            binding.tvPointsLabel.text = "登录即送新人积分"
            binding.tvCurrentPoints.visibility = View.GONE
            binding.tvPointsPrivilege.text = "免费畅玩海量游戏"
            binding.tvPointsPrivilege.setTextColor(Color.parseColor("#00D270"))
            return
        }

        binding.tvPointsLabel.text = "您当前的积分为 "
        binding.tvCurrentPoints.visibility = View.VISIBLE
        val points = userInfo.points
        binding.tvCurrentPoints.text = formatPoints(points)

        // Tests the raw double, not the formatted text. So 0.004 displays as "0" but still gets
        // the green privilege message. Zero and negative values take the grey branch.
        if (points > 0) {
            binding.tvPointsPrivilege.text = "可享受海量游戏的游玩特权"
            binding.tvPointsPrivilege.setTextColor(Color.parseColor("#00D270"))
        } else {
            binding.tvPointsPrivilege.text = "已无法享受海量游戏的游玩特权"
            binding.tvPointsPrivilege.setTextColor(Color.parseColor("#777777"))
        }
    }

    private fun submitRecommendList(list: List<GameBean>) {
        recommendGameAdapter.submitList(list)
    }

    /**
     * Produces a solid fill whose four corners share one radius, converted from dp to pixels.
     */
    private fun createCornerDrawable(colorHex: String, radiusDp: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(colorHex))
        drawable.cornerRadius = dpToPx2(radiusDp)
        return drawable
    }

    private fun setupTabs() {
        // Lives only in the closures below and starts as true each time setupTabs runs, so a
        // recreated view always opens on the standard tab.
        var isStandardTabSelected = true
        val tabStandard = binding.layoutHeader.tvTabStandard
        val tabBigScreen = binding.layoutHeader.tvTabBigScreen
        val btnBuyPoints = binding.layoutHeader.btnBuyPoints

        // Fills the points area when the view is first built, before the refresh that onResume
        // performs.
        updatePointsUi()

        // Restyles both tabs, the segmented background, the three feature icons and the buy-button
        // gradient from the current flag. The listeners must change the flag before calling it.
        fun applyTabStyles() {
            if (isStandardTabSelected) {
                // State: Standard Tab Selected
                binding.layoutHeader.ivFeature1.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_11)
                binding.layoutHeader.ivFeature2.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_12)
                binding.layoutHeader.ivFeature3.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_13)
                binding.layoutHeader.clSegmentedBg.background = createCornerDrawable("#3B4656", 22f)

                tabStandard.setTextColor(Color.parseColor("#FFFFFF"))
                // The selected standard tab rounds its top-left corner by 22dp and its
                // bottom-right by 18dp. Its other corners stay square.
                tabStandard.background = createCornerRadiiDrawable("#3B4656", topLeft = 22f, bottomRight = 18f)

                tabBigScreen.setTextColor(Color.parseColor("#FFFFFF"))
                tabBigScreen.background = createCornerRadiiDrawable("#2B313A", topRight = 22f)

                 // Builds a new three-stop horizontal gradient on every call instead of reusing
                 // one, and rounds it to 24dp.
                 val gradient = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                     intArrayOf(
                         Color.parseColor("#00F1A8"),
                         Color.parseColor("#37CDD9"),
                         Color.parseColor("#905EFF")
                     )
                 )
                 gradient.cornerRadius = dpToPx2(24f)
                 btnBuyPoints.background = gradient


            } else {
                // State: Big Screen Tab Selected
                binding.layoutHeader.ivFeature1.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_21)
                binding.layoutHeader.ivFeature2.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_22)
                binding.layoutHeader.ivFeature3.setImageResource(com.braberio.watermelon.main.DrawableResourceIds.vip_ic_23)
                binding.layoutHeader.clSegmentedBg.background = createCornerDrawable("#6F6D77", 22f)

                tabStandard.setTextColor(Color.parseColor("#FFFFFF"))
                tabStandard.background = createCornerRadiiDrawable("#3B4656", topLeft = 22f)

                tabBigScreen.setTextColor(Color.parseColor("#FFFFFF"))
                tabBigScreen.background = createCornerRadiiDrawable("#6F6D77", topRight = 22f, bottomLeft = 18f)

                 val gradient = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                     intArrayOf(
                         Color.parseColor("#FFB1A8"),
                         Color.parseColor("#FFF8F6")
                     )
                 )
                 gradient.cornerRadius = dpToPx2(24f)
                 btnBuyPoints.background = gradient
            }
        }

        // Re-selecting the already active tab simply rebuilds the same drawables.
        tabStandard.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            isStandardTabSelected = true
            applyTabStyles()
        }

        // Does not change isStandardTabSelected, so the header and buy-button behaviour stay on
        // the current tab.
        tabBigScreen.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Coming soon
            ToastUtils.show("敬请期待")
        }

        btnBuyPoints.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // Reads the flag at click time, so the route follows whichever tab was last applied.
            // The standard tab opens the points purchase screen with a "vip_tab" source extra.
            if (isStandardTabSelected) {
                 // Standard Tab
                 ARouter.getInstance()
                     .build("/main/buy_points")
                     .withString("source", "vip_tab")
                     .navigation()
            } else {
                 // Big Screen Tab
                 ToastUtils.show("敬请期待")
            }
        }

        // Initial Style apply
        applyTabStyles()
    }

    /**
     * The cornerRadii array holds x/y pairs in the order top-left, top-right, bottom-right,
     * bottom-left. Each corner's dp value fills both entries of its pair, giving circular corners;
     * omitted corners default to 0 and stay square.
     */
    private fun createCornerRadiiDrawable(
        colorHex: String,
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f,
        bottomLeft: Float = 0f
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor(colorHex))
        drawable.cornerRadii = floatArrayOf(
            dpToPx2(topLeft), dpToPx2(topLeft),
            dpToPx2(topRight), dpToPx2(topRight),
            dpToPx2(bottomRight), dpToPx2(bottomRight),
            dpToPx2(bottomLeft), dpToPx2(bottomLeft)
        )
        return drawable
    }

    private fun setupRecyclerView() {
        recommendGameAdapter = GameRecommendAdapter().apply {
            // Ignores the view arguments and resolves the game from the adapter position alone.
            setOnItemClickListener { _, _, position -> onGameItemClick(position) }
        }
        binding.recyclerViewVipGames.apply {
            // Horizontal and not reversed, so games scroll left to right in list order.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = recommendGameAdapter
        }
    }

    private fun onGameItemClick(position: Int) {
        // A null item, such as a stale position after a new list was submitted, makes the click a
        // no-op.
        val game = recommendGameAdapter.getItem(position) ?: return
        GameDetailServiceProvider.toGameDetail(
            requireContext(), game.gameID
        )
    }

    override fun onViewReady() {
        // Fetch recommended games
        val langCode = LanguageManager.getCurrentLanguageCode(requireContext())
        // Starts a fresh load on each call, keyed by the language code.
        viewModel.loadRecommendGames(langCode)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no detached
        // binding is touched.
        viewModel.recommendGames.observe(viewLifecycleOwner) { list ->
            submitRecommendList(list)
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 设置状态栏留白高度
        activity?.let { activity ->
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity)
            // The params object is modified and then assigned back, because the reassignment is
            // what triggers a new layout pass with the status-bar height.
            val params = binding.viewStatusBar.layoutParams
            params.height = statusBarHeight
            binding.viewStatusBar.layoutParams = params
        }

        // 初始化 Tab 选择器
        setupTabs()

        // 初始化 RecyclerView
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, since another screen may have changed the status-bar mode.
        activity?.let { activity ->
            StatusBarHelper.setStatusBarDarkMode(activity, false)
        }

        // Refreshes from UserManager's current info on each resume, so the display follows any
        // change made while the fragment was paused.
        updatePointsUi()
    }

    companion object {
        /**
         * Passes no arguments, so the fragment depends on no bundle state.
         */
        fun newInstance(): VipNewFragment {
            return VipNewFragment()
        }
    }
}
