/*
 * Hosts an H5 page inside AgentWeb and serves as the native side of its JS bridge, registered
 * under the name "android". initView builds the WebView from the fragment arguments, loading the
 * URL by GET or POST. It also observes viewModel.orderInfo, so order-status results reach
 * handlePayResult. H5 calls arrive on androidInterfaceListener. They may navigate, close the page,
 * answer data queries, or start an Alipay flow (appPay, then doAliPay, then
 * viewModel.rotationQueryOrderState). File inputs are routed through openImageChooser and
 * onActivityResult back to the stored filePathCallback.
 */
package com.braberio.watermelon.main.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.res.databinding.FragmentWebBinding
import com.braberio.watermelon.main.PayResult
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.alipay.sdk.app.PayTask
import app.device2.DeviceIdManager
import app.nav.UrlConfig
import app.nav.WebNavigator
import app.privilio.StatusBarHelper
import app.settings.TokenStore
import app.settings.UserManager
import app.ui.password.AndroidInterface
import app.ui.password.AndroidWebViewInterfaceListener
import toast.ToastUtils
import logging.AppLog
import org.greenrobot.eventbus.EventBus
import app.web.WebViewUtils
import event.Counter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 通用 Web 内容页。
 *
 * 负责：
 * 1. 创建并维护 AgentWeb；
 * 2. 暴露 Android JS 桥；
 * 3. 接收 H5 发来的支付、关闭页面等命令；
 * 4. 处理页面文件选择、返回键和支付结果轮询。
 */
