/*
 * Adds AutoSize screen adaptation on top of BaseEventActivity. Each getResources call can rescale
 * the global density, but only when the AutoSize switch is on and the device is in portrait.
 * dpToPx converts through this activity.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import display.AutoSizeSwitch

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.utils.AutoSizeUtils

import androidx.viewbinding.ViewBinding

/**
 * 基础Activity类，继承BaseEventActivity
 * 添加AutoSize支持
 */
abstract class BaseActivity<VB : ViewBinding> : BaseEventActivity<VB>() {
    
    /**
     * 重写getResources，确保AutoSize适配生效
     */
    override fun getResources(): Resources {
        if (AutoSizeSwitch.isAutoSizeEnabled()) {
            // Orientation is read from the unadjusted resources; in landscape, or with the switch
            // off, the resources come back untouched.
            val orientation = super.getResources().configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 只适配竖屏，横屏不适配
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        }
        return super.getResources()
    }
    
    /**
     * AutoSize适配方法，可以在具体页面中添加尺寸后调用
     * @param dpValue dp值
     * @return 转换后的像素值
     */
    fun dpToPx(dpValue: Float): Int {
        return AutoSizeUtils.dp2px(this, dpValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
