/*
 * Shows a non-cancellable dialog that follows the upgrade download's progress. show() hands
 * BaseDialogFragment a callbacks object. Once the view exists, that object binds the layout and
 * subscribes an observer to UpgradeStateHolder.state for the activity's lifecycle. Downloading
 * states update the bar and percent text, Completed or Failed close the dialog, and dismissal
 * unsubscribes the observer.
 */
package com.braberio.watermelon.main.ui.upgrade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment
import com.braberio.watermelon.core.base.ui.dialog.DialogCallbacks
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogAppDownloadBinding
import app.resource.StyleRes
import toast.ToastUtils
import tracking.ViewClickTracker

class DownloadProgressDialog : BaseDialogFragment() {

    private lateinit var binding: DialogAppDownloadBinding

    fun show(
        context: Context,
        activity: FragmentActivity
    ): DownloadProgressDialog {
        bindTo(context, object : DialogCallbacks {
            override fun getLayoutId() = LayoutResourceIds.dialog_app_download
            override fun getThemeResId() = StyleRes.CommonContentDialogStyle
            override fun applyWindow(window: Window?) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            override fun onDialogViewCreated(dialog: BaseDialogFragment, contentView: View) {
                binding = DialogAppDownloadBinding.bind(contentView)
                // Back presses and outside touches are both ignored, so only the close button or a
                // finished or failed download closes the dialog.
                isCancelable = false
                dialog.dialog?.setCanceledOnTouchOutside(false)

                binding.btnClose.setOnClickListener { view ->
                    ViewClickTracker.trackClick(view)
                    dismiss()
                }

                // The observer is kept in a field so onDismissed can remove this same instance.
                // Idle falls to the empty branch and changes nothing.
                stateObserver = Observer { state ->
                    when (state) {
                        is DownloadState.Downloading -> {
                            binding.progressBar.progress = state.percent
                            binding.tvProgress.text = "${state.percent}%"
                        }
                        is DownloadState.Completed -> {
                            dismiss()
                        }
                        is DownloadState.Failed -> {
                            dismiss()
                            ToastUtils.show("获取安装包失败：${state.errorMsg}")
                        }
                        else -> {}
                    }
                }

                // The activity, not this dialog, is the lifecycle owner. Without the removal in
                // onDismissed, the observer would keep firing after dismissal for as long as the
                // activity lives.
                UpgradeStateHolder.state.observe(activity, stateObserver!!)
            }

            override fun onDismissed(dialog: BaseDialogFragment) {
                stateObserver?.let { UpgradeStateHolder.state.removeObserver(it) }
            }

            override fun onCancelled(dialog: BaseDialogFragment) {
            }
        })
        return this
    }

    override fun onSaveInstanceState(outState: Bundle) { /* 禁止保存 Fragment 状态 */ }

    private var stateObserver: Observer<DownloadState>? = null

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the content view visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
