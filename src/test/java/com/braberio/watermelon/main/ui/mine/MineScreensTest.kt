package com.braberio.watermelon.main.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.data.repository.UserRepositoryIml
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.ui.activity.message.AnnouncementDetailActivity
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity
import com.braberio.watermelon.main.ui.activity.message.SystemMessageAdapter
import com.braberio.watermelon.main.ui.activity.notice.NoticeCenterActivity
import host.Device
import host.ServerSession
import host.ShadowDexFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId

/** The Mine tab's screens, signed in against the stand-in server, each opened with the app's intent. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class], qualifiers = "w411dp-h891dp")
class MineScreensTest {
    private val phone = "13912345678"
    private lateinit var session: ServerSession
    private val server get() = session.server
    private val client get() = session.client
    private val device = Device()

    @Before
    fun setUp() {
        session = ServerSession.start()
    }

    @After
    fun tearDown() = session.stop()

    private fun signIn(phone: String = this.phone) = session.signIn(phone)

    /** Starts a game, plays it for some minutes and leaves it through the remote-logout service, as the game screens do. */
    private fun play(gameId: String, minutes: Long) = runBlocking {
        val json = "application/json".toMediaType()
        val start = Instant.now()
        server.setClock(Clock.fixed(start, ZoneId.systemDefault()))
        client.getGameSign(TokenStore.getAccessToken()!!, """{"gameID":"$gameId","clientType":"android"}""".toRequestBody(json))
        server.setClock(Clock.fixed(start.plus(Duration.ofMinutes(minutes)), ZoneId.systemDefault()))
        RetrofitUrlManager.getInstance().putDomain("LogoutRemote", server.logoutUrl())
        client.getLogoutRemote(
            """{"hostname":"${server.account(phone).userId}","token":"${TokenStore.getAccessToken()}","is_cloud_game":true}"""
                .toRequestBody(json)
        )
        server.setClock(Clock.systemDefaultZone())
        UserRepositoryIml(client, Dispatchers.IO).getUserInfo(TokenStore.getAccessToken()!!) {}.first()
    }

    private fun open(cls: Class<out Activity>, intent: Intent = Intent()): Activity {
        val from = device.current() ?: device.launch()
        from.startActivity(intent.setClass(from, cls))
        device.settle()
        return device.current()!!.also { assertEquals(cls, it.javaClass) }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 40) {
            if (done()) return
            device.waitMs(50)
        }
        throw AssertionError("not shown: $what\n" + device.describe())
    }

    private fun texts(v: View = device.current()!!.window.decorView): List<String> =
        if (!v.isShown) emptyList()
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun shown(text: String) = texts().any { it.contains(text) }

    /** Opens the home shell and taps the Mine tab. */
    private fun openMineTab(): Activity {
        open(MainActivity::class.java)
        device.waitMs(400)
        return device.tap("#navi_mine")
    }

    private fun text(id: String) = (device.find(id) as TextView).text.toString()

    @Test
    fun mineTabShowsTheProfileAndPointsFromTheServer() {
        signIn()
        server.account(phone).nickname = "Mina"
        openMineTab()
        waitFor("the profile") { shown("Mina") }
        assertEquals("ID: ${server.account(phone).userId}", text("#tv_user_id"))
        assertEquals("139****5678", text("#tv_user_phone"))
        assertEquals("60", text("#tv_points_val"))
        waitFor("the playable time") { Regex("(night|day)时段可玩:(120|60)小时").matches(text("#tv_dynamic_available_time")) }
    }

    @Test
    fun mineTabShowsWhenThePointsLapse() {
        signIn()
        server.account(phone).pointExpires = System.currentTimeMillis() + Duration.ofDays(10).plusHours(1).toMillis()
        openMineTab()
        waitFor("the expiry") { device.find("#tv_points_expire") != null }
        assertTrue(Regex("\\d+月\\d+日到期（剩余10天）").matches(text("#tv_points_expire")))
    }

    @Test
    fun mineTabOffersEachGameJustPlayedOnceToContinue() {
        signIn()
        play("1001", 5)
        play("1002", 2)
        play("1001", 3)
        openMineTab()
        waitFor("the games to continue") { (device.find("#recycler_view_new_play") as RecyclerView?)?.adapter?.itemCount == 2 }
    }

    @Test
    fun mineTabLinksOpenTheConsumptionDetailsNoticesAndRecentlyPlayed() {
        signIn()
        openMineTab()
        assertEquals(ConsumptionDetailsActivity::class.java, device.tap("#ll_view_details").javaClass)
        device.back()
        assertEquals(NoticeCenterActivity::class.java, device.tap("#iv_system_message").javaClass)
        device.back()
        assertEquals(RecentlyPlayedActivity::class.java, device.tap("#cl_continue_to_play").javaClass)
    }

    @Test
    fun mineTabAsksForLoginWhenSignedOut() {
        TokenStore.clearTokens()
        UserManager.clearUserInfo()
        val shown = openMineTab()
        assertEquals("com.braberio.watermelon.login.ui", shown.javaClass.packageName)
    }

    @Test
    fun recentlyPlayedListsTheGameJustPlayed() {
        signIn()
        play("1001", 5)
        open(RecentlyPlayedActivity::class.java)
        waitFor("Sky Runner") { shown("Sky Runner") }
        assertTrue(shown("累计时间：5分钟"))
        assertNull(device.find("#tv_empty"))
    }

    @Test
    fun consumptionDetailsListTheGiftAndThePlayedMinutesAndTheBalance() {
        signIn()
        play("1001", 5)
        open(ConsumptionDetailsActivity::class.java)
        waitFor("the new user gift") { shown("New user gift") }
        assertTrue(shown("+60 积分") && shown("-5 积分"))
        assertEquals("55", (device.find("#tv_remaining_value") as TextView).text.toString())
    }

    @Test
    fun messageCenterShowsTheServersMessages() {
        signIn()
        open(MessageCenterActivity::class.java)
        waitFor("the welcome message") { shown("Your account is ready.") }
        assertTrue(shown("Welcome"))
    }

    @Test
    fun messageCenterShowsTheTitleAndTextOfAMessageWithAPicture() {
        signIn()
        open(MessageCenterActivity::class.java)
        waitFor("the welcome message") { shown("Your account is ready.") }
        val message = SystemMessage("Weekend event", "Double points today.", "", 0, "", "", 1, "", "https://img.test/event.png",
            0, "", "", "", "", 0, 0, 0, "")
        ((device.find("#recycler_view_message") as RecyclerView).adapter as SystemMessageAdapter).submitList(listOf(message))
        waitFor("the message with a picture") { shown("Double points today.") }
        assertTrue(shown("Weekend event"))
    }

    @Test
    fun noticeCenterShowsTheNoticesAndMarksThemRead() {
        signIn()
        assertTrue(UserManager.userInfo!!.hasUnreadStationMessage)
        open(NoticeCenterActivity::class.java)
        waitFor("the welcome notice") { shown("Your account is ready.") }
        assertFalse(server.account(phone).hasUnread())
        assertFalse(UserManager.userInfo!!.hasUnreadStationMessage)
    }

    @Test
    fun announcementDetailShowsTheOpenedNotice() {
        val from = device.launch()
        AnnouncementDetailActivity.start(from, "Maintenance", "Servers restart at 02:00.", 1_700_000_000_000L, 2)
        device.settle()
        assertTrue(shown("Maintenance") && shown("Servers restart at 02:00.") && shown("维护通知"))
    }

    // ---- rules and error paths ----

    @Test
    fun mineTabMasksOnlyElevenDigitPhonesAndHidesAnExpiryThatIsNotSet() {
        signIn("1391234567")
        openMineTab()
        waitFor("the profile") { shown("ID: ${server.account("1391234567").userId}") }
        assertEquals("1391234567", text("#tv_user_phone"))
        assertNull(device.find("#tv_points_expire"))
    }

    @Test
    fun recentlyPlayedKeepsOneRowPerGameWithItsMinutesSummedNewestFirst() {
        signIn()
        play("1001", 5)
        play("1002", 2)
        play("1001", 3)
        open(RecentlyPlayedActivity::class.java)
        waitFor("both games") { shown("Sky Runner") && shown("Block Garden") }
        val names = texts().filter { it == "Sky Runner" || it == "Block Garden" }
        assertEquals(listOf("Sky Runner", "Block Garden"), names)
        assertTrue(shown("累计时间：8分钟") && shown("累计时间：2分钟"))
    }

    @Test
    fun recentlyPlayedWithNoGamesShowsTheEmptyText() {
        signIn()
        open(RecentlyPlayedActivity::class.java)
        waitFor("the list hidden") { device.find("#rv_recently_played") == null }
        assertTrue(device.find("#tv_empty").isShown)
    }

    @Test
    fun noticeCenterWithoutTheServerSaysTheNetworkFailed() {
        signIn()
        server.stop()
        open(NoticeCenterActivity::class.java)
        waitFor("the network error") { ShadowToast.getTextOfLatestToast() == "网络异常,请稍后再试" }
    }
}
