/*
 * Opens a feedback web page in a browser: the stored access token is trimmed, stripped of one
 * leading Bearer prefix and added as a query parameter, and a toast is shown when no app can
 * handle the intent.
 */
package app.feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.TokenStore
import toast.ToastUtils

object FeedbackLauncher {

    fun openFeedback(context: Context) {
        // A missing token gives an empty token parameter rather than none.
        val safeToken = TokenStore.getAccessToken()
            ?.trim()
            ?.removePrefix("Bearer ")
            ?.removePrefix("bearer ")
            .orEmpty()

        val uri = Uri.parse("https://www.cloudplay.example")
            .buildUpon()
            .appendPath("limited-task-detail")
            .appendQueryParameter("taskType", "message_feedback")
            .appendQueryParameter("token", safeToken)
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            ToastUtils.show("未找到可打开的浏览器")
        }
    }
}
