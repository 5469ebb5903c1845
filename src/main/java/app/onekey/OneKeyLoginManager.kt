/*
 * Wraps the QuickLogin SDK in a process-wide singleton that gates one-tap phone-number login on
 * privacy consent. Callers run init2 first and then prefetchMobileNumber2. Its callbacks write the
 * token, number, timestamp, network id and error code into shared fields and report availability
 * to analytics. canUseOneKey reads those fields to decide whether startOneKeyLogin may open the
 * SDK auth page, whose layout buildUiConfig assembles. Token results, cancel or a switch to
 * another login method are passed back to the caller, and resetPrefetch clears the success state
 * so an old prefetch is not reused.
 */
package app.onekey

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.GameAnalytics
import app.nav.UrlConfig
import app.resource.StringResources
import tracking.ViewClickTracker
import common.R.drawable as DrawableResources
import com.braberio.watermelon.core.common.queue.ChinaRegionFlags
import com.braberio.watermelon.core.common.queue.FreshnessCheck
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 一键登录Manager
 */
object OneKeyLoginManager {

    // 保存从 prefetch 回调获得的临时 token
    @Volatile
    private var preToken: String? = null

    // prefetch 获得的手机号
    @Volatile
    private var mobileNumber: String? = null

    /**
     * Set to true only after QuickLogin init returns without throwing; prefetch and canUseOneKey
     * both refuse to proceed while it is false.
     */
    @Volatile
    private var initialized = false

    // 应用上下文（init 时注入，用于埋点和读取网络 id）
    private var appContext: Context? = null

    // Prefetch 缓存：时间戳（用于新鲜度判断）
    private var prefetchTime: Long = 0L

    // Prefetch 缓存：成功标志
    @Volatile
    private var prefetchSuccess: Boolean = false

    // Prefetch 时记录的网络 id（网络漂移失效的依据）
    private var prefetchNetworkId: String = ""

    // 最近一次 prefetch 失败码（上报用；无则空串）
    var lastErrorCode: String = ""
        /**
         * Written only inside the prefetch callbacks: cleared to "" on success and set to the
         * SDK's numeric code as text on error. Other code can read it but not change it.
         */
        private set

    private fun getQuickLogin(): QuickLogin = QuickLogin.getInstance()

    /**
     * Uses the active network's toString() as an identity to compare against later. It yields ""
     * when appContext is unset, the cast fails, there is no active network, or the lookup throws.
     */
    private fun getActiveNetworkId(): String = runCatching {
        val cm = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        cm?.activeNetwork?.toString() ?: ""
    }.getOrDefault("")

    /**
     * Reads the consent flag from the default MMKV store on every call, defaulting to false when
     * the key was never written, so a consent change is seen on the next check.
     */
    private fun isPrivacyAccepted(): Boolean =
        MMKV.defaultMMKV().decodeBool("privacy_status", false)

