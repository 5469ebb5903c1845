/*
 * A full-screen popup that hosts SaveKeyboardConfigFragment. onCreate replaces the contents of
 * frame_layout with the fragment through the activity's support fragment manager, and adds a
 * back-stack entry. The fragment asks to close through DismissListener, and onDismiss then removes
 * it. It works only for FragmentActivity contexts: show() does nothing for other contexts, and
 * onCreate dismisses at once if the activity is missing.
 */
package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resource.IdRes
import app.resource.LayoutRes
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 全屏弹窗 (Full Screen)
 */
@SuppressLint("ViewConstructor")
class SaveKeyboardConfigDialog(context: Context, private val keyboardName: String, private val keyboardConfig: String) : FullScreenPopupView(context) {
    /**
     * Null when the context is not a FragmentActivity. Both onCreate and onDismiss check for that
     * case.
     */
    private val activity: FragmentActivity? = context as? FragmentActivity
    private var fragment: SaveKeyboardConfigFragment? = null

    // 用于通知 Fragment 关闭弹窗
    interface DismissListener {
        fun onDismissRequested()
    }

    override fun onCreate() {
        val fragmentActivity = activity
        if (fragmentActivity == null) {
            // 如果不是 FragmentActivity，直接关闭
            dismiss()
            return
        }
        fragment = SaveKeyboardConfigFragment.newInstance(keyboardName, keyboardConfig)
        // Closing the popup from the fragment leads to onDismiss, which removes this same
        // fragment.
        fragment!!.setDialogListener(object : SaveKeyboardConfigDialog.DismissListener {
            override fun onDismissRequested() {
                dismiss()
            }
        })
        val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // commit() is asynchronous, so the frame_layout container is resolved by id when the
        // transaction actually runs.
        transaction.replace(
            IdRes.frame_layout,
            fragment!!,
        )
        transaction.setReorderingAllowed(true)
        // The back-stack entry is named after the fragment class's simple name.
        transaction.addToBackStack(SaveKeyboardConfigFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun onDismiss() {
        // Covers the early-dismiss path in onCreate, where no fragment was ever added.
        if (activity == null || fragment == null) return
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment!!).commit()
    }

    override fun getImplLayoutId(): Int = LayoutRes.dialog_frame_layout

    companion object {
        fun show(context: Context, keyboardName: String, keyboardConfig: String) {
            // Contexts that are not a FragmentActivity make this a silent no-op.
            if (context !is FragmentActivity) return
            XPopup
                .Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(SaveKeyboardConfigDialog(context, keyboardName, keyboardConfig))
                .show()
        }
    }
}
