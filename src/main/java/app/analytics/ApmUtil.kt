package app.analytics

import android.content.Context

/** The APM service's context: channel and user id that its reports carry (the APM service itself is not here). */
object ApmUtil {
    var channel: String? = null
        private set
    var userId: String? = null
        private set

    fun init(context: Context, channel: String, isDebug: Boolean) {
        this.channel = channel
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun clearUserId() {
        userId = null
    }
}
