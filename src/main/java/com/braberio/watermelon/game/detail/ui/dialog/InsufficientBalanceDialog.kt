/*
 * Shows a dialog saying the user's game time is below one minute, so the game cannot start, and
 * sends the pay button to a payment page. buildDialog passes a set of callbacks to the base
 * fragment's bindTo. Those callbacks set up the layout, fill in the title and a two-colour
 * message, and wire the cancel and pay buttons. onCreate gets the PayEntranceViewModel and
 * refreshes it, so the pay handler uses whatever entrance the view model holds when it is clicked.
 * The navigation bar is set to white both in applyWindow and again in onStart.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment
import com.braberio.watermelon.core.base.ui.dialog.DialogCallbacks
import com.braberio.watermelon.detail.GameDetailDrawables
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogInsufficientBalanceNormalBinding
import dagger.hilt.android.AndroidEntryPoint
import app.device2.DeviceIdManager
import app.nav.WebNavigator
import app.resource.ColorRes
import app.resource.StyleRes
import tracking.ViewClickTracker
import app.listener.PayEntranceViewModel

/**
 * 游戏时长不足提示弹窗。
 */
@AndroidEntryPoint
class InsufficientBalanceDialog : Hilt_InsufficientBalanceDialog() {

    /**
     * Set only in onDialogViewCreated, so reading it before the content view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogInsufficientBalanceNormalBinding

    /**
     * Set in onCreate and read by the pay handler.
     */
    private lateinit var viewModel: PayEntranceViewModel

    /**
     * 构建并返回 Dialog。
     */
    fun buildDialog(context: Context): BaseDialogFragment {
        // bindTo only registers the callbacks; buildDialog then returns this fragment, ready to be
        // shown.
        super.bindTo(context, object : DialogCallbacks {
            override fun getLayoutId(): Int = GameDetailLayouts.dialog_insufficient_balance_normal

            override fun getThemeResId(): Int = StyleRes.CommonContentDialogStyle

            override fun onDialogViewCreated(dialog: BaseDialogFragment, contentView: View) {
                dialog.getDialogOrNull()?.setCanceledOnTouchOutside(false)
                binding = DialogInsufficientBalanceNormalBinding.bind(contentView)

                binding.tvDialogTitle.text = "游戏时长不足"

                val msg = SpannableStringBuilder()
                msg.append("因你的游戏时长不足1分钟\n无法启动游戏")
                // 换行之后的文字高亮显示
                val start = msg.indexOf("\n")
                // The colour runs from the character after the newline to the end, so only the
                // second line is highlighted. If the message had no newline, indexOf would give -1
                // and start + 1 would be 0, colouring the whole text.
                msg.setSpan(
                    ForegroundColorSpan(context.getColor(ColorRes.color_d19626)),
                    start + 1,
                    msg.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.tvDialogMsg.text = msg

                // Both handlers receive this fragment explicitly, so they dismiss the dialog and
                // read its view model rather than anything on the callback object.
                binding.btnCancel.setOnClickListener { view -> onCancelClicked(this@InsufficientBalanceDialog, view) }
                binding.btnToPay.setOnClickListener { view -> onToPayClicked(this@InsufficientBalanceDialog, view) }

                binding.tvPositiveBtn.text = "立即充值"
                binding.ivDialogImg.setImageResource(GameDetailDrawables.img_dialog_insufficient_balance)
            }

            override fun applyWindow(window: Window?) {
                window?.setNavigationBarColor(ContextCompat.getColor(context, ColorRes.white))
            }

            override fun onCancelled(dialog: BaseDialogFragment) {}

            override fun onDismissed(dialog: BaseDialogFragment) {}
        })
        return this
    }

    private fun onCancelClicked(dialog: InsufficientBalanceDialog, view: View) {
        ViewClickTracker.trackClick(view)
        dialog.dismissDialog()
    }

    private fun onToPayClicked(dialog: InsufficientBalanceDialog, view: View) {
        ViewClickTracker.trackClick(view)
        // A payKind of 1 opens that entrance's own page. Any other payKind, or a null entrance
        // such as before refresh has loaded one, falls back to the general recharge page along
        // with the OAID support flag.
        val payEntrance = dialog.viewModel.getPayEntrance()
        if (payEntrance != null) {
            if (payEntrance.payKind == 1) {
                WebNavigator.openPayEntrance(payEntrance)
            } else {
                WebNavigator.openRecharge(DeviceIdManager.getInstance().isOaidSupported())
            }
        } else {
            WebNavigator.openRecharge(DeviceIdManager.getInstance().isOaidSupported())
        }
        // The dialog is dismissed after navigating in every branch.
        dialog.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PayEntranceViewModel::class.java)
        viewModel.refresh()
    }

    /**
     * This runs on every start, after the dialog window exists, so the white navigation bar is
     * applied again.
     */
    override fun onStart() {
        super.onStart()
        getDialogOrNull()?.window?.setNavigationBarColor(ContextCompat.getColor(requireContext(), ColorRes.white))
    }
}
