package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resource.IdRes
import app.resource.LayoutRes
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment
import com.lxj.xpopup.impl.FullScreenPopupView
import o0OOo0oo.o00Ooo_2
import o0OOoO0.OooOOOO_2

/**
 * 全屏弹窗 (Full Screen)
 */
@SuppressLint("ViewConstructor")
class SaveKeyboardConfigDialog(context: Context, private val keyboardName: String, private val keyboardConfig: String) : FullScreenPopupView(context) {
    /**
     * This is null when the context is not a FragmentActivity. show() already returns early in
     * that case, so the null branches matter only for direct construction.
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
        // A new fragment is created on every call. Its DismissListener runs OooOo0 on this dialog.
        fragment = SaveKeyboardConfigFragment.newInstance(keyboardName, keyboardConfig)
        fragment!!.setDialogListener(object : SaveKeyboardConfigDialog.DismissListener {
            override fun onDismissRequested() {
                dismiss()
            }
        })
        val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.OooOOo(
            IdRes.frame_layout,
            fragment!!,
        )
        transaction.OooOo0(true)
        transaction.OooO0oO(SaveKeyboardConfigFragment::class.java.simpleName)
        transaction.OooOO0()
    }

    override fun onDismiss() {
        // Skipped when no fragment was ever attached, as on the early-return path above.
        if (activity == null || fragment == null) return
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment!!).commit()
    }

    override fun getImplLayoutId(): Int = LayoutRes.dialog_frame_layout

    companion object {
        fun show(context: Context, keyboardName: String, keyboardConfig: String) {
            // Other contexts show nothing, because the fragment needs supportFragmentManager.
            if (context !is FragmentActivity) return
            o00Ooo_2
                .OooO00o_2(context)
                .OooOOo0(OooOOOO_2.NoAnimation)
                .OooO0oo(false)
                .OooO0oO(false)
                .OooOOOo(true)
                .OooOO0(false)
                .OooOO0o(true)
                .OooO0OO(SaveKeyboardConfigDialog(context, keyboardName, keyboardConfig))
                .show()
        }
    }
}
