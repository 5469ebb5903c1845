package com.braberio.watermelon.core.base

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment

/**
 * Fragment base of the home screens: a BaseBindingFragment that loads its data once the view is ready.
 */
abstract class BaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    open fun initData() {}

    override fun onViewReady() {
        initData()
    }

    protected fun addBackPressCallback(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Boolean): OnBackPressedCallback =
        addBackPressedCallback(lifecycleOwner, onBackPressed)
}
