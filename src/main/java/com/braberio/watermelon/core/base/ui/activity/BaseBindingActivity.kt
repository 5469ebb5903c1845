/*
 * Base activity that wraps its context with the saved language, sets an inflated ViewBinding as
 * the content view and then lets subclasses build their UI. onCreate runs in a fixed order:
 * binding, cutout mode, immersive status bar, initView, onViewReady, so both hooks can already use
 * viewBinding. A lazily built LoadingDialog backs the show and dismiss helpers.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

import com.privilio.keyboard.DisplayCutoutHelper
import com.dylanc.viewbinding.base.ActivityBindingDelegate

import me.jessyan.autosize.AutoSizeCompat

import app.privilio.LoadingDialog
import app.privilio.StatusBarHelper

import app.resource.StringResources

import app.settings.LanguageManager

import androidx.viewbinding.ViewBinding

import logging.AppLog

/**
 * 通用Activity基类，使用ViewBinding
 * @param VB 视图绑定类型，继承自ViewBinding
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    // ViewBinding委托
    private val bindingHolder = ActivityBindingDelegate<VB>()
    
    // LoadingDialog实例
    private val loadingHelper: LoadingDialog by lazy {
        // Created on first use, so a dismissLoading call before any show still builds the dialog.
        LoadingDialog(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // 应用保存的语言设置到Activity的Context
        val wrappedContext = LanguageManager.wrapContext(newBase)
        super.attachBaseContext(wrappedContext)
    }
    
    /**
     * 重写getResources，确保AutoSize适配生效
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Density conversion runs only on the main thread; on other threads, or if AutoSize
        // throws, the resources are returned as they are.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                AutoSizeCompat.autoConvertDensityOfGlobal(resources)
            } catch (ignored: Exception) { }
        }
        return resources
    }

    /**
     * 隐藏加载状态
     */
    fun dismissLoading() {
        AppLog.debug("dismissLoading")
        loadingHelper.dismiss()
    }

    /**
     * 获取ViewBinding实例
     * @return ViewBinding对象
     */
    open val viewBinding: VB?
        get() = bindingHolder.bindingOrNull

    /**
     * 绑定ViewBinding
     * @param activity 当前Activity
     */
    open fun bindActivity(activity: Activity) {
        // viewBinding reads bindingOrNull from this same delegate, so it depends on this call
        // having run.
        with(bindingHolder) { activity.setContentViewWithBinding() }
    }

    /**
     * 显示默认加载状态
     */
    fun showDefaultLoading() {
        showLoading(getString(StringResources.default_loading))
    }

    /**
     * 显示加载中状态
     * @param msg 加载提示消息
     */
    fun showLoading(msg: String?) {
        loadingHelper.show(msg)
    }

    /**
     * Activity创建时调用
     * @param savedInstanceState 保存的状态数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindActivity(this)

        // 处理刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and up the window attributes are copied, given the short-edges cutout mode
            // and assigned back, because the window only picks up the change through that
            // assignment.
            val lp = window.attributes
            DisplayCutoutHelper.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            window.attributes = lp
        }
        
        // 沉浸式状态栏
        StatusBarHelper.setupImmersive(this)
        
        initView(savedInstanceState)
        onViewReady()
    }
    
    /**
     * 视图就绪回调，在initView之后调用
     */
    open fun onViewReady() {
        // 子类可以重写此方法进行数据加载或其他初始化操作
    }


    /**
     * 初始化视图
     * @param savedInstanceState 保存的状态数据
     */
    abstract fun initView(savedInstanceState: Bundle?)
}
