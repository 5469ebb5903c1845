/*
 * Wraps one lazily created XPopup loading popup per context and reuses it across show calls. Both
 * show and dismiss do nothing once the owning activity is finishing.
 */
package app.privilio

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.XPopup as LoadingPopupFactory

class LoadingDialog(private val mContext: Context) {

    private var loadingView: LoadingPopupView? = null

    fun dismiss() {
        if (mContext is Activity && mContext.isFinishing) {
            return
        }
        if (loadingView?.isShow() == true) {
            loadingView?.dismiss()
        }
    }

    fun show(txt: String?) {
        // Created on the first show only, so later texts are applied through setTitle.
        if (loadingView == null) {
            loadingView = LoadingPopupFactory.Builder(mContext).asLoading(txt)
        }

        // An already visible popup is dismissed before it is shown again.
        if (loadingView?.isShow() == true) {
            loadingView?.dismiss()
        }
        // Null or empty text keeps the previous title.
        if (!TextUtils.isEmpty(txt)) {
            loadingView?.setTitle(txt)
        }

        if (mContext is Activity && mContext.isFinishing) {
            return
        }
        loadingView?.show()
    }

}