    /**
     * 上报一键登录可用性：prefetch 回调给出结果时调用（失败时带 fail code）。
     */
    private fun reportLoginAvailability(available: Boolean, trigger: String) {
        // Skips reporting when init2 has stored no context. Prefetch callbacks cannot reach here
        // without one, because prefetch needs initialized, which init2 sets only after storing the
        // context.
        val ctx = appContext ?: return
        // The SIM operator code is read inside runCatching; a failed read gives "", which, like
        // any code outside the listed groups, maps to "unknown".
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // carrier 只发分类 cmcc/cucc/ctcc/unknown，不发 SIM 原值
        val carrier = when (runCatching { tm.simOperator }.getOrDefault("")) {
            "46000", "46002", "46004", "46007", "46008" -> "cmcc"
            "46001", "46006", "46009" -> "cucc"
            "46003", "46005", "46011" -> "ctcc"
            else -> "unknown"
        }
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Capability lookup may throw or return null when no network is active; both end as null,
        // so netType becomes "unknown".
        val nc = runCatching { cm.getNetworkCapabilities(cm.activeNetwork) }.getOrNull()
        // Cellular is tested first, so a network reporting both transports is counted as cellular.
        val netType = when {
            nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "cellular"
            nc?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) == true -> "wifi"
            else -> "unknown"
        }
        // has_sim 来自电话服务；读取失败时为 unknown
        val hasSim = runCatching { (tm.simState != TelephonyManager.SIM_STATE_ABSENT).toString() }.getOrDefault("unknown")
        // The success path clears lastErrorCode before calling here and the error path sets it
        // first, so the fail code sent always belongs to this prefetch, and it is blank when
        // available.
        GameAnalytics.trackIfEnabled(
            "login_method_available",
            JSONObject()
                .put("onekey_available", available.toString())
                .put("onekey_fail_code", if (available) "" else lastErrorCode)
                .put("carrier", carrier)
                .put("network_type", netType)
                .put("mobile_data_on", "unknown") // the mobile-data toggle is not read; always reported as unknown
                .put("has_sim", hasSim)
                .put("prefetch_trigger", trigger)
        )
    }

    /**
     * 按钮是否可点：预取成功 + 隐私同意 + SDK 已初始化
     * + （CN 下）prefetch 仍新鲜：网络 id 未漂移且未超出新鲜度时限。
     */
    fun canUseOneKey(): Boolean {
        // Example: outside the CN region, a successful prefetch plus consent plus init is enough.
        // Inside it, FreshnessCheck also gets whether the stored network id matches the current
        // one, so a prefetch made on Wi-Fi stops counting after a switch to cellular. An empty
        // stored id never matches. Both timestamps use elapsedRealtime, so wall-clock changes do
        // not shift the age check.
        return prefetchSuccess && isPrivacyAccepted() && initialized &&
            (!ChinaRegionFlags.isCnRegion() || FreshnessCheck.isFresh(
                hasCompleteResponse = prefetchSuccess,
                sameNetwork = prefetchNetworkId.isNotEmpty() && prefetchNetworkId == getActiveNetworkId(),
                now = SystemClock.elapsedRealtime(),
                fetchedAt = prefetchTime
            ))
    }

    // 清除预取成功态与时间戳，避免旧的 prefetch 结果被当作新鲜
    fun resetPrefetch() {
        // The token, number and network id are left in place. Only prefetchSuccess gates use, so
        // clearing it blocks startOneKeyLogin until the next successful prefetch.
        prefetchSuccess = false
        prefetchTime = 0L
    }

    /** SDK 初始化（仅在已同意隐私后执行） */
    fun init2(context: Context) {
        // 隐私未同意 → 不初始化
        if (!isPrivacyAccepted()) {
            Log.i("OneKeyLoginManager", "init skipped: privacy not granted")
            return
        }
        // Stored before the initialized check, so repeated calls still refresh it. The application
        // context is kept rather than the passed Activity.
        appContext = context.applicationContext
        if (initialized) return
        // If init throws, initialized stays false and the next init2 call tries again.
        runCatching {
            getQuickLogin().init(context.applicationContext, "YOUR_QUICKLOGIN_BUSINESS_ID")
            initialized = true
            Log.i("OneKeyLoginManager", "QuickLogin init ok")
        }.onFailure {
            Log.w("OneKeyLoginManager", "QuickLogin init failed: ${it.message}")
        }
    }

    /**
     * 预取手机号
     * @param onResult (success, mobileNumber?) - 预取结果回调
     */
    fun prefetchMobileNumber2(
        trigger: String = "app_start",
        onResult: ((Boolean, String?) -> Unit)? = null
    ) {
        // The callback still fires with (false, null), so a waiting caller always gets an answer.
        // Nothing is reported to analytics here and the stored state is left unchanged.
        if (!isPrivacyAccepted() || !initialized) {
            Log.i("OneKeyLoginManager", "prefetch skipped: privacy=${isPrivacyAccepted()}, initialized=$initialized")
            onResult?.invoke(false, null)
            return
        }
        // Captured when the request starts, not when the callback arrives. This local shadows the
        // field and is copied into it only on success.
        val prefetchNetworkId = getActiveNetworkId()
        getQuickLogin().prefetchMobileNumber(object : com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(ydToken: String?, mobileNumber: String?) {
                OneKeyLoginManager.preToken = ydToken
                OneKeyLoginManager.mobileNumber = mobileNumber
                OneKeyLoginManager.prefetchTime = SystemClock.elapsedRealtime()
                OneKeyLoginManager.prefetchNetworkId = prefetchNetworkId
                OneKeyLoginManager.lastErrorCode = ""
                // Written last: prefetchSuccess is volatile, so a thread that reads it as true
                // also sees the non-volatile time and network id written just before.
                OneKeyLoginManager.prefetchSuccess = true
                Log.i("OneKeyLoginManager", "prefetch ok: $mobileNumber")
                reportLoginAvailability(true, trigger)
                onResult?.invoke(true, mobileNumber)
            }

            /**
             * 预取失败：记录失败码并上报。
             */
            override fun onGetMobileNumberError(ydToken: String?, code: Int, msg: String?) {
                // On error the SDK's token still replaces preToken and the number is cleared.
                // prefetchTime and prefetchNetworkId keep old values, but prefetchSuccess = false
                // alone makes canUseOneKey fail.
                OneKeyLoginManager.preToken = ydToken
                OneKeyLoginManager.prefetchSuccess = false
                OneKeyLoginManager.lastErrorCode = code.toString()
                OneKeyLoginManager.mobileNumber = null
                Log.w("OneKeyLoginManager", "prefetch error: code=$code, msg=$msg")
                reportLoginAvailability(false, trigger)
                onResult?.invoke(false, null)
            }

            // The prefetch listener ignores token results and declines extended messages.
            override fun onGetTokenSuccess(ydToken: String?, accessToken: String?) {}

            override fun onExtendMsg(jsonObject: JSONObject?): Boolean = false
        })
    }

    /**
     * 退出认证页（异常忽略）
     */
    fun quitAuthPage() {
        // Any exception from closing the auth page is swallowed.
        runCatching { getQuickLogin().quitActivity() }
    }

    /**
     * 启动一键登录
     * @param activity 当前Activity
     * @param onSuccess (loginToken, accessToken)
     * @param onFailure (code, msg) - 失败回调
     * @param onSwitchToOther 切换其他登录方式
     * @param onCancel 用户取消
     */
    fun startOneKeyLogin(
        activity: Activity,
        onSuccess: (loginToken: String, accessToken: String) -> Unit,
        onFailure: (code: Int, msg: String?) -> Unit,
        onSwitchToOther: () -> Unit,
        onCancel: () -> Unit
    ) {
        // Same gate as the button state. Code -1 is produced locally, not by the SDK, and no auth
        // page is opened in this case.
        if (!canUseOneKey()) {
            onFailure(-1, "prefetch not succeeded")
            return
        }
        // The UI config is set before onePass so the page opened next uses it. It captures
        // onSwitchToOther for the custom button.
        getQuickLogin().setUnifyUiConfig(buildUiConfig(activity, onSwitchToOther))
        getQuickLogin().onePass(object : com.netease.nis.quicklogin.listener.QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String?, accessToken: String?) {
                // The auth page is closed before any caller callback, including the empty-token
                // branch below.
                getQuickLogin().quitActivity()
                // Code -2 is local and marks a success callback without both tokens; the null
                // checks let both be passed on as non-null Strings.
                if (ydToken.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
                    onFailure(-2, "empty token")
                    return
                }
                onSuccess(ydToken, accessToken)
            }

            override fun onGetTokenError(ydToken: String?, code: Int, msg: String?) {
                getQuickLogin().quitActivity()
                onFailure(code, msg)
            }

            override fun onGetMobileNumberSuccess(ydToken: String?, mobileNumber: String?) {}

            // A user cancel closes the page and then notifies the caller; neither onFailure nor
            // onSuccess runs.
            override fun onCancelGetToken() {
                // 用户取消登录
                Log.i("OneKeyLoginManager", "onCancelGetToken")
                getQuickLogin().quitActivity()
                onCancel()
            }

            override fun onExtendMsg(jsonObject: JSONObject?): Boolean = false
        })
    }

    /**
     * 根据DP值计算PX值
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        // The result is truncated toward zero: 50dp at density 2.75 is 137.5, returned as 137.
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    /**
     * 构建UI配置
     * @param activity 当前Activity
     * @param onSwitchToOther 切换其他登录方式
     */
    private fun buildUiConfig(activity: Activity, onSwitchToOther: () -> Unit): UnifyUiConfig {
        // 获取屏幕宽度（dp）
        val displayMetrics = activity.resources.displayMetrics
        // Truncated to whole dp. Example: 1080px wide at density 3.0 gives 360dp. The login button
        // is then 296dp, and the outline button dpToPx(296) = 888px, so the two buttons match in
        // width. The privacy dialog is minOf(360, 312) = 312dp wide with buttons of (312 − 60) / 2
        // = 126dp.
        val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        // 按钮高度：50dp
        val buttonHeightDp = 50

        // 左右边距合计：64dp
        val horizontalPaddingDp = 64
        // 计算按钮宽度（像素）
        val buttonWidthPx = dpToPx(activity, screenWidthDp - horizontalPaddingDp)


        // 动态创建自定义View：APP名称
        val appNameView = TextView(activity).apply {
            text = activity.getString(StringResources.brand_app_name)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The name sits 220dp below the top of its parent through the RelativeLayout
                // margin, spanning the full width with centered text.
                topMargin = dpToPx(activity, 220)
            }
        }

        // 动态创建自定义View：其他登录方式按钮（外边框效果）
        val otherLoginView = Button(activity).apply {
            text = activity.getString(StringResources.retention_sms_login)
            isAllCaps = false
            setTextColor(0xFF00FF99.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Loads the outline drawable with the activity theme, so theme attributes inside it
            // resolve.
            background = activity.getResources().getDrawable(DrawableResources.bg_btn_one_key_outline, activity.getTheme())
            layoutParams = RelativeLayout.LayoutParams(
                buttonWidthPx,
                dpToPx(activity, 50)
            ).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                // Centered horizontally with a 510dp top margin, and the same 50dp height as the
                // SDK login button.
                topMargin = dpToPx(activity, 510)
            }
            // This listener on the Button itself records the click, then switches and closes the
            // page. The addCustomView callback below does the same switch without tracking.
            setOnClickListener {
                onLoginClick(onSwitchToOther, it)
            }
        }

        // Built against the activity; the login button width and both privacy dialog widths come
        // from screenWidthDp as in the example above.
        return UnifyUiConfig.Builder()
            // ====== 状态栏配置 ======
            .setStatusBarColor(0xFF111111.toInt())           // 状态栏颜色
            .setStatusBarDarkColor(false)                       // 状态栏字体是否深色
            .setBackgroundImageDrawable(ColorDrawable(0xFF111111.toInt()))

            // ====== 导航栏配置 ======
            .setHideNavigation(false)                           // 是否隐藏导航栏
            .setNavigationHeight(48)                             // 导航栏高度 dp
            .setNavigationBackgroundColor(0xFF111111.toInt())            // 导航栏背景色
            .setNavigationIcon("ic_login_back")              // 返回按钮图标 drawable name
            .setNavigationTitle("")                         // 导航栏标题
            .setNavTitleSize(16)                                 // 标题字体大小 sp


            // ====== Logo 配置 ======
            .setHideLogo(false)                                // 是否隐藏logo
            .setLogoIconName("login_onekey_ic_logo")
            .setLogoWidth(72)                                   // logo宽度
            .setLogoHeight(72)                                  // logo高度
            .setLogoTopYOffset(120)                              // Logo距离顶部 dp

            // ====== Slogan 配置 ======
            .setSloganColor(0xFF111111.toInt())                         // Slogan字体颜色
            .setSloganSize(1)                                 // Slogan字体大小 sp
            .setSloganTopYOffset(0)                            // Slogan距离上面控件 dp

            // ====== 手机号码 配置 ======
            .setMaskNumberColor(0xFFFFFFFF.toInt())                         // 手机号字体颜色
            .setMaskNumberSize(28)                              // 手机号字体大小 sp
            .setMaskNumberTopYOffset(330)                       // 手机号距离顶部 dp

            // ====== 登录按钮 配置 ======
            .setLoginBtnText("一键登录")                    // 按钮文本
            .setLoginBtnTextColor(0xFF0B1A14.toInt())                // 按钮字体颜色
            .setLoginBtnTextSize(18)                            // 按钮字体大小 sp
            .setLoginBtnBackgroundRes("bg_btn_one_key_login")              // 按钮背景drawable name
            .setLoginBtnWidth(screenWidthDp - horizontalPaddingDp)                              // 按钮宽度 dp
            .setLoginBtnHeight(buttonHeightDp)                             // 按钮高度 dp
            .setLoginBtnTopYOffset(440)                         // 按钮顶部距离控件 dp

            // ====== 协议配置 ======
            .setPrivacyTextColor(0xFF888888.toInt())                        // 协议文字颜色
            .setPrivacyProtocolColor(0xFF00FF99.toInt())                    // 协议名称颜色
            .setPrivacySize(12)                                 // 协议文字大小 sp
            .setPrivacyState(false)                             // 协议默认勾选状态
            .setCheckedImageName("login_ic_checked")                 // 协议选中图标
            .setUnCheckedImageName("login_ic_normal")             // 协议未选中图标
            .setPrivacyCheckBoxWidth(16)                        // 复选框宽度 dp
            .setPrivacyCheckBoxHeight(16)                       // 复选框高度 dp
            .setHidePrivacySmh(true)
            .setProtocolText("用户协议")                               // 协议名称
            .setProtocolLink(UrlConfig.WebUrls.userProtocolUrl)                           // 协议链接
            .setProtocol2Text("隐私政策")                              // 中间协议名称，可选
            .setProtocol2Link(UrlConfig.WebUrls.privacyPolicyUrl)                          // 中间协议链接
            .setPrivacyTextStart("登录即同意")                              // 协议开始的字
            .setPrivacyTextEnd("和中国移动服务条款，并使用本机号码校验")                                 // 协议结束的文字
            .setPrivacyBottomYOffset(20)                            // 隐私条款距离屏幕底部高度 dp
            .setPrivacyMarginLeft(24)                          // 协议栏距离左侧间隙 dp
            .setPrivacyMarginRight(24)                         // 协议栏距离右侧间隙 dp
            // 协议弹窗配置
            .setPrivacyDialogBg("bg_login_agreement_dialog")                           // 弹窗背景
            .setPrivacyDialogTitleColor(0xFFFFFFFF.toInt())                      // 弹窗标题颜色
            .setPrivacyDialogTitleSize(19f)                            // 字体大小 sp
            .setPrivacyDialogTextColor(0xFFCCCCCC.toInt())                       // 弹窗文字颜色
            .setPrivacyDialogProtocolColor(0xFF00FF99.toInt())                   // 弹窗协议颜色
            .setPrivacyDialogTextSize(15f)                            // 字体大小 sp
            .setPrivacyDialogWidth(minOf(360, screenWidthDp - 48))                           // 弹窗宽度 dp
            .setPrivacyDialogBtnAgreeBg("bg_btn_one_key_login")                         // 同意按钮背景
            .setPrivacyDialogBtnAgreeTextColor(0xFF0B1A14.toInt())                   // 同意按钮文字颜色
            .setPrivacyDialogBtnDisagreeBg("bg_btn_one_key_outline")                      // 不同意按钮背景
            .setPrivacyDialogBtnDisagreeTextColor(0xFF00FF99.toInt())               // 不同意按钮文字颜色
            .setPrivacyDialogAuto(true)                        // 自动弹窗
            .setPrivacyDialogBtnAgreeText(activity.getString(StringResources.r147_agree_login))                       // 同意按钮文字
            .setPrivacyDialogBtnDisagreeText("暂不同意")                     // 不同意按钮文字
            .setPrivacyDialogBtnTextSize(15f)                         // 字体大小 sp
            .setPrivacyDialogBtnWidth((minOf(360, screenWidthDp - 48) - 60) / 2)                         // 按钮宽度 dp
            .setPrivacyDialogBtnHeight(48)                        // 按钮高度 dp
            .setPrivacyDialogBtnMarginLeft(24)                     // 距离左边间隙 dp
            .setPrivacyDialogBtnMarginRight(24)                     // 距离右边间隙 dp
            .setPrivacyDialogBtnMarginBottom(24)                    // 距离底部间隙 dp
            .setPrivacyDialogDimAmount(0.6f)                    // 背景遮挡透明度
             // ====== 自定义View ======
            // APP名称
            .addCustomView(appNameView, "tag_app_name",
                0,
                { context, act, view ->
                    onCustomViewClick(context, act, view)
                })
            // 其他登录方式按钮
            .addCustomView(otherLoginView, "tag_other_login",
                0,
                { context, act, view ->
                    onOtherLoginClick(onSwitchToOther, context, act, view)
                })
            .build(activity)
    }

    /**
     * APP名称自定义View点击事件（无操作）
     */
    private fun onCustomViewClick(context: Context, activity: Activity, view: View) {
    }

    /**
     * 其他登录方式按钮的 View 点击事件：埋点后切换并退出认证页
     */
    private fun onLoginClick(onSwitchToOther: () -> Unit, view: View) {
        // Records the click first, then hands control to the caller and closes the auth page.
        ViewClickTracker.trackClick(view)
        onSwitchToOther()
        quitAuthPage()
    }

    /**
     * 其他登录方式按钮点击事件（透传）
     * @param onSwitchToOther 切换回调
     */
    private fun onOtherLoginClick(onSwitchToOther: () -> Unit, context: Context, activity: Activity, view: View) {
        // Same switch and close as onLoginClick, but with no click tracking; context, activity and
        // view are unused.
        onSwitchToOther()
        quitAuthPage()
    }
}
