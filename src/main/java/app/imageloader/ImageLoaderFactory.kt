/*
 * Sets up Coil with memory and disk caching on, a memory cache capped at a quarter of available
 * app memory and a disk cache in cacheDir/image_cache capped at two percent of its volume.
 */
package app.imageloader

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy

/**
 * ImageLoader 工厂，配置内存缓存和磁盘缓存。
 */
object ImageLoaderFactory {

    private fun buildMemoryCache(context: Context): MemoryCache {
        return MemoryCache.Builder(context)
            .maxSizePercent(0.25)
            .build()
    }

    private fun buildDiskCache(context: Context): DiskCache {
        return DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.02)
            .build()
    }

    fun newImageLoader(context: Context): ImageLoader {
        // The application context keeps the loader from holding on to a passed Activity.
        val appContext = context.applicationContext
        // respectCacheHeaders(false) lets cached images be reused whatever the server's cache
        // headers say.
        return ImageLoader.Builder(appContext)
            .memoryCache { buildMemoryCache(appContext) }
            .diskCache { buildDiskCache(appContext) }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .respectCacheHeaders(false)
            .crossfade(true)
            .build()
    }
}
