package com.braberio.watermelon.main.ui.welfare

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.core.model.activity.WelfareActivityItem
import com.braberio.watermelon.main.ui.activity.BindChannelActivity
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity
import com.braberio.watermelon.main.ui.checkin.CheckInActivity
import com.braberio.watermelon.main.ui.invite.InviteCodeActivity
import host.Device
import host.ServerSession
import host.ShadowDexFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Welfare jobs through their own screens against the stand-in server: check-in, invite code, redemption code,
 * channel code and the welfare centre's list; then the refusals each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class WelfareScreensTest {
    private val phone = "13800000021"
    private lateinit var session: ServerSession
    private val server get() = session.server
    private val device = Device()

    @Before
    fun setUp() {
        session = ServerSession.start()
    }

    @After
    fun tearDown() = session.stop()

    private fun signIn(phone: String) = session.signIn(phone)

    private fun open(screen: Class<out Activity>, extras: Intent.() -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        app.startActivity(Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(extras))
        return device.settle()
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            device.waitMs(100)
        }
        fail("timed out; screen:\n" + device.describe())
    }

    /** Taps button and returns the toast the screen then shows. */
    private fun tapForToast(button: String): String {
        val shown = ShadowToast.shownToastCount()
        device.tap(button)
        waitFor { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Types code into field and submits it. */
    private fun submit(field: String, code: String): String {
        device.type(field, code)
        return tapForToast("#btn_submit")
    }

    private fun points() = server.account(phone).points

    private fun openCheckIn() = open(CheckInActivity::class.java) {
        putExtra(CheckInActivity.EXTRA_ACTIVITY_ITEM, ActivityItem(1, "Daily check-in", "check_in", null, null, null, 0, 0, 1, null))
    }

    // ---- the jobs ----

    @Test
    fun checkInRaisesThePoints() {
        signIn(phone)
        val before = points()
        openCheckIn()
        assertEquals("签到成功！获得 10 分钟游戏时长", tapForToast("#btn_check_in"))
        assertEquals(before + 10, points(), 0.0)
    }

    @Test
    fun inviteCodeOfAnotherAccountIsTaken() {
        signIn("13800000022")
        val code = server.account("13800000022").inviteCode
        signIn(phone)
        val before = points()
        open(InviteCodeActivity::class.java)
        assertEquals("提交成功，获得30积分", submit("#et_invite_code", code))
        assertEquals(before + 30, points(), 0.0)
    }

    @Test
    fun redemptionCodeAddsItsPoints() {
        signIn(phone)
        val before = points()
        open(RedemptionCodeActivity::class.java)
        assertEquals("兑换成功，获得50积分", submit("#edit_redemption_code", "WELCOME50"))
        assertEquals(before + 50, points(), 0.0)
    }

    @Test
    fun channelCodeIsBound() {
        signIn(phone)
        open(BindChannelActivity::class.java)
        assertEquals("绑定成功", submit("#edit_channel_code", "CH100"))
        assertEquals("CH100", server.account(phone).channelCode)
    }

    @Test
    fun welfareCentreListsTheServersActivities() {
        signIn(phone)
        open(WelfareCenterActivity::class.java)
        waitFor { device.find("Daily check-in") != null }
    }

    // ---- rules and error paths ----

    @Test
    fun welfareTaskIsOfferedAgainOnceItsCountdownEnds() {
        signIn(phone)
        open(WelfareCenterActivity::class.java)
        waitFor { device.find("Daily check-in") != null }
        val cooling = WelfareActivityItem("daily_share", "Share a game", nextAvailableTime = System.currentTimeMillis() + 1000)
        ((device.find("#recycler_view") as RecyclerView).adapter as WelfareAdapter).submitList(listOf(cooling))
        device.waitMs(100)
        assertEquals("00:00:01", (device.find("#btn_task_view") as TextView).text.toString())
        Thread.sleep(1100)
        device.waitMs(1200)
        assertEquals("去完成", (device.find("#btn_task_view") as TextView).text.toString())
    }

    @Test
    fun welfareCentreThatCannotLoadSaysSo() {
        open(WelfareCenterActivity::class.java)
        waitFor { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun secondCheckInTheSameDayIsRefused() {
        signIn(phone)
        openCheckIn()
        tapForToast("#btn_check_in")
        val button = device.find("#btn_check_in") as TextView
        waitFor { button.text.startsWith("今日已签到") }
        assertFalse(button.isEnabled)
        val after = points()
        device.tap("#btn_check_in")
        device.waitMs(1000)
        assertEquals(after, points(), 0.0)
        assertEquals(1, server.account(phone).checkIns.size)
    }

    @Test
    fun unknownAndEmptyInviteCodesAreRefused() {
        signIn(phone)
        open(InviteCodeActivity::class.java)
        assertEquals("邀请码无效", submit("#et_invite_code", "ZZZZ"))
        assertEquals("请输入口令卡或邀请码", submit("#et_invite_code", " "))
        assertEquals("请输入4位数字的邀请码", submit("#et_invite_code", "12345"))
        assertEquals(null, server.account(phone).invitedBy)
    }

    @Test
    fun unknownAndEmptyRedemptionCodesAreRefused() {
        signIn(phone)
        val before = points()
        open(RedemptionCodeActivity::class.java)
        assertEquals("兑换码无效", submit("#edit_redemption_code", "NOSUCHCODE"))
        assertEquals("兑换码不能为空", submit("#edit_redemption_code", ""))
        assertEquals(before, points(), 0.0)
    }

    @Test
    fun unknownAndEmptyChannelCodesAreRefused() {
        signIn(phone)
        open(BindChannelActivity::class.java)
        assertEquals("渠道码无效", submit("#edit_channel_code", "NOSUCH"))
        assertEquals("渠道码不能为空", submit("#edit_channel_code", "  "))
        assertEquals("", server.account(phone).channelCode)
    }
}
