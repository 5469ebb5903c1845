/*
 * Routes to the web activity at /main/activity/web. It passes either a URL with display options or
 * a pay entrance object as intent extras, and navigates without a context argument.
 */
package app.nav

import android.util.Log
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.alibaba.android.arouter.launcher.ARouter

object WebNavigator {

    fun init() {}

    fun openRecharge(isFreeTimeChannel: Boolean, webFrom: Int = -1) {
        // rechargeUrl is fixed from helpUrl when WebUrls first loads. helpUrl or the leplay.server
        // property must therefore be set before the first call.
        val url = UrlConfig.WebUrls.rechargeUrl
        openWebPage(url, title = "", webFrom = webFrom)
    }

    fun openPayEntrance(payEntranceAppBean: PayEntranceAppBean, showToolbar: Boolean = false) {
        ARouter.getInstance().build("/main/activity/web")
            .withParcelable("pay_entrance_app_data", payEntranceAppBean)
            .withBoolean("show_toolbar", showToolbar)
            .navigation()
    }

    fun openWebPage(
        webUrl: String,
        showToolbar: Boolean = false,
        title: String = "",
        params: String = "",
        webFrom: Int = -1,
    ) {
        Log.i("toWebPage", "webUrl: $webUrl")
        ARouter.getInstance().build("/main/activity/web")
            .withString("web_url", webUrl)
            .withBoolean("show_toolbar", showToolbar)
            .withString("title", title)
            .withString("params", params)
            .withInt("web_from", webFrom)
            .navigation()
    }
}
