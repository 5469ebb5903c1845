/*
 * Treats a device as a tablet when its smallest screen width is at least 600dp, giving tablets a
 * 480 width cap and others none.
 */
package app.privilio

import android.content.Context

object ScreenUtil {
    fun isTablet(context: Context): Boolean {
        val configuration = context.resources.configuration
        val sw = configuration.smallestScreenWidthDp
        return sw >= 600
    }

    fun getMaxWidth(context: Context): Int {
        return if (isTablet(context)) {
            480
        } else {
            Int.MAX_VALUE
        }
    }
}
