package com.braberio.watermelon.main.ui.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.IdRes
import app.settings.TokenStore
import app.settings.UserManager
import app.ui.password.AndroidInterface
import com.braberio.watermelon.core.data.repository.UserRepositoryIml
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.ViewIds
import com.braberio.watermelon.main.ui.web.WebActivity
import host.Device
import host.ServerSession
import host.ShadowDexFile
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The VIP plan, the points shop, the billing rules and the H5 page, launched with the intents their routes
 * build, against the stand-in server (whose orders stay unpaid unless a test marks one paid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class VipShopTest {
    private val phone = "13800000011"
    private lateinit var session: ServerSession
    private val server get() = session.server
    private val client get() = session.client
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        session = ServerSession.start()
        TokenStore.clear() // the stored session outlives a test; each starts signed out
        UserManager.clearUserInfo()
    }

    @After
    fun tearDown() = session.stop()

    private fun login() = session.signIn(phone)

    private fun <A : Activity> start(intent: Intent, cls: Class<A>): ActivityController<A> =
        Robolectric.buildActivity(cls, intent).setup()

    /** Lets app time pass in slices while the IO threads answer, until done() or ms of app time are over. */
    private fun waitFor(ms: Long, done: () -> Boolean = { false }) {
        var passed = 0L
        while (passed < ms && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            passed += 100
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun orderNo(activity: Activity, field: String): String? =
        activity.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(activity) as String?

    // ---------------- the jobs ----------------

    /** The home shell, opened as the app opens it after the start, on its VIP tab. */
    private val device = Device()

    private fun vipTab(): Activity {
        val from = device.launch()
        from.startActivity(Intent(from, MainActivity::class.java))
        device.settle()
        device.tap("#navi_vip")
        return device.current()!!
    }

    @Test
    fun vipTabShowsThePointsAndTheRecommendedGames() {
        login()
        val main = vipTab()
        val games = main.requireViewById<RecyclerView>(ViewIds.recycler_view_vip_games)
        waitFor(30_000) { (games.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Sky Runner", "Block Garden", "Iron Council"), texts(games).take(3))
        assertEquals("60", main.text(ViewIds.tv_current_points))
        assertEquals("可享受海量游戏的游玩特权", main.text(ViewIds.tv_points_privilege))
        assertTrue(device.tap("#btn_buy_points") is BuyPointsActivity)
    }

    @Test
    fun pointsProductsFromTheServerAndAPurchaseThatStaysUnpaid() {
        login()
        val buy = start(BuyPointsActivity.createIntent(app, "vip_tab", null), BuyPointsActivity::class.java).get()
        val products = buy.requireViewById<RecyclerView>(ViewIds.rv_products)
        waitFor(30_000) { (products.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, products.adapter!!.itemCount)
        assertEquals("¥6  确认支付协议并支付", buy.text(ViewIds.btn_pay))

        buy.requireViewById<View>(ViewIds.btn_pay).performClick()
        waitFor(30_000) { orderNo(buy, "orderNo") != null }
        val order = server.order(orderNo(buy, "orderNo"))
        assertEquals(6.0, order.amount, 0.0)
        waitFor(120_000) { buy.requireViewById<View>(ViewIds.btn_pay).isEnabled }
        assertEquals(0, order.status)
        assertFalse(buy.isFinishing)
        assertTrue(buy.requireViewById<View>(ViewIds.btn_pay).isEnabled)
    }

    @Test
    fun vipPlanFromTheServerAndASubscriptionThatStaysUnpaid() {
        login()
        val vip = start(Intent(app, VipSubscribeActivity::class.java), VipSubscribeActivity::class.java).get()
        waitFor(30_000) { vip.text(ViewIds.tv_trial_offer_title).startsWith("¥") }
        assertEquals("¥ 30", vip.text(ViewIds.tv_trial_offer_title))

        vip.requireViewById<View>(ViewIds.cl_offer_pill).performClick()
        waitFor(30_000) { orderNo(vip, "currentOrderNo") != null }
        val order = server.order(orderNo(vip, "currentOrderNo"))
        assertEquals("VIP 30 days", order.productName)
        waitFor(70_000)
        assertEquals(0, order.status)
        assertFalse(vip.isFinishing)
    }

    @Test
    fun pointBillingShowsTheServerPeriodsAndRates() {
        val billing = start(Intent(app, PointBillingActivity::class.java), PointBillingActivity::class.java).get()
        val periods = billing.requireViewById<ViewGroup>(ViewIds.ll_periods_container)
        waitFor(30_000) { periods.childCount > 0 }
        assertEquals(listOf("night", "时间段为每日 00:00-08:00", "day", "时间段为每日 08:00-24:00"), texts(periods))
        assertEquals(listOf("night：每小时消耗0.5积分", "day：每小时消耗1积分"),
            texts(billing.requireViewById(ViewIds.ll_standard_container)))
        assertEquals(listOf("night：每小时消耗1积分", "day：每小时消耗2积分"),
            texts(billing.requireViewById(ViewIds.ll_bigscreen_container)))
    }

    @Test
    fun h5PageOpensWithTheAppBridge() {
        login()
        val url = server.baseUrl() + "/pay?orderNo=none"
        val web = start(Intent(app, WebActivity::class.java).putExtra("web_url", url).putExtra("title", "H5"),
            WebActivity::class.java).get()
        val webView = web.requireViewById<ViewGroup>(IdRes.web_container).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as AndroidInterface
        assertEquals(TokenStore.getAccessToken(), bridge.getUserData("token"))
        assertEquals(UserManager.getUserInfo()!!.userId, bridge.getUserData("userid"))
    }

    // ---------------- the rules they rest on ----------------

    @Test
    fun backInAnH5PageGoesToItsPreviousPageBeforeClosing() {
        val first = server.baseUrl() + "/pay?orderNo=none"
        val web = start(Intent(app, WebActivity::class.java).putExtra("web_url", first), WebActivity::class.java).get()
        val webView = web.requireViewById<ViewGroup>(IdRes.web_container).getChildAt(0) as WebView
        val second = server.baseUrl() + "/welfare"
        webView.loadUrl(second)
        listOf(first, second).forEach { shadowOf(webView).pushEntryToHistory(it) } // pages the engine has shown
        web.onBackPressedDispatcher.onBackPressed()
        assertFalse(web.isFinishing)
        assertEquals(first, webView.originalUrl)
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aWeChatLinkWithoutWeChatInstalledSaysSoAndKeepsThePage() {
        val web = start(Intent(app, WebActivity::class.java).putExtra("web_url", server.baseUrl() + "/pay"),
            WebActivity::class.java).get()
        val webView = web.requireViewById<ViewGroup>(IdRes.web_container).getChildAt(0) as WebView
        shadowOf(app).checkActivities(true)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("weixin://dl/business")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals("未安装微信或企业微信", ShadowToast.getTextOfLatestToast())
        assertFalse(web.isFinishing)
    }

    @Test
    fun signedOutTheVipTabOffersTheNewUserPointsInsteadOfABalance() {
        val main = vipTab()
        assertEquals("登录即送新人积分", main.text(ViewIds.tv_points_label))
        assertFalse(main.requireViewById<View>(ViewIds.tv_current_points).isShown)
    }

    @Test
    fun aPointsPurchaseCompletesOnlyWhenTheServerSaysStatusTwo() {
        login()
        val buy = start(BuyPointsActivity.createIntent(app, "game", "g1"), BuyPointsActivity::class.java).get()
        waitFor(30_000) { buy.requireViewById<View>(ViewIds.btn_pay).isEnabled }
        buy.requireViewById<View>(ViewIds.btn_pay).performClick()
        waitFor(30_000) { orderNo(buy, "orderNo") != null }
        val order = server.order(orderNo(buy, "orderNo"))
        order.status = 1 // the test alone marks the order; the stand-in never does
        waitFor(7_000)
        assertFalse(buy.isFinishing)
        order.status = 2
        waitFor(30_000) { buy.isFinishing }
        assertTrue(buy.isFinishing)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOrderTheServerRefusesShowsItsMessageAndGivesThePayButtonBack() {
        val buy = start(BuyPointsActivity.createIntent(app, "vip_tab", null), BuyPointsActivity::class.java).get()
        waitFor(30_000) { buy.requireViewById<View>(ViewIds.btn_pay).isEnabled }
        buy.requireViewById<View>(ViewIds.btn_pay).performClick() // not signed in
        waitFor(30_000) { buy.requireViewById<View>(ViewIds.btn_pay).isEnabled }
        assertTrue(buy.requireViewById<View>(ViewIds.btn_pay).isEnabled)
        assertEquals(null, orderNo(buy, "orderNo"))
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVipSubscriptionCompletesOnlyWhenTheServerSaysStatusTwo() {
        login()
        val vip = start(Intent(app, VipSubscribeActivity::class.java), VipSubscribeActivity::class.java).get()
        waitFor(30_000) { vip.text(ViewIds.tv_trial_offer_title).startsWith("¥") }
        vip.requireViewById<View>(ViewIds.btn_alipay).performClick()
        vip.requireViewById<View>(ViewIds.cl_offer_pill).performClick()
        waitFor(30_000) { orderNo(vip, "currentOrderNo") != null }
        val order = server.order(orderNo(vip, "currentOrderNo"))
        order.status = 1
        waitFor(7_000)
        assertFalse(vip.isFinishing)
        order.status = 2
        waitFor(30_000) { vip.isFinishing }
        assertTrue(vip.isFinishing)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theH5PagesPayResultIsCheckedWithTheServerOncePerOrder() {
        login()
        val web = start(Intent(app, WebActivity::class.java).putExtra("web_url", server.baseUrl() + "/pay"),
            WebActivity::class.java).get()
        val webView = web.requireViewById<ViewGroup>(IdRes.web_container).getChildAt(0) as WebView
        val bridge = shadowOf(webView).getJavascriptInterface("android") as AndroidInterface
        fun newOrder() = runBlocking {
            UserRepositoryIml(client, Dispatchers.IO).requestPay(
                JSONObject().put("type", "product").put("product_id", 1).put("position_id", 58)) {}.first().orderNumber
        }
        val asked = mutableSetOf<String>()
        fun payResult(no: String): String? {
            ShadowToast.reset()
            bridge.isPayOrderResult(JSONObject().put("order_no", no).toString())
            waitFor(if (no in asked) 10_000 else 30_000) { ShadowToast.shownToastCount() > 0 }
            asked += no
            return ShadowToast.getTextOfLatestToast()
        }
        val unpaid = newOrder()
        assertEquals("支付失败", payResult(unpaid))
        server.order(unpaid).status = 2
        assertEquals(null, payResult(unpaid)) // already checked: not asked again
        val paid = newOrder()
        server.order(paid).status = 2
        assertEquals("支付成功", payResult(paid))
    }
}
