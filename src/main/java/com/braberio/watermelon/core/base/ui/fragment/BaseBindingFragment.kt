/*
 * Base fragment that inflates its view-binding layout through a FragmentBindingDelegate and, once
 * the view exists, calls initView and then onViewReady. addBackPressedCallback registers a
 * BackPressedCallback on the activity's dispatcher, tied to the given lifecycle owner. Hidden,
 * pause, resume and user-visibility changes are each reported to ViewClickTracker before the
 * superclass handles them.
 */
package com.braberio.watermelon.core.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import me.jessyan.autosize.utils.AutoSizeUtils
import androidx.viewbinding.ViewBinding
import tracking.ViewClickTracker

/**
 * ClassName:   BaseBindingFragment
 * @Description 新的Fragment基类
 */
abstract class BaseBindingFragment<VB: ViewBinding>: Fragment() {

    /**
     * Holds the binding made in createBindingView; the binding property reads through it.
     */
    private val bindingDelegate = FragmentBindingDelegate<VB>()

    open val binding: VB get() = bindingDelegate.binding

    open fun onViewReady() {}


    /**
     * The lambda returns true to consume the press, or false to pass it on. The callback is
     * returned even when there is no activity, and in that case it was never registered.
     */
    protected fun addBackPressedCallback(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Boolean): OnBackPressedCallback {
        val onBackPressedCallback = BackPressedCallback(onBackPressed, this)
        activity?.onBackPressedDispatcher?.addCallback(lifecycleOwner, onBackPressedCallback)
        return onBackPressedCallback
    }


    fun dpToPx(dpValue: Float): Int = AutoSizeUtils.dp2px(this.activity, dpValue)

    open fun createBindingView(
        fragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = with(bindingDelegate) { fragment.createViewWithBinding(inflater, container) }

    /**
     * Subclasses change how the view is inflated by overriding createBindingView rather than
     * onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(this, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view, savedInstanceState)

        onViewReady()
    }

    /**
     * 帮你绑定了
     */
    abstract  fun initView(root: View, savedInstanceState: Bundle?)

    override fun onHiddenChanged(hidden: Boolean) {
        ViewClickTracker.trackHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        ViewClickTracker.trackPause(this)
        super.onPause()
    }

    override fun onResume() {
        ViewClickTracker.trackResume(this)
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ViewClickTracker.trackUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
