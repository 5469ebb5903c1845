/*
 * Converts dp values, integer or float, to whole pixels by delegating to AutoSizeUtils.dp2px.
 */
package app.privilio

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

object DpUtils {
    fun dpToPx(context: Context, dp: Int): Int {
        return AutoSizeUtils.dp2px(context, dp.toFloat())
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return AutoSizeUtils.dp2px(context, dp)
    }
}
