/*
 * Sends app analytics to the AppLog SDK, with `init` resolving install attribution, configuring
 * and starting the SDK, setting header info and pushing common profile fields. Event methods build
 * a JSONObject and pass it to `trackEvent` or `trackSimpleEvent`, which merge attribution,
 * language and, in mainland China, a build tag and the current page through `withCommonFields`
 * before `AppLog.onEventV3`. Profile-style data goes through `sendRaw` to `AppLog.profileSet`.
 * `installer`, `channelProfile` and `currentPage` live in this singleton and are read by later
 * calls; before `init` runs, `installer` is empty and `channelProfile` comes from resolving with
 * no installer data. `currentPage` is written by `trackPageView` and by `ActivityTracker` on
 * resume.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import app.core.RegionCheck
import app.settings.UserManager
import com.braberio.watermelon.core.model.login.UserInfo
import com.tencent.mmkv.MMKV
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object GameAnalytics {

    /**
     * Once true, later `init` calls skip registration, so only one `ActivityTracker` exists and
     * each resume emits one page view, not several.
     */
    private var hasCallbacksRegistered = false
    private var installer: String = ""
    /**
     * `withCommonFields` and `reportWithHeaders` use this default attribution until `init`
     * replaces it.
     */
    private var channelProfile: InstallAttribution =
        InstallSourceResolver.resolve(null, null)
    /**
     * When this is blank, `withCommonFields` adds no `page_manual_key` on its own.
     */
    private var currentPage: String = ""

    /**
     * Writes user properties to the profile, not an event; a null user or a null or empty `userId`
     * goes to `clearUser` instead, so a blank id is never set.
     */
    fun setUser(user: UserInfo?, isFirstLogin: Boolean = false) {
        if (user == null || user.userId.isNullOrEmpty()) {
            clearUser()
            return
        }
        val userId = user.userId

        AppLog.setUserUniqueID(userId)
        ApmUtil.setUserId(userId)

        val json = JSONObject().apply {
            put("user_id", userId)
            put("customer_number", userId)
            put("channel_number", user.channelCode)
            // Inside `apply`, `this` is the payload itself, so the common fields are merged into
            // the profile write along with the user keys.
            withCommonFields(this)
             // 付费历史：有订单或者等级 > 1 视为付费用户
            val isPayUser = user.orders > 0 || user.level > 1
 
            // 过期用户：有过期时间，且当前时间已超过过期时间
            val now = System.currentTimeMillis()
            // `expires` is compared with `currentTimeMillis`, so it must be epoch milliseconds; a
            // value below 1 never counts as expired.
            val isExpireUser = user.expires >= 1 && user.expires < now
 
            put("is_pay_user", isPayUser)
            put("is_expire_user", isExpireUser)
            // Zero and negative balances both count, e.g. `-5.0` gives true.
            put("is_point_zero", user.points <= 0)

            if (isFirstLogin) {
                // Registration time goes out in whole seconds, e.g. 12345 ms becomes 12.
                put("reg_tm", System.currentTimeMillis() / 1000)
            }
        }

        sendRaw(json)
    }

    /**
     * Only the identifiers are reset; profile properties already sent and `currentPage` are kept.
     */
    fun clearUser() {
        // 清除用户标识
        AppLog.setUserUniqueID(null)
        ApmUtil.clearUserId()
    }

    fun trackPageView(pageName: String) {
        // The page is stored before the region check, so it is kept in every region, but
        // `withCommonFields` only attaches it in mainland China.
        currentPage = pageName

        val json = JSONObject().apply {
            // Because the key is already present, `withCommonFields` leaves this value in place.
            put("page_manual_key", pageName)
        }
        trackIfEnabled("retention_page_view", json)
    }

    fun trackPointZero(points: Double) {
        val isPointZero = points <= 0
        
        val json = JSONObject().apply {
            put("is_point_zero", isPointZero)
        }
        // Goes to the profile without `withCommonFields`, so only this one key is written.
        sendRaw(json)
    }

    /**
     * 关键业务路径统一逻辑：
     * - 仅在 RegionCheck.isMainlandChina() 为 true 时上报
     */
    fun trackIfEnabled(eventName: String, params: JSONObject) {
        if (!RegionCheck.isMainlandChina()) return
        trackEvent(eventName, params)
    }

    fun trackGameStart(
        gameId: String, 
        gameName: String, 
        areaType: String = "", 
        gameIsSuccess: Boolean = true, 
        tags: List<String>? = null,
        timePeriod: String = ""
    ) {
        val json = JSONObject().apply {
            put("game_id", gameId)
            put("game_name", gameName)
            put("area_type", areaType)
            put("game_is_success", gameIsSuccess)
            // `joinTags` drops null lists and blank tags before joining.
            put("tags", joinTags(tags))
            put("time_period", timePeriod)
        }
        trackEvent("game_start", json)
    }

    fun trackEndClick(
        gameName: String, 
        duration: Int, 
        areaType: String, 
        gameId: String, 
        tags: List<String>?,
        durationSec: Int?
    ) {
        val json = JSONObject().apply {
            put("game_name", gameName)
            put("duration", duration)
            put("area_type", areaType)
            put("game_id", gameId)
            put("tags", joinTags(tags))
            // `duration_sec` is sent only in mainland China and only when given; `duration` is
            // always sent.
            if (RegionCheck.isMainlandChina() && durationSec != null) {
                put("duration_sec", durationSec)
            }
        }
        trackEvent("end_click", json)
    }

    fun trackGameDelay(delay: Int, gameName: String, gameId: String) {
        val json = JSONObject().apply {
            put("delay", delay)
            put("game_name", gameName)
            put("game_id", gameId)
        }
        trackEvent("game_delay", json)
    }

    fun trackLogin(
        loginType: String, 
        isFirstLogin: Boolean, 
        userId: String, 
        userName: String,
        channelNumber: String
    ) {
        // Before the login event, a profile write records `installer`, which is empty unless
        // `init` ran. On first login it also records today's device date as `yyyy-MM-dd`, with
        // `Locale.ROOT` keeping the digits ASCII.
        if (RegionCheck.isMainlandChina()) {
            sendRaw(JSONObject().apply {
                put("installer", installer)
                if (isFirstLogin) {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    put("register_date", dateFormat.format(Date()))
                }
            })
        }
        // Success and failure share the event name `login`; `login_is_success` tells them apart.
        val json = JSONObject().apply {
            put("login_type", loginType)
            put("login_is_success", true)
            put("fail_reason", "")
            put("is_first", isFirstLogin)
            put("channel_number", channelNumber)
            put("user_id", userId)
            put("user_name", userName)
        }
        trackEvent("login", json)
    }

    fun trackLoginFailed(loginType: String, failReason: String) {
        // Carries the same keys as a successful login, with empty or false defaults, so both
        // variants have one shape.
        val json = JSONObject().apply {
            put("login_type", loginType)
            put("login_is_success", false)
            put("fail_reason", failReason)
            put("is_first", false)
            put("channel_number", "")
            put("user_id", "")
            put("user_name", "")
        }
        trackEvent("login", json)
    }

    fun trackLoginPage(loginType: String) {
        val json = JSONObject().apply {
            put("login_type", loginType)
        }
        trackEvent("login_page", json)
    }

    fun trackLoginGetCode(isSuccess: Boolean, failReason: String) {
        val json = JSONObject().apply {
            put("is_success", isSuccess)
            put("fail_reason", failReason)
        }
        trackEvent("login_get_code", json)
    }

    fun trackTaskClick(taskName: String) {
        // The user is read at call time; with no user, the ids are empty strings and points fall
        // back to 0.0, so the flag computed below is true.
        val userInfo = UserManager.getUser()
        val json = JSONObject().apply {
            put("user_id", userInfo?.userId ?: "")
            put("user_name", userInfo?.nickname ?: "")
            val points = userInfo?.points ?: 0.0
            val isZeroValue = points <= 0
            put("is_expire_user", isZeroValue)
            // `is_point_zero` is added only in mainland China.
            if (RegionCheck.isMainlandChina()) {
                put("is_point_zero", isZeroValue)
            }
            put("task_name", taskName)
        }
        trackEvent("task_click", json)
    }

    fun trackSearchGame(searchContent: String, haveResult: Boolean) {
        val json = JSONObject().apply {
            put("search_content", searchContent)
            put("have_result", haveResult)
        }
        trackEvent("search_game", json)
    }

    fun trackGameClick(gameName: String, gameId: String = "", source: String = "") {
        val json = JSONObject().apply {
            put("game_name", gameName)
            // A blank id or source is left out, not sent as an empty string.
            if (!gameId.isBlank()) put("game_id", gameId)
            if (!source.isBlank()) put("source", source)
        }
        trackEvent("game_click", json)
    }

    fun trackViewGameList(tabName: String, isDefault: Boolean) {
        val json = JSONObject().apply {
            put("tab_name", tabName)
            put("is_default", isDefault)
        }
        trackEvent("view_game_list", json)
    }

    fun trackNotEnoughPoints() {
        trackSimpleEvent("not_enough_points")
    }

    fun trackGameStartClick() {
        trackSimpleEvent("game_start_click")
    }

    /**
     * Success and `trackStartFailed` both emit `start_results`; success always sends an empty
     * `fail_reason`.
     */
    fun trackStartResults(gameId: String, gameName: String, timePeriod: String) {
        val json = JSONObject().apply {
            put("is_success", true)
            put("fail_reason", "")
            put("game_name", gameName)
            put("game_id", gameId)
            put("time_period", timePeriod)
        }
        trackEvent("start_results", json)
    }

    fun trackStartFailed(gameId: String, gameName: String, failReason: String, timePeriod: String) {
        val json = JSONObject().apply {
            put("is_success", false)
            put("fail_reason", failReason)
            put("game_name", gameName)
            put("game_id", gameId)
            put("time_period", timePeriod)
        }
        trackEvent("start_results", json)
    }

    fun trackNotEnoughClick(buttonClick: String) {
        val json = JSONObject().apply {
            put("button_click", buttonClick)
        }
        trackEvent("not_enough_click", json)
    }

    fun trackGoPayClick() {
        trackSimpleEvent("go_pay_click")
    }

    fun trackInfoGet(
        isSuccess: Boolean, 
        failReason: String, 
        gameName: String, 
        payRate: Double, 
        userPoint: Double
    ) {
        val json = JSONObject().apply {
            put("is_success", isSuccess)
            put("fail_reason", failReason)
            put("game_name", gameName)
            put("pay_rate", payRate)
            put("user_point", userPoint)
        }
        trackEvent("info_get", json)
    }

    fun trackGameEnterSuccess(
        gameId: String,
        gameName: String,
        launchId: String,
        isReconnect: Boolean,
        enterElapsedMs: Long,
        hadQueue: Boolean
    ) {
        // In mainland China, the first game each user enters is stored in MMKV under a per-user
        // key and sent once as a profile property. A blank user id skips this step, because the
        // key would not be per-user.
        if (RegionCheck.isMainlandChina()) {
            val userId = UserManager.getUser()?.userId.orEmpty()
            val key = "retention_first_game_$userId"
            if (!userId.isBlank()) {
                val mmkv = MMKV.defaultMMKV()
                val firstGameId = mmkv.decodeString(key)
                // Null or blank means nothing is stored yet; the id is saved before sending, so
                // later entries for this user skip the profile write.
                if (firstGameId.isNullOrBlank()) {
                    mmkv.encode(key, gameId)
                    val firstGamePayload = JSONObject().apply {
                        put("first_game_id", gameId)
                    }
                    sendRaw(firstGamePayload)
                }
            }
        }
        val json = JSONObject().apply {
            put("game_id", gameId)
            put("game_name", gameName)
            put("launch_id", launchId)
            put("is_reconnect", isReconnect)
            put("enter_elapsed_ms", enterElapsedMs)
            put("had_queue", hadQueue)
        }
        trackEvent("game_enter_success", json)
    }

    /**
     * Writes profile properties, not events. Common fields are included only if the caller merged
     * them, as `setUser` and `flushCommon` do.
     */
    fun sendRaw(params: JSONObject) {
        AppLog.profileSet(params)
    }

    /**
     * 发送简单事件（不带参数）
     */
    fun trackSimpleEvent(eventName: String) {
        // Even parameterless events carry the common fields.
        AppLog.onEventV3(eventName, withCommonFields(JSONObject()))
    }

    fun trackEvent(eventName: String, json: JSONObject) {
        // `withCommonFields` changes the caller's object and returns it; caller keys that clash
        // with attribution or language keys are overwritten.
        AppLog.onEventV3(eventName, withCommonFields(json))
    }

    fun trackCustomEvent(eventName: String, params: JSONObject) {
        trackEvent(eventName, params)
    }

    /**
     * 不带额外自定义参数，设置默认的通用 Header（系统语言、安装来源、渠道等）
     */
    private fun sendDefaultHeaders() {
        reportWithHeaders(emptyMap())
    }

    /**
     * 设置通用的自定义 Header 参数
     */
    fun reportWithHeaders(headerMap: Map<String, Any>) {
        // Each `putAll` overrides earlier entries with the same key, so caller-supplied headers
        // lose to language, installer and channel values.
        val params = HashMap<String, Any>()
        params.putAll(headerMap)
        params.putAll(systemLanguageParams)
        params["installer"] = installer
        params.putAll(channelProfile.toMap())
        if (RegionCheck.isMainlandChina()) {
            params["test_build"] = "retention-20261020"
        }
        AppLog.setHeaderInfo(params)
    }

    /**
     * 系统语言参数：优先取系统配置中的首选 Locale，取不到时用 `Locale.getDefault()`，以 BCP-47 标签上报。
     */
    private val systemLanguageParams: Map<String, Any>
        get() {
            // Computed on each access, so a system language change shows up in the next event; the
            // first configured locale is used, and the default locale only if that is null.
            val locale = Resources.getSystem().configuration.locales[0] ?: Locale.getDefault()
            return mapOf<String, Any>("system_language" to locale.languageTag())
        }

    private fun Locale.languageTag(): String = toLanguageTag()

    fun init(context: Context, channel: String, isDebug: Boolean) {
        // Any throwable from the package manager queries falls back to attribution resolved with
        // `readable = false`.
        val attribution = try {
            // On API 30 and up, both installing and initiating packages are available; older
            // versions give only the installer package name.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val installSourceInfo =
                    context.packageManager.getInstallSourceInfo(context.packageName)
                val resolved = InstallSourceResolver.resolve(
                    installSourceInfo.installingPackageName,
                    installSourceInfo.initiatingPackageName,
                    when (android.os.Build.VERSION.SDK_INT) {
                        in android.os.Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                            when (installSourceInfo.packageSource) {
                                android.content.pm.PackageInstaller.PACKAGE_SOURCE_STORE -> "store"           // 商店
                                android.content.pm.PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE -> "local_file" // 本地文件
                                android.content.pm.PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE -> "downloaded_file" // 下载文件
                                else -> "unspecified"
                            }
                        }
                        else -> {
                            "unspecified"
                        }
                    },
                )
                resolved
            } else {
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                val resolved = InstallSourceResolver.resolve(installerPackageName, null)
                resolved
            }
        } catch (e: Throwable) {
            InstallSourceResolver.resolve(null, null, readable = false)
        }
        // The channel is replaced with a fixed string whatever the resolver found, and the AppLog
        // channel below is taken from it, so the `channel` argument only appears in the log line.
        channelProfile = attribution.withChannel("tencent")
        installer = channelProfile.installingPackage
        // The flag is set only when the application context is an `Application`; otherwise a later
        // `init` can still register.
        if (!hasCallbacksRegistered && context.applicationContext is android.app.Application) {
            hasCallbacksRegistered = true
            (context.applicationContext as android.app.Application).registerActivityLifecycleCallbacks(ActivityTracker())
        }
        val appLogChannel = channelProfile.channel
        
        val appId = "YOUR_APPLOG_APP_ID"
        
        val config = InitConfig(appId, appLogChannel)
        // With auto-tracking off, page views come only from `ActivityTracker` and `trackPageView`.
        config.setAutoTrackEnabled(false)
        config.setH5CollectEnable(false)
        config.setAbEnable(true)
        config.setAutoStart(true)
        // Set on the SDK globally, before `AppLog.init`.
        AppLog.setEncryptAndCompress(true)

        config.setLogEnable(isDebug)
        // The logger is attached only in debug builds; `logDebug` prints the message alone.
        if (isDebug) {
            config.setLogger { message, throwable ->
                logDebug(message, throwable)
            }
        }

        // 上报地址使用 gator.volces.com 域名
        config.setUriConfig(
            UriConfig.createByDomain("https://gator.volces.com", null)
        )

        config.setImeiEnable(true)
        config.setMacEnable(true)

        // Initialize with SDK config
        AppLog.init(context, config)

        // Order here is: SDK init, then headers, then start, then `flushCommon` pushes the common
        // fields as profile properties.
        sendDefaultHeaders()

        AppLog.start()

        flushCommon()
        Log.i("AppLogUtil", "RangersAppLog initialized with app_channel: $appLogChannel (package channel: $channel)")
    }

    /**
     * Mutates and returns the same object; keys are written in order: channel fields, build tag,
     * page, language. A clashing key ends with the last value written.
     */
    private fun withCommonFields(json: JSONObject): JSONObject {
        channelProfile.toMap().forEach { (key, value) ->
            json.put(key, value)
        }
        if (RegionCheck.isMainlandChina()) {
            json.put("test_build", "retention-20261020")
        }
        // The current page is filled in only when the caller did not set one, e.g. a `game_click`
        // fired on the search screen gets `"search"`, while a page-view event keeps its own key.
        if (RegionCheck.isMainlandChina() && !currentPage.isBlank() && !json.has("page_manual_key")) {
            json.put("page_manual_key", currentPage)
        }
        systemLanguageParams.forEach { (key, value) ->
            json.put(key, value)
        }
        return json
    }

    fun flushCommon() {
        sendRaw(withCommonFields(JSONObject()))
    }

    private fun logDebug(message: String, throwable: Throwable?) {
        android.util.Log.d("AppLogUtil", "AppLog: $message")
    }

    private fun joinTags(tags: List<String>?): String {
        // Drops blank entries before joining, e.g. `["rpg", " ", "3d"]` becomes `"rpg,3d"` and
        // null becomes `""`.
        return (tags ?: emptyList()).filter { !it.isBlank() }.joinToString(",")
    }

    /**
     * On resume, maps an activity's simple class name to a page key and reports a page view; every
     * other callback does nothing.
     */
    private class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // Any class name not listed sets `currentPage` to empty, so a previous screen's page
            // is not attached to later events.
            currentPage = when (activity.javaClass.simpleName) {
                "MainActivity" -> "home"
                "PhoneLoginActivity" -> "login"
                "OneKeyLoginActivity" -> "onekey_login"
                "SearchActivity" -> "search"
                "GameDetailActivity" -> "game_detail"
                "PriviLioActivity" -> "game"
                "LoginActivity" -> "login"
                "YDQuickLoginActivity" -> "onekey_login"
                else -> ""
            }
            // Only mapped screens emit `retention_page_view`, and `trackIfEnabled` limits it to
            // mainland China.
            if (!currentPage.isBlank()) {
                val json = JSONObject().apply {
                    put("page_manual_key", currentPage)
                }
                trackIfEnabled("retention_page_view", json)
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
