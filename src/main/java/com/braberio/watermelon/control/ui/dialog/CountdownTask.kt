/*
 * Drives the once-per-second idle countdown of TooLongNotControlLandscapeDialog. Each run
 * increments the dialog's elapsedSeconds. While time remains, it posts a refresh of the dialog's
 * message to the main thread. When elapsed reaches total, it cancels the dialog's timer and calls
 * onTimeout. Both lateinit fields must be assigned before the first run.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import app.resource.ColorRes
import java.util.TimerTask

internal class CountdownTask : TimerTask() {
    lateinit var dialog: TooLongNotControlLandscapeDialog
    lateinit var context: Context

    private fun updateMessage(dialog: TooLongNotControlLandscapeDialog, context: Context) {
        // 更新 UI
        val view = dialog.messageTextView
        SpanUtils.with(view)
            .appendLine("系统检测您长时间没有操作")
            .setForegroundColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.white,
                )
            )
            .append(
                (dialog.totalSeconds - dialog.elapsedSeconds)
                    .toString(),
            ).setForegroundColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.color_f9dd4a,
                ),
            ).append("秒后自动为您下机")
            .setForegroundColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.white,
                ),
            ).create()
    }

    override fun run() {
        // With totalSeconds = 60, runs 1 to 59 show 59 down to 1 seconds left, and run 60 takes
        // the timeout branch.
        dialog.elapsedSeconds ++
        if (dialog.elapsedSeconds < dialog.totalSeconds) {
            // run() executes on the Timer's background thread, so the view update must be posted
            // to the main handler.
            ThreadUtils.getMainHandler().post {
                updateMessage(
                    dialog,
                    context,
                )
            }
        } else {
            this.dialog.timer.cancel()
            // Unlike the message update, onTimeout is called directly on the timer thread.
            dialog.onTimeout()
        }
    }
}
