/*
 * Builds a center popup that offers either leaving a queue or using a card right away, styling
 * every view in code instead of in the layout. onCreate binds the inflated view, gives the root a
 * rounded white background, and sets fixed texts, sizes and colors. It draws an outlined cancel
 * button next to a filled use button. Both buttons log the tap, dismiss the popup and then invoke
 * their optional callback, while the close icon only dismisses.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import tracking.ViewClickTracker
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogQueueQuitStayBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import app.resource.ColorRes
import app.privilio.DpUtils

class QueueQuitStayDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogQueueQuitStayBinding

    /**
     * Optional actions run after dismissal by the matching button; when one is null, that button
     * just closes the popup.
     */
    private var onExitQueue: (() -> Unit)? = null
    private var onUseNow: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = LayoutResourceIds.dialog_queue_quit_stay

    override fun onCreate() {
        binding = DialogQueueQuitStayBinding.bind(popupImplView)
        // 根容器背景
        binding.dialogRootLayout.background = DrawableCreator.Builder()
            .setCornersRadius(DpUtils.dpToPx(binding.dialogRootLayout.context, 12).toFloat())
            .setSolidColor(ContextCompat.getColor(binding.dialogRootLayout.context, ColorRes.white))
            .build()

        binding.ivCloseDialog.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
        // 标题样式
        binding.tvTitle.apply {
            text = "使用秒进卡可以更快进入游戏哦"
            setTextColor(ContextCompat.getColor(context, ColorRes.color_3c))
            textSize = 17f
            gravity = Gravity.CENTER
        }
        // 内容样式
        binding.tvMessage.apply {
            text = "平台游戏24小时无限使用"
            setTextColor(ContextCompat.getColor(context, ColorRes.color_87))
            textSize = 12f
            gravity = Gravity.CENTER
        }
        // 取消按钮背景
        binding.btnCancel.apply {
            // Outlined style: a white fill plus a 1 dp stroke, unlike the use button, which has a
            // fill only.
            background = DrawableCreator.Builder()
                .setCornersRadius(DpUtils.dpToPx(context, 19).toFloat())
                .setSolidColor(ContextCompat.getColor(context, ColorRes.white))
                .setStrokeColor(ContextCompat.getColor(context, ColorRes.color_9e))
                .setStrokeWidth(DpUtils.dpToPx(context, 1).toFloat())
                .build()
            text = "退出排队"
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, ColorRes.color_35))
            gravity = Gravity.CENTER
            setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // The safe call skips a missing callback instead of throwing, and the callback
                // runs only after the dismiss finishes.
                dismissWith { onExitQueue?.invoke() }
            }
        }

        binding.btnUserCard.apply {
            background = DrawableCreator.Builder()
                .setCornersRadius(DpUtils.dpToPx(context, 19).toFloat())
                .setSolidColor(ContextCompat.getColor(context, ColorRes.color_f9dd4a))
                .build()
            setTextColor(ContextCompat.getColor(context, ColorRes.color_0d))
            text = "立即使用"
            textSize = 12f
            gravity = Gravity.CENTER
            setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                dismissWith { onUseNow?.invoke() }
            }
        }
    }

    companion object
}
