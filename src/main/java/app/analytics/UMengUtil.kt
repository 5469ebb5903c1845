package app.analytics

import android.content.Context
import logging.AppLog

/**
 * Setup of the UMeng statistics reporter with the app's channel. No UMeng SDK is linked here.
 */
object UMengUtil {
    var channel: String = ""
        private set

    fun init(context: Context, channel: String, isDebug: Boolean) {
        this.channel = channel
        AppLog.d("UMengUtil init channel=$channel debug=$isDebug")
    }
}
