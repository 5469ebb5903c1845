/*
 * Shows an app-upgrade prompt as a BaseDialogFragment whose layout, theme, view setup and window
 * size all come from the DialogCallbacks object built in show. show stores the info and both
 * callbacks, binds the dialog and returns itself. The view setup then fills in the title and
 * content and wires the two buttons to those callbacks. A forced update hides the skip button and
 * blocks cancelling.
 */
package com.braberio.watermelon.main.ui.upgrade

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.resource.StyleRes
import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment
import com.braberio.watermelon.core.base.ui.dialog.DialogCallbacks
import com.braberio.watermelon.core.model.app.AppUpgradeInfo
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogAppUpgradeBinding
import tracking.ViewClickTracker

class UpgradeDialog : BaseDialogFragment() {
    private var upgradeInfo: AppUpgradeInfo? = null
    private var onUpdateNow: ((AppUpgradeInfo) -> Unit)? = null
    private var onSkip: ((AppUpgradeInfo) -> Unit)? = null
    private lateinit var binding: DialogAppUpgradeBinding

    fun show(
        context: Context,
        activity: FragmentActivity,
        info: AppUpgradeInfo,
        onUpdateNow: (AppUpgradeInfo) -> Unit,
        onSkip: (AppUpgradeInfo) -> Unit
    ): UpgradeDialog {
        this.upgradeInfo = info
        //保存回调
        this.onUpdateNow = onUpdateNow
        this.onSkip = onSkip
        super.bindTo(context, object : DialogCallbacks {
            override fun getLayoutId(): Int {
                return LayoutResourceIds.dialog_app_upgrade
            }

            override fun getThemeResId(): Int {
                return StyleRes.CommonContentDialogStyle
            }

            override fun onDialogViewCreated(
                dialog: BaseDialogFragment,
                contentView: View
            ) {

                binding= DialogAppUpgradeBinding.bind(contentView)

                // 根据是否强制更新配置界面
                if (info.isForceUpdate()) {
                    // In a forced update the title carries no version and there is no skip button,
                    // so updating is the only way forward.
                    binding.tvTitle.text = "有最新版本可用"
                    binding.btnSkip.visibility = View.GONE
                } else {
                    // For an optional update the version is appended after a space. For example,
                    // version "2.3.0" gives the base title plus " 2.3.0", while a null or blank
                    // version leaves the base title alone.
                    binding.tvTitle.text = "发现新版本" + (if (!info.version.isNullOrBlank()) " ${info.version}" else "")
                    binding.btnSkip.visibility = View.VISIBLE
                }
                binding.tvContent.text = info.content ?: ""

                // 立即更新按钮点击
                binding.btnUpdateNow.setOnClickListener {


                    ViewClickTracker.trackClick(it)

                    // The dialog is dismissed before onUpdateNow is invoked. The skip button below
                    // does the reverse: it invokes onSkip first and then dismisses.
                    dismiss()
                    // 触发回调
                    this@UpgradeDialog.onUpdateNow?.invoke(info)
                }


                // 跳过按钮点击
                binding.btnSkip.setOnClickListener {

                    ViewClickTracker.trackClick(it)

                    this@UpgradeDialog.onSkip?.invoke(info)

                    dismiss()
                }

                // 强制更新模式：不可取消
                if (info.isForceUpdate()) {
                    isCancelable = false
                    this@UpgradeDialog.dialog?.setCanceledOnTouchOutside(false)
                    // Returning true for the back key's ACTION_DOWN consumes the press. Every
                    // other key event returns false and passes through.
                    this@UpgradeDialog.dialog?.setOnKeyListener { _, keyCode, event ->
                        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
                    }
                } else {
                    isCancelable = true
                    // In optional mode the back key cancels the dialog, but touching outside it
                    // still does not.
                    this@UpgradeDialog.dialog?.setCanceledOnTouchOutside(false)
                }
            }

            override fun applyWindow(window: Window?) {
                // The window is made full width and as tall as its content. A null window is left
                // unchanged.
                if (window == null) return
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            override fun onDismissed(dialog: BaseDialogFragment) {

            }

            override fun onCancelled(dialog: BaseDialogFragment) {

            }

        })
        return this
    }

    override fun onStart() {
        super.onStart()
        // This is set after super.onStart, when the dialog window exists, so only the layout's own
        // background is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * super is not called, so nothing is written to the bundle. The info and callbacks exist only
     * in the fields set by show.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存实例状态
    }
}
