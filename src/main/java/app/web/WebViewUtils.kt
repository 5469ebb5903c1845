package app.web

import android.webkit.WebView

object WebViewUtils {
    /** Loads the url into the web view with the given extra request headers. */
    fun loadUrl(webView: WebView, url: String, headers: Map<String, String>) {
        webView.loadUrl(url, headers)
    }
}
