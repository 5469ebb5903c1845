/*
 * Configures Glide app-wide through an AppGlideModule. applyOptions gives it a 20 MB LRU memory
 * cache and a 100 MB disk cache in the app's internal cache directory. Manifest parsing is turned
 * off, so Glide does not look for modules declared in AndroidManifest.
 */
package com.braberio.watermelon.core.base.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as DiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache as MemoryCacheFactory

import com.bumptech.glide.module.AppGlideModule

/**
 * Glide配置模块
 * 配置全局Glide选项，如内存缓存和磁盘缓存大小
 */
class WatermelonGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context.applicationContext, glide, registry)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The application context ties the disk cache to the app rather than to the caller's
        // context.
        val applicationContext = context.applicationContext

        // 设置内存缓存大小为20MB
        builder.setMemoryCache(MemoryCacheFactory(20 * 1024 * 1024L))

        // 设置磁盘缓存
        builder.setDiskCache(DiskCacheFactory(applicationContext, 100 * 1024 * 1024L)) // 100MB
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false // 关闭AndroidManifest解析
    }
}
