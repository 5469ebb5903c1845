package com.braberio.watermelon.main.ui.upgrade

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the new version's APK into the cache directory, reporting progress and the result through
 * UpgradeStateHolder; stops itself when done.
 */
class UpgradeDownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL).orEmpty()
        Thread {
            download(url, File(cacheDir, "upgrade.apk"))
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String, target: File) {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    UpgradeStateHolder.setState(DownloadState.Failed("HTTP ${response.code}"))
                    return
                }
                val total = body.contentLength()
                var done = 0L
                var lastPercent = -1
                target.outputStream().use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            done += read
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                UpgradeStateHolder.setState(DownloadState.Downloading(percent))
                            }
                        }
                    }
                }
                UpgradeStateHolder.setState(DownloadState.Completed(target))
            }
        } catch (e: Exception) {
            UpgradeStateHolder.setState(DownloadState.Failed(e.message ?: e.javaClass.simpleName))
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(context: Context, url: String) {
            context.startService(Intent(context, UpgradeDownloadService::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
