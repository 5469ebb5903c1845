/*
 * Intercepts WebView navigations whose URL starts with one of four app schemes and hands them to
 * an external app through an ACTION_VIEW intent, while other URLs fall through to the base client.
 * shouldOverrideUrlLoading matches the scheme and calls startActivity. If the launch throws, it
 * shows a toast chosen by the same prefix. For the weixin and wxwork schemes, a successful launch
 * also finishes the hosting Activity when the context is one.
 */
package com.braberio.watermelon.main.ui.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import toast.ToastUtils
import logging.AppLog

class AppSchemeWebViewClient(private val context: Context?) : WebViewClient() {

    private val qqSchemePrefix = "mqqopensdkapi://"

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when {
            url.startsWith(qqSchemePrefix)
                    || url.startsWith("weixin://")
                    || url.startsWith("wxwork://")
                    || url.startsWith("alipays://") -> {
                try {
                    startActivity(url)
                    // Finishing happens only when startActivity returned without throwing; a null
                    // or non-Activity context skips it.
                    if (url.startsWith("weixin://") || url.startsWith("wxwork://")) {
                        (context as? Activity)?.finish()
                    }
                } catch (e: Exception) {
                    when {
                        url.startsWith("weixin://") || url.startsWith("wxwork://") ->  ToastUtils.showToast("未安装微信或企业微信")
                        url.startsWith("alipays://") ->  ToastUtils.showToast("未安装支付宝")
                        url.startsWith(qqSchemePrefix) ->  ToastUtils.showToast("未安装QQ")
                        else ->  ToastUtils.showToast("未安装相应的应用")
                    }
                }
                // Returning true consumes the navigation even when the launch failed, so the
                // WebView never tries to load the custom scheme itself.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }


    private fun startActivity(url: String) {
        // With no context nothing is launched and nothing is thrown, so the caller goes on as if
        // the launch had worked.
        if (context == null) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url) // 设置网址
        try {
            // Launch failures are logged here; a missing target app is rethrown to the caller.
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            AppLog.error("No activity found for url: $url")
            // Rethrowing lets shouldOverrideUrlLoading show its not-installed toast; any other
            // exception is only logged here and never reaches the caller.
            throw e
        } catch (e: Exception) {
            AppLog.error("Open url failed: ${e.message}, url=$url")
        }
    }

}
