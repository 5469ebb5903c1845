/*
 * Shows a dialog for when the user's time has run out, offering four ways to get more: buying
 * points, inviting, watching an ad or doing a task. show stores the host activity and the purchase
 * callback, then registers callbacks with bindTo. Those callbacks wire each button and hide or
 * label the options using the expired-popup config from UserManager. Every handler records the
 * click and an analytics event named after its option. It then runs the purchase callback, opens
 * the invite page in a browser, routes to the welfare centre, or shows a "not open yet" toast.
 * shareInvite does nothing until show has set hostActivity.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.GameAnalytics
import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment
import com.braberio.watermelon.core.base.ui.dialog.DialogCallbacks
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogNoTimeBinding
import app.resource.ColorRes
import app.resource.StyleRes
import com.alibaba.android.arouter.launcher.ARouter
import app.settings.TokenStore
import app.settings.UserManager
import toast.ToastUtils
import tracking.ViewClickTracker
import java.text.DecimalFormat

/**
 * “时长不足”弹窗。
 */
class NoTimeDialog : BaseDialogFragment() {

    /**
     * Null until show runs; shareInvite returns early while it is null and otherwise uses it to
     * start the browser activity.
     */
    private var hostActivity: FragmentActivity? = null
    private lateinit var binding: DialogNoTimeBinding
    /**
     * Stored by show, though the buy button's listener uses the lambda captured from show's
     * parameter.
     */
    private lateinit var onBuyPoints: () -> Unit

    private fun shareInvite() {
        val context = hostActivity ?: return
        val rawToken = TokenStore.getAccessToken()
        // The token is trimmed and stripped of a leading "Bearer " or "bearer ", so " Bearer abc "
        // becomes "abc". A null token becomes empty, fails the blank check, and asks the user to
        // log in.
        val token = rawToken?.let { it.trim().removePrefix("Bearer ").removePrefix("bearer ") }.orEmpty()
        if (token.isBlank()) {
            ToastUtils.showToast("请先登录")
            return
        }
        // Adds an "invite" path segment and the token as a query parameter, which Uri.Builder
        // encodes.
        val uri = Uri.parse("https://www.app.example").buildUpon()
            .appendPath("invite")
            .appendQueryParameter("token", token)
            .build()
        // With this category, only activities that accept browsable intents can match.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        // The dialog closes only if an activity was started; if no app handles the intent, it
        // stays open and a toast is shown.
        try {
            context.startActivity(intent)
            dismissDialog()
        } catch (_: ActivityNotFoundException) {
            ToastUtils.showToast("未找到可打开的浏览器")
        }
    }

    /**
     * 构建并返回 Dialog。
     */
    fun show(
        context: Context,
        activity: FragmentActivity,
        onBuyPoints: () -> Unit,
    ): BaseDialogFragment {
        this.hostActivity = activity
        this.onBuyPoints = onBuyPoints

        super.bindTo(context, object : DialogCallbacks {
            override fun getLayoutId(): Int = GameDetailLayouts.dialog_no_time

            override fun getThemeResId(): Int = StyleRes.CommonContentDialogStyle

            override fun onDialogViewCreated(dialog: BaseDialogFragment, contentView: View) {
                // Tapping outside does not close the dialog.
                dialog.getDialogOrNull()?.setCanceledOnTouchOutside(false)
                binding = DialogNoTimeBinding.bind(contentView)
                binding.ivClose.setOnClickListener { view -> onCloseClicked(this@NoTimeDialog, view) }
                binding.btnBuyTime.setOnClickListener { view ->
                    onBuyTimeClicked(onBuyPoints, this@NoTimeDialog, view)
                }
                binding.btnInvite.setOnClickListener { view -> onInviteButtonClicked(this@NoTimeDialog, view) }
                binding.btnWatchAd.setOnClickListener { view -> onWatchAdClicked(view) }

                // When the config is null, every option keeps its layout defaults. Otherwise, any
                // flag that is not true (false or null) hides that option's button and icon, while
                // a true flag fills its subtitle; for example, adMinutes 5 shows "+5积分".
                val config = UserManager.getExpiredPopupConfig()
                if (config != null) {
                    if (config.ad != true) {
                        binding.btnWatchAd.visibility = View.GONE
                        binding.ivWatchAdIcon.visibility = View.GONE
                    } else {
                        binding.tvWatchAdSub.text = "+${config.adMinutes}积分"
                    }
                    if (config.invite != true) {
                        binding.btnInvite.visibility = View.GONE
                        binding.ivInviteIcon.visibility = View.GONE
                    } else {
                        binding.tvInviteSub1.text = "+${config.inviteHoursNum}积分"
                    }
                    val minHour = config.minPricePerHour
                    // The price line is replaced only for a positive price. The "0.##" pattern
                    // drops trailing zeros and keeps at most two decimals, so 2.0 shows "2" and
                    // 1.234 shows "1.23".
                    if (minHour != null && minHour > 0.0) {
                        val priceStr = DecimalFormat("0.##").format(minHour)
                        binding.tvPurchaseSub.text = "最低低至￥${priceStr}/小时"
                    }
                    if (config.task != true) {
                        binding.btnDoTask.visibility = View.GONE
                        binding.ivTaskIcon.visibility = View.GONE
                    }
                }
                // Set even when the task button is hidden; a GONE view receives no clicks.
                binding.btnDoTask.setOnClickListener { view -> onDoTaskClicked(this@NoTimeDialog, view) }
            }

            override fun applyWindow(window: Window?) {
                window?.setNavigationBarColor(ContextCompat.getColor(context, ColorRes.white))
            }

            override fun onCancelled(dialog: BaseDialogFragment) {}

            override fun onDismissed(dialog: BaseDialogFragment) {}
        })

        return this
    }

    private fun onCloseClicked(dialog: NoTimeDialog, view: View) {
        ViewClickTracker.trackClick(view)
        dialog.dismissDialog()
    }

    private fun onInviteButtonClicked(dialog: NoTimeDialog, view: View) {
        ViewClickTracker.trackClick(view)
        GameAnalytics.trackNotEnoughClick("invite")
        dialog.shareInvite()
    }

    /**
     * A null callback is skipped, and the dialog is dismissed either way.
     */
    private fun onBuyTimeClicked(
        onBuyPoints: (() -> Unit)?,
        dialog: NoTimeDialog,
        view: View,
    ) {
        ViewClickTracker.trackClick(view)
        GameAnalytics.trackGoPayClick()
        GameAnalytics.trackNotEnoughClick("buy_point")
        if (onBuyPoints != null) {
            onBuyPoints.invoke()
        }
        dialog.dismissDialog()
    }

    // 看广告入口暂未开放
    private fun onWatchAdClicked(view: View) {
        ViewClickTracker.trackClick(view)
        GameAnalytics.trackNotEnoughClick("ad")
        ToastUtils.showToast("暂未开放")
    }

    private fun onDoTaskClicked(dialog: NoTimeDialog, view: View) {
        ViewClickTracker.trackClick(view)
        GameAnalytics.trackNotEnoughClick("task")
        // Navigates by ARouter path, then closes the dialog.
        ARouter.getInstance().build("/main/activity/welfare_center").navigation()
        dialog.dismissDialog()
    }

    /**
     * Applies the white navigation bar again on every start, once the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
        getDialogOrNull()?.window?.setNavigationBarColor(ContextCompat.getColor(requireContext(), ColorRes.white))
    }
}
