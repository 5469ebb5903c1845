/*
 * A full-screen popup base that is also a ViewModelStoreOwner, so ViewModels can be scoped to one
 * popup. Subclasses must assign viewModelStore before it is read.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lxj.xpopup.impl.FullScreenPopupView

open class FullScreenPopupViewExt protected constructor(context: Context) : FullScreenPopupView(context), ViewModelStoreOwner {
    /**
     * 每个弹窗都自带一个独立的 ViewModelStore 管理器
     */
    override lateinit var viewModelStore: ViewModelStore
}
