package com.braberio.watermelon.core.base.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * BaseBindingActivity that offers the bound views as `binding` and, for a screen that declares
 * @Subscribe methods, registers it with EventBus while it lives.
 */
abstract class BaseEventActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    val binding: VB get() = viewBinding!!

    private val subscribes: Boolean by lazy {
        generateSequence<Class<*>>(javaClass) { it.superclass }.takeWhile { it != BaseEventActivity::class.java }
            .any { c -> c.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (subscribes && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
