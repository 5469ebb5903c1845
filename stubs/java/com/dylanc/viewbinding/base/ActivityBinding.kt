// Stand-in for ViewBindingKTX's ActivityBinding / ActivityBindingDelegate (com.dylanc.viewbinding.base):
// inflates the activity's ViewBinding from its generic type and sets it as the content view.
package com.dylanc.viewbinding.base

import android.app.Activity
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB
    fun Activity.setContentViewWithBinding()
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = requireNotNull(_binding) { "Call setContentViewWithBinding() first" }

    /** The binding, or null before setContentViewWithBinding. */
    val bindingOrNull: VB? get() = _binding

    override fun Activity.setContentViewWithBinding() {
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(_binding!!.root)
    }
}
