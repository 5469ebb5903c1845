package tracking

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import logging.AppLog

/**
 * The app's click and page tracker: screens report taps, checks and fragment visibility here and
 * each event is written to the app log under the view's id name or the page's class name.
 */
object ViewClickTracker {

    private fun name(view: View?): String {
        if (view == null) return "null"
        val id = view.id
        val idName = if (id == View.NO_ID) "no_id" else runCatching { view.resources.getResourceEntryName(id) }.getOrDefault(id.toString())
        return "${view.javaClass.simpleName}#$idName"
    }

    private fun record(event: String, target: String) = AppLog.tag("track").debug("$event $target")

    @JvmStatic fun trackClick(view: View?) = record("click", name(view))
    @JvmStatic fun trackViewClick(view: View?) = trackClick(view)
    @JvmStatic fun trackViewOnClick(view: View?) = trackClick(view)
    @JvmStatic fun onViewClicked(view: View?) = trackClick(view)
    @JvmStatic fun setOnSingleClick(view: View?) = trackClick(view)
    @JvmStatic fun track(view: View?) = trackClick(view)
    @JvmStatic fun track(event: MotionEvent?) {
        if (event?.actionMasked == MotionEvent.ACTION_UP) record("touch", "${event.rawX},${event.rawY}")
    }

    @JvmStatic fun trackCheckedChanged(view: View?, checked: Boolean) = record("checked=$checked", name(view))
    @JvmStatic fun trackCheckedChange(view: View?, checked: Boolean) = trackCheckedChanged(view, checked)
    @JvmStatic fun trackFocusChange(view: View?, hasFocus: Boolean) = record("focus=$hasFocus", name(view))
    @JvmStatic fun trackStopTrackingTouch(view: View?) = record("seek", name(view))

    /** Loads the url into the web view and records the load. */
    @JvmStatic fun loadUrl(webView: WebView, url: String?) {
        record("loadUrl", url.orEmpty())
        if (url != null) webView.loadUrl(url)
    }

    @JvmStatic fun trackResume(page: Any) = record("resume", page.javaClass.name)
    @JvmStatic fun trackPause(page: Any) = record("pause", page.javaClass.name)
    @JvmStatic fun trackHiddenChanged(page: Any, hidden: Boolean) = record("hidden=$hidden", page.javaClass.name)
    @JvmStatic fun trackUserVisibleHint(page: Any, visible: Boolean) = record("visible=$visible", page.javaClass.name)
    @JvmStatic fun onFragmentResumed(page: Any) = trackResume(page)
    @JvmStatic fun onFragmentPaused(page: Any) = trackPause(page)
    @JvmStatic fun onFragmentHiddenChanged(page: Any, hidden: Boolean) = trackHiddenChanged(page, hidden)
    @JvmStatic fun onFragmentUserVisibleHint(page: Any, visible: Boolean) = trackUserVisibleHint(page, visible)
    @JvmStatic fun onSupportFragmentResumed(page: Any) = trackResume(page)
    @JvmStatic fun onSupportFragmentPaused(page: Any) = trackPause(page)
    @JvmStatic fun onSupportFragmentHiddenChanged(page: Any, hidden: Boolean) = trackHiddenChanged(page, hidden)
    @JvmStatic fun onSupportFragmentUserVisibleHint(page: Any, visible: Boolean) = trackUserVisibleHint(page, visible)
}
