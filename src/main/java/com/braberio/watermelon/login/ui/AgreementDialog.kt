/*
 * Builds and shows a consent dialog whose body names two agreements as tappable links, each
 * opening its web page in a WebNavigator page titled with the agreement name. The disagree button
 * only dismisses. The agree button dismisses, logs an analytics event tagged with the pending
 * action, and then runs the callback. A show event is logged before display, and the window is
 * styled and sized only after show(). The returned dialog is already showing.
 */
package com.braberio.watermelon.login.ui

import android.app.Activity
import android.app.AlertDialog
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import app.analytics.GameAnalytics as AnalyticsTracker
import com.braberio.watermelon.core.common.queue.ChinaRegionFlags
import app.resource.StringResources
import tracking.ViewClickTracker
import res.IdRes
import res.LayoutRes
import app.nav.UrlConfig
import app.nav.WebNavigator
import org.json.JSONObject

fun Activity.showAgreementDialog(action: String, onAgree: () -> Unit): AlertDialog {
    val body = android.text.SpannableStringBuilder("请阅读并同意")
    val links = arrayOf(
        StringResources.login_user_agreement to UrlConfig.WebUrls.userProtocolUrl,
        StringResources.login_privacy_agreement to UrlConfig.WebUrls.privacyPolicyUrl
    )
    // The connector is added only between links. The start index is taken before each name is
    // appended, so the span covers exactly that name.
    links.forEachIndexed { i, (nameRes, url) ->
        if (i > 0) body.append("和")
        val start = body.length
        body.append(getString(nameRes))
        body.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) {
                WebNavigator.openWebPage(url, true, getString(nameRes))
            }
            // Overrides the default link look with a fixed colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF00FF99.toInt()
                ds.isUnderlineText = false
            }
        }, start, body.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    body.append("，同意后继续操作。")

    val bodyView = layoutInflater.inflate(LayoutRes.dialog_retention_agreement, null)
    val tvBody = bodyView.requireViewById<TextView>(IdRes.agreement_body)
    tvBody.text = body
    // Without LinkMovementMethod the ClickableSpans would not receive taps.
    tvBody.movementMethod = android.text.method.LinkMovementMethod.getInstance()

    val dialog = AlertDialog.Builder(this)
        .setView(bodyView)
        .create()

    bodyView.requireViewById<View>(IdRes.agreement_disagree).setOnClickListener {
        ViewClickTracker.trackClick(it)
        dialog.dismiss()
    }
    // The agree label is switched by action only in a CN locale; elsewhere the layout's own text
    // stays.
    if (ChinaRegionFlags.isCnLocale()) {
        bodyView.requireViewById<TextView>(IdRes.agreement_agree).setText(when (action) {
            "get_code" -> StringResources.r147_agree_code
            "login", "onekey" -> StringResources.r147_agree_login
            else -> StringResources.retention_agree_continue
        })
    }
    // Dismisses first, then logs, then runs onAgree, so the callback runs with the dialog already
    // closing.
    bodyView.requireViewById<View>(IdRes.agreement_agree).setOnClickListener {
        ViewClickTracker.trackClick(it)
        dialog.dismiss()
        AnalyticsTracker.trackIfEnabled(
            "agreement_dialog_agree",
            JSONObject().put("pending_action", action)
        )
        onAgree.invoke()
    }
    AnalyticsTracker.trackIfEnabled(
        "agreement_dialog_show",
        JSONObject().put("pending_action", action)
    )
    dialog.show()
    // The window can be null, so styling is skipped in that case.
    dialog.window?.apply {
        setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        val d = this@showAgreementDialog.resources.displayMetrics.density
        val screenWidth = this@showAgreementDialog.resources.displayMetrics.widthPixels
        // The width is capped at 360dp and keeps at least a 48dp total margin. For example, with
        // density 3 and a 1080px screen, min(1080, 1080-144) gives 936px.
        val dialogWidth = minOf((360 * d).toInt(), screenWidth - (48 * d).toInt())
        setLayout(dialogWidth, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        setDimAmount(0.6f)
    }
    return dialog
}
