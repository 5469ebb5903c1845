package com.braberio.watermelon.core.common.queue

/**
 * Maps a queue result code to its label. The [precise] flag selects the fine-grained label set
 * (`background_timeout`/`user_exit`/...) or the coarse one.
 */
object QueueResultText {
    /**
     * The result label for a queue completion code. Without [precise] only the no-op timeout is
     * told apart; everything else is "error".
     */
    fun describeResultCode(resultCode: Int, precise: Boolean): String =
        if (precise) {
            // Codes 995 and 997, and anything outside 993–999, map to "other".
            when (resultCode) {
                993 -> "no_op_timeout"
                994 -> "no_points"
                996 -> "error"
                998 -> "user_exit"
                999 -> "background_timeout"
                else -> "other"
            }
        } else {
            // Every code but 993, including 994, 998 and 999, becomes "error" here.
            if (resultCode == 993) "no_op_timeout"
            else "error"
        }

    /** The label written when the queue page closes, under the same precise gate. */
    fun describePageClosed(precise: Boolean): String =
        if (precise) "page_closed"
        else "error"
}
