package app.analytics

import android.content.Context
import logging.AppLog

/**
 * Setup of the APM reporter: the channel and the signed-in user its crash and performance reports carry.
 * No APM SDK is linked here, so the reports stay on this device.
 */
object ApmUtil {
    var channel: String = ""
        private set
    var userId: String? = null
        private set

    fun init(context: Context, channel: String, isDebug: Boolean) {
        this.channel = channel
        AppLog.d("ApmUtil init channel=$channel debug=$isDebug")
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun clearUserId() {
        userId = null
    }
}
