/*
 * A lifecycle observer for a FullScreenPopupViewExt. On ON_DESTROY it calls into the popup's
 * viewModelStore, then calls the popup's lifecycle with itself as the argument.
 */
package com.braberio.watermelon.control.ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ViewModelCleanupObserver : LifecycleEventObserver {
    /**
     * Must be assigned before any lifecycle event arrives, otherwise reading it throws.
     */
    lateinit var owner: FullScreenPopupViewExt
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 只有弹窗被彻底移除 (onDestroy) 时，才清空所有 ViewModel 数据
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.viewModelStore.OooO00o()
            owner.lifecycle.OooO0Oo(this)
        }
    }
}
