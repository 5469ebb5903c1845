// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), which no registry serves: finds the
// ViewBinding class named as a type argument of the activity's or fragment's class hierarchy and calls
// its static inflate method.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {
    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> findBindingClass(clazz: Class<*>): Class<VB> {
        var type: Class<*>? = clazz
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) return arg as Class<VB>
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding in ${clazz.name}")
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        findBindingClass<VB>(genericOwner.javaClass)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
        findBindingClass<VB>(genericOwner.javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, parent, attachToParent) as VB
}
