/*
 * A confirmation popup with a title, a body text and a checkbox. Cancel just closes it. Confirm
 * reads the checkbox, then passes its state to `onConfirm` once the dismiss has finished.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.braberio.watermelon.detail.GameDetailLayouts
import com.braberio.watermelon.detail.databinding.DialogGamePromptBinding
import com.lxj.xpopup.core.CenterPopupView
import tracking.ViewClickTracker

@SuppressLint("ViewConstructor")
class GameDetailPromptDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogGamePromptBinding
    /**
     * This must be assigned before confirm is tapped, or `lateinit` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var onConfirm: (disablePrompt: Boolean) -> Unit

    /**
     * These are copied into the views only in `onCreate`, so null leaves a view empty and later
     * changes are not shown.
     */
    private var title: String? = null
    private var bounceText: String? = null

    override fun getImplLayoutId(): Int = GameDetailLayouts.dialog_game_prompt

    override fun onCreate() {
        binding = DialogGamePromptBinding.bind(popupImplView)

        binding.tvTitle.text = title
        binding.tvBounce.text = bounceText

        binding.btnCancel.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            dismiss()
        }

        binding.btnSure.setOnClickListener { view ->
            ViewClickTracker.trackViewClick(view)
            // The checkbox is read before dismissing, so the value passed on is the one at the
            // moment of the tap.
            val disabled = binding.checkBox.isChecked
            dismissWith {
                onConfirm(disabled)
            }
        }
    }

    companion object
}