class WebFragment : Hilt_WebFragment<FragmentWebBinding>() {
    /**
     * Argument keys: "key" is the page URL read in initView, "from" is read by back(), and
     * "params" is read by setupAgentWeb to choose POST over GET.
     */
    companion object {
        /**
         * 创建普通 WebFragment。
         */
        fun newInstance(url: String, from: Int): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("key", url)
                    putInt("from", from)
                }
            }
        }

        /**
         * 创建带有自定义 POST body 参数的 WebFragment。
         */
        fun newInstanceWithParams(url: String, params: String, adPosition: String): WebFragment {
            // No "from" is stored here, so Bundle.getInt returns 0 and back() finishes the
            // activity instead of calling dialogListener.back().
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("key", url)
                    putString("params", params)
                    putString("ad_position", adPosition)
                }
            }
        }
    }

    /**
     * Assigned in setupAgentWeb during initView; onPause, onResume and the back handler
     * dereference it, so they rely on initView having run first.
     */
    private lateinit var agentWeb: AgentWeb

    /** 接收 H5 触发的图片/文件选择结果。 */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** 宿主通过 setDialogListener 接收支付结果和未处理的 H5 命令。 */
    private var dialogListener: DialogListener? = null

    private val viewModel: WebViewModel by viewModels()

    /** 已提交轮询的订单号，避免 H5 重复触发支付结果导致同一个订单多次查询。 */
    private val paidOrderNos = ArrayList<String>()

    /**
     * H5 和 Android 之间的桥接回调。
     */
    private val androidInterfaceListener = object : AndroidWebViewInterfaceListener() {
        override fun startShowAdvert(advertId: String) {
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        /**
         * H5 主动触发的本地导航命令。
         */
        override fun setInfo(info: String) {
            // Only the JSON parse runs on the calling thread. A malformed string is logged and
            // dropped, and command handling is moved to the main thread.
            runCatching { JSONObject(info) }.fold(
                onSuccess = { `object` ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        val cmd = `object`.optString("cmd")
                        // A known cmd whose inner condition does not match does nothing and is not
                        // forwarded; only an unrecognised cmd reaches
                        // dialogListener.onUnknownCommand.
                        when (cmd) {
                            "mission" -> {
                                // A missing or non-numeric mission_kind yields -1, which matches
                                // no branch. For example, {"cmd":"mission","mission_kind":3} posts
                                // a Counter with count 3 and then closes the activity.
                                val missionKind = `object`.optInt("mission_kind", -1)
                                if (missionKind == 1 || missionKind == 3) {
                                    EventBus.getDefault().post(Counter().apply { count = `object`.optInt("mission_kind") })
                                    activity?.finish()
                                    return@launch
                                } else if (missionKind == 4) {
                                    // Opens the new page before finishing the current activity, so
                                    // the finish only ends this host.
                                    WebNavigator.openWebPage("/h5Android/index.html#/shopCard", false)
                                    activity?.finish()
                                    return@launch
                                }
                            }
                            "web" -> {
                                // Only event "coin_good" acts; any other event under "web" is
                                // ignored.
                                val event = `object`.optString("event")
                                if (event == "coin_good") {
                                    WebNavigator.openWebPage("/appH5/index.html#/coinGoods", false)
                                    return@launch
                                }
                            }
                            "alipay_native_state" -> {
                                // "event" must be a JSON object; a string or missing value shows
                                // the failure toast instead of starting payment.
                                val orderInfo = `object`.optJSONObject("event")
                                if (orderInfo != null) {
                                    appPay(orderInfo)
                                } else {
                                    ToastUtils.showShort("支付失败，请稍后再试")
                                }
                            }
                            else -> dialogListener?.onUnknownCommand(info)
                        }
                    }
                },
                onFailure = { e ->
                    AppLog.d("WebFragment setInfo parse failed: ${e.message}, info=$info")
                }
            )
        }

        /**
         * 微信支付链接：已安装微信时带上 token 和 Referer 在当前 WebView 中加载。
         */
        override fun weiXinPay(payInfo: String) {
            AppLog.d("weiXinPay  weiXinPay:$payInfo")
            // When the package com.tencent.mm is absent, only a toast is shown and nothing loads.
            val isInstallWX = AppUtils.isAppInstalled("com.tencent.mm")
            if (isInstallWX) {
                val extraHeaders = HashMap<String, String>()
                extraHeaders["Referer"] = UrlConfig.getHelpUrl()
                // The token is appended with "&", so payInfo is expected to already carry a query
                // string; the log line masks the token.
                val url = "$payInfo&token=${TokenStore.accessToken}"
                AppLog.d("weiXinPay  newUrl:$payInfo&token=***")
                lifecycleScope.launch(Dispatchers.Main) {
                    // Loads into this fragment's own WebView with the Referer header attached; if
                    // the WebView is gone the call is skipped.
                    agentWeb.webCreator?.webView?.let { WebViewUtils.loadUrl(it, url, extraHeaders) }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.showShort("请先安装微信")
                }
            }
        }

        /**
         * 始终返回 "0"。
         */
        override fun isTurnOnAntiAddiction(data: String): String = if (data == "open") "0" else "0"

        /**
         * H5 要求刷新用户信息。
         */
        override fun refreshUserInfo() = viewModel.refreshUserInfo()

        /**
         * H5 上报的埋点，目前只记录日志。
         */
        override fun tellAndroidBuryData(
            resultCode: Int,
            tellAndroidBuryData: String,
            productData: String,
        ) {
            AppLog.i("tellAndroidBuryData")
        }

        /**
         * 按 tag 返回 H5 需要的本地数据，如状态栏高度、用户信息和 token。
         */
        override fun getUserData(data: String): String {
            // Every tag returns a string, and unknown or unavailable values become "". The
            // exception is "statusBarHeight", which becomes "0" while the fragment has no
            // activity.
            return when (data) {
                "phone" -> {
                    UserManager.userInfo?.phone ?: ""
                }
                "statusBarHeight" -> {
                    activity?.let {
                        StatusBarHelper.getStatusBarHeight(it).toString()
                    }?: "0"
                }
                "token" -> TokenStore.accessToken ?: ""
                "userid" -> UserManager.userInfo?.userId ?: ""
                "ad_position" -> "100001"
                "AtSyncUserInfo" ->{
                    // 返回构造的 LoginResponse 的 JSON 字符串
                    return try {
                        // Builds a LoginResponse from the stored tokens, expiry, device UUID and
                        // current user, then serializes it with Gson. Any exception returns "{}",
                        // so H5 always receives parseable JSON.
                        val tokenStore = TokenStore
                        val accessToken = tokenStore.accessToken
                        val refreshToken = tokenStore.refreshToken

                        val expiresIn = tokenStore.getTokenExpiresIn()
                        val deviceId = DeviceIdManager.getInstance().getDeviceUuid()
                        val user = UserManager.userInfo
                        val res = LoginResponse(accessToken,refreshToken,expiresIn,user,deviceId)
                        val json = Gson().toJson(res)
                        Log.i("AtSyncUserInfo","发送给H5：JSON")
                        json
                    } catch (e: Exception) {
                        Log.e("AtSyncUserInfo","发送给H5：JSON 出错: ${e.message}", e)
                        "{}"
                    }
                }
                else -> ""
            }
        }

        override fun back() {
            lifecycleScope.launch(Dispatchers.Main) {
                // from == 1 hands closing to the host listener; any other value, including an
                // absent argument, finishes the activity.
                if (arguments?.getInt("from") == 1) {
                    dialogListener?.back()
                } else {
                    activity?.finish()
                }
            }
        }

        override fun isPayOrderResult(result: String) {
            // getString throws when "order_no" is absent, and runCatching swallows that, so
            // invalid input is silently ignored.
            runCatching {
                val jsonObject = JSONObject(result)
                val orderNumber = jsonObject.getString("order_no")
                // The order number is recorded before polling starts, so a repeat call with the
                // same order_no is ignored even if the first query fails. Orders started through
                // doAliPay are not added to this list.
                if (!orderNumber.isNullOrEmpty() && !paidOrderNos.contains(orderNumber)) {
                    paidOrderNos.add(orderNumber)
                    viewModel.rotationQueryOrderState(jsonObject)
                }
            }
        }

        /**
         * 按 H5 参数设置导航栏样式。
         */
        override fun setNavBarStyle(params: Int) {
            lifecycleScope.launch(Dispatchers.Main) {
                val act = activity ?: return@launch
                // Any non-zero params selects one style (true) and zero selects the other.
                StatusBarHelper.setNavBarStyle(act, params != 0)
            }
        }

    }

    /**
     * 通过 ViewModel 获取支付信息后发起支付宝支付。
     */
    private fun appPay(paramsInfo: JSONObject) {
        lifecycleScope.launch {
            // Each value the pay flow emits starts one doAliPay call with its url and orderNumber;
            // error messages are shown as toasts on the main thread.
            viewModel.createPayFlow(paramsInfo, errorCallback = { errorInfo ->
                runBlocking(Dispatchers.Main) { ToastUtils.showShort(errorInfo) }
            }).collect {
                doAliPay(it.url, it.orderNumber)
            }
        }
    }

    /**
     * 在后台线程调用支付宝 PayTask；结果为 9000 时轮询订单状态，否则提示支付失败。
     */
    private fun doAliPay(orderInfo: String, orderNumber: String) {
        lifecycleScope.launch {
            // If the fragment is detached, no payment is attempted.
            val hostActivity = activity?: return@launch
            val result = withContext(Dispatchers.IO) {
                // payV2 blocks until the payment UI returns, so it runs on the IO dispatcher while
                // the rest stays on the lifecycle scope.
                PayTask(hostActivity).payV2(orderInfo, true)
            }

            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus

            // 9000 时交给订单状态轮询确认最终结果。
            if (TextUtils.equals(resultStatus, "9000")) {
                // Only status "9000" builds a polling request with this order number; the final
                // outcome then arrives through viewModel.orderInfo to handlePayResult.
                val obj = JSONObject().apply {
                    put("order_no", orderNumber)
                    put("isPaySuccess", false)
                }
                viewModel.rotationQueryOrderState(obj)
            } else {
                ToastUtils.showShort("支付失败")
            }
        }
    }

    /**
     * 配置 AgentWeb 默认进度条、JS 桥、文件选择和返回键处理。
     * key 是页面地址；params 非空时以 POST 方式提交。
     */
    private fun setupAgentWeb(key: String) {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // The WebView is attached to binding.webContainer, filling it in both directions.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webContainer, layoutParams)
            .useDefaultIndicator(-1, 3)
            .setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?,
                ): Boolean {
                    // Returning true takes ownership of the callback; handleFileChooserResult must
                    // later call it exactly once, or the page cannot open the chooser again.
                    this@WebFragment.filePathCallback = filePathCallback
                    openImageChooser()
                    return true
                }
            })
            .setWebViewClient(AppSchemeWebViewClient(context))
            .createAgentWeb()
            .get()

        val params = arguments?.getString("params") ?: ""
        // An empty or absent "params" means GET. Otherwise the string is posted as UTF-8 bytes
        // from Kotlin's default toByteArray.
        if (params.isEmpty()) {
            agentWeb.urlLoader?.loadUrl(key)
        } else {
            agentWeb.urlLoader?.postUrl(key, params.toByteArray())
        }

        // H5 reaches androidInterfaceListener through the JS object named "android".
        agentWeb.jsInterfaceHolder.addJavaObject("android", AndroidInterface(androidInterfaceListener))

        agentWeb.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER

        agentWeb.agentWebSettings?.webSettings?.useWideViewPort = true

        // Tied to viewLifecycleOwner, so the back callback is removed together with the view.
        addBackPressedCallback(viewLifecycleOwner) { canGoBackOrFinish() }
    }

    /**
     * 返回键处理：WebView 能后退时后退，否则关闭宿主页面。
     */
    private fun canGoBackOrFinish(): Boolean {
        // The returned flag is true only when the WebView navigated back; the activity is finished
        // in the other case.
        val canGoBack = agentWeb.webCreator.webView.canGoBack()
        if (canGoBack) {
            agentWeb.webCreator.webView.goBack()
        } else {
            activity?.finish()
        }
        return canGoBack
    }

    /**
     * 订单状态结果：支付成功时刷新用户信息并通知宿主。
     */
    private fun handlePayResult(it: JSONObject) {
        // A missing isPaySuccess counts as false and shows the failure toast.
        if (it.optBoolean("isPaySuccess", false)) {
            ToastUtils.showShort("支付成功")
            viewModel.refreshUserInfo()
            dialogListener?.onPaySuccess()
        } else {
            ToastUtils.showShort("支付失败")
        }
    }

    /**
     * 把文件选择结果回传给 WebView。
     */
    private fun handleFileChooserResult(
        resultCode: Int,
        data: Intent?,
    ) {
        // Starts empty, so a cancelled or failed pick still delivers an empty array rather than
        // null.
        var result: Array<Uri> = arrayOf()
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData

            // Multi-select items come first, and the single data URI, if present, is appended
            // after them.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    result += item.uri
                }
            }

            if (dataString != null)
                result += Uri.parse(dataString)
        }
        // The callback is cleared after delivery so a stale one is never answered twice.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    /**
     * WebView 中的 input type=file 默认不会自动启动原生选择器，需要宿主手动打开。
     */
    private fun openImageChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // Request code 10000 must match the check in onActivityResult, otherwise the result never
        // reaches the WebView.
        startActivityForResult(
            Intent.createChooser(intent, "Image Chooser"),
            10000
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val key = arguments?.getString("key") ?: ""
        setupAgentWeb(key)
        // The observer is bound to the view lifecycle, so no payment results are handled after
        // onDestroyView.
        viewModel.orderInfo.observe(viewLifecycleOwner) {
            handlePayResult(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            handleFileChooserResult(resultCode, data)
        }
    }

    fun setDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    /**
     * Destroy errors are logged and swallowed so that super.onDestroyView still runs.
     */
    override fun onDestroyView() {
        try {
            agentWeb.webLifeCycle.onDestroy()
        }catch (ex:Throwable){
            AppLog.d("WebFragment destroy AgentWeb failed: ${ex.message}")
        }
        super.onDestroyView()
    }

    /**
     * Pauses the WebView before the fragment's own onPause; onResume mirrors this by resuming it
     * first.
     */
    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    /**
     * Implemented by the host and set through setDialogListener; every call on it is null-safe, so
     * an unset listener simply drops these events.
     */
    interface DialogListener {

        fun onPaySuccess()

        /**
         * 转交本页未处理的 H5 命令。
         */
        fun onUnknownCommand(info: String)

        fun back()
    }
}
