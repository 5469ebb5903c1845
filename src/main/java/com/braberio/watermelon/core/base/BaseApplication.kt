/*
 * Abstract application base that localises the base context through LanguageManager, publishes
 * itself and its application context in companion fields, and runs startup setup in onCreate. MMKV
 * is initialised before the "privacy_status" flag is read, and DeviceIdManager and PriviLioSdk
 * start only when that flag is true. Screen adaptation and the Coil loader are configured at
 * startup; a Coil failure is logged and startup continues. Subclasses supply the channel string.
 */
package com.braberio.watermelon.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDexApplication
import coil.Coil
import com.tencent.mmkv.MMKV
import app.device2.DeviceIdManager
import app.imageloader.ImageLoaderFactory
import logging.AppLog
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import app.privilio.PriviLioSdk
import app.privilio.LogInitializer
import app.settings.LanguageManager
import toast.ToastUtils
import toasthandler.DefaultToastHandler
import app.cache5.TagTracker

/**
 * 应用Application基类
 */
@Suppress("unused")
abstract class BaseApplication : MultiDexApplication() {

    /**
     * 获取渠道信息
     */
    abstract fun getChannel(): String

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageManager.wrapContext(base))
        // application is set here, before onCreate, while context is only set in onCreate, so
        // reading context earlier throws UninitializedPropertyAccessException.
        application = this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化后重新应用已保存的语言设置
        LanguageManager.applySavedLocale(this)
        // Reassigned after the locale is reapplied, so the global context follows the new
        // configuration.
        context = applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        // 应用启动时应用已保存的语言设置
        LanguageManager.applySavedLocale(this)

        context = applicationContext

        // 初始化日志
        LogInitializer.init()

        // 初始化Toast
        ToastUtils.init(this)
        ToastUtils.setDebugMode(false)
        ToastUtils.setToastHandler(DefaultToastHandler())

        // 初始化MMKV
        MMKV.initialize(this)

        // 初始化打点工具
        TagTracker.init(this)

        // 初始化屏幕适配
        initAutoSize()

        // 初始化 Coil 图片加载器
        initImageLoaders()

        // 初始化OAID和安通SDK
        if (MMKV.defaultMMKV().decodeBool("privacy_status")) {
            // A missing key decodes as false, so these stay off until the flag has been stored as
            // true.
            DeviceIdManager.getInstance().initOaid(this)
            PriviLioSdk.init(this)
        }
    }

    /**
     * 初始化屏幕适配
     */
    private fun initAutoSize() {
        // The 375dp design width is only a starting value, because ScreenAdaptListener resets
        // width and height on every adaptation.
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)
            .setExcludeFontScale(true)
            .setLog(false)
            .setDesignWidthInDp(375)
            .unitsManager
            .setSupportSP(false) // 是否使用 sp 作为适配单位
            .setDesignSize(1626.0f, 750.0f)
            .setSupportSubunits(Subunits.MM)


        AutoSizeConfig.getInstance().setOnAdaptListener(ScreenAdaptListener())
    }

    /**
     * 初始化图片加载器
     */
    private fun initImageLoaders() {
        Log.d("BaseApplication", "========== initImageLoaders START ==========")

        // 初始化 Coil 图片加载器（用于默认的图片加载）
        try {
            Log.d("BaseApplication", "Creating Coil ImageLoader...")
            // Creation and installation share one try block, so a failure in either leaves Coil's
            // default loader in place.
            val imageLoader = ImageLoaderFactory.newImageLoader(this)
            Log.d("BaseApplication", "ImageLoader created: ${imageLoader.javaClass.simpleName}")

            Log.d("BaseApplication", "Setting Coil ImageLoader...")
            Coil.setImageLoader(imageLoader)

            Log.d("BaseApplication", "✅✅✅ Coil ImageLoader initialized successfully")
            AppLog.info("BaseApplication", "Coil ImageLoader initialized successfully")
        } catch (e: Exception) {
            Log.e("BaseApplication", "❌ Failed to initialize Coil ImageLoader: ${e.message}", e)
            AppLog.error("BaseApplication", "Failed to initialize Coil ImageLoader: ${e.message}", e)
        }

        Log.d("BaseApplication", "========== initImageLoaders END ==========")
    }

    companion object AppContextHolder {

        /**
         * Both fields hold application-level objects.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var application: BaseApplication

        //用于获取全局context对象
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
