/*
 * Base dialog fragment that inflates its view-binding layout through a FragmentBindingDelegate,
 * applies one shared style and a transparent window background, then calls initView and
 * onViewReady once the view exists. Showing goes through showDialogSafely, either after a 250 ms
 * main-thread delay (show) or at once (show2). Both paths skip the add when the dialog is already
 * added or the manager has saved state, remove any fragment with the same tag, and swallow errors.
 * dismissSafely closes the dialog only while it is added.
 */
package com.braberio.watermelon.core.base.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.resource.StyleRes
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import me.jessyan.autosize.utils.AutoSizeUtils
import androidx.viewbinding.ViewBinding

/**
 * ClassName:   BaseBindingDialogFragment
 * @Description 新的DialogFragment基类
 */
abstract class BaseBindingDialogFragment<VB: ViewBinding>: DialogFragment() {

    private val bindingDelegate = FragmentBindingDelegate<VB>()

    open val binding: VB get() = bindingDelegate.binding

    open fun onViewReady() {}


    fun dpToPx(dpValue: Float): Int = AutoSizeUtils.dp2px(this.activity, dpValue)

    open fun createBindingView(
        fragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = with(bindingDelegate) { fragment.createViewWithBinding(inflater, container) }

    /**
     * setStyle only takes effect before the dialog is created, which is why it runs in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 适用于所有Dialog了！！！
        setStyle(STYLE_NORMAL, StyleRes.ConfirmDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = createBindingView(this, inflater, container)

        // 设置透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs before onViewReady, so onViewReady can rely on the views being set up.
        initView(view, savedInstanceState)

        onViewReady()
    }

    /**
     * 帮你绑定了
     */
    abstract fun initView(root: View, savedInstanceState: Bundle?)


    // 延迟0.25秒后再安全显示
    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // The added and state-saved checks run when the posted block executes, 250 ms after show
        // is called, not at the call itself.
        Handler(Looper.getMainLooper()).postDelayed({
            showDialogSafely(this, manager, tag)
        }, 250)
    }

    /** 立即安全显示，不等 0.25 秒 */
    fun show2(manager: FragmentManager, tag: String?) {
        showDialogSafely(this, manager, tag)
    }

    /** 宿主仍在时关闭，状态已保存也可关闭 */
    fun dismissSafely() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Alias of dismissSafely, with the same isAdded guard.
     */
    fun dismissDialog() = dismissSafely()

    companion object {
        /**
         * 安全显示Dialog（防重复、防状态异常）
         */
        @JvmStatic
        private fun showDialogSafely(
            dialog: BaseBindingDialogFragment<*>,
            manager: FragmentManager,
            tag: String?
        ) {
            // 1. 防重复添加：Dialog已添加或状态已保存，直接拦截
            if (dialog.isAdded || manager.isStateSaved() ) {
                return
            }

            try {
                // 2. 移除同Tag的旧Dialog（避免重复）
                manager.findFragmentByTag(tag)?.let {
                    // The removal is its own commit, queued ahead of the add, so the old fragment
                    // is removed before the new one is added under the same tag.
                    manager.beginTransaction().remove(it).commit()
                }

                // 3. 添加Dialog
                manager.beginTransaction()
                    .add(dialog, tag)
                    .commit()

            } catch (e: Throwable) {
                // 显示失败时忽略异常
            }
        }
    }
}
