package com.braberio.watermelon.control

import android.app.Activity
import android.content.Intent
import app.nav.ControlNavigator
import com.braberio.watermelon.core.model.game.GameBean
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.privilio.PriviLioSdk
import com.blankj.utilcode.util.CacheDiskUtils
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment
import com.media.atkit.AtKit
import com.media.atkit.widgets.AnTongVideoView
import host.ServerSession
import host.ShadowDexFile
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The stream screen of the PriviLio backend: the stand-in stream, the balance rules and the status codes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class PriviLioActivityTest {
    private lateinit var session: ServerSession

    @Before
    fun setUp() {
        session = ServerSession.start().signIn()
        PriviLioSdk.init(RuntimeEnvironment.getApplication())
        // The balance rules below are those of a player whose billing periods were never read (the disk cache outlives a test)
        CacheDiskUtils.getInstance().remove("cache_point_billing")
    }

    @After
    fun tearDown() = session.stop()

    /** Opened as the detail page opens it: ControlNavigator.openControlPage, /control/privilio for result 888. */
    private fun launch(gameId: String): ActivityController<PriviLioActivity> {
        session.prepareGame(gameId)
        PriviLioSdk.gameBean = GameBean(gameID = gameId)
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        ControlNavigator.openControlPage(detail, PriviLioSdk.gameBean)
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(888, started.requestCode)
        val controller = Robolectric.buildActivity(PriviLioActivity::class.java, started.intent).setup()
        idle()
        return controller
    }

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }

    @Test
    fun startedGameShowsTheStreamFrameWithTheVirtualInput() {
        val activity = launch("1001").get()
        val videoView = PriviLioSdk.videoView!!
        assertTrue(PriviLioSdk.isConnected())
        assertEquals(activity.findViewById<View>(IdResources.hmcp_view)!!, videoView.parent)
        val frame = (videoView.getChildAt(0) as TextView).text.toString()
        assertTrue(frame, frame.startsWith("1001") && frame.contains("VIRTUAL_STICK_XBOX"))
        assertTrue(AtKit.isPlaying())
    }

    /** The stats timer ticks on its own thread; its numbers reach the panel on the main thread, and nothing crashes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: a view touched off its thread throws
    fun streamStatsReachThePanelWithoutACrash() {
        val uncaught = ArrayList<Throwable>()
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val activity = launch("1001").get()
            val end = System.currentTimeMillis() + 2_500 // the timer's first two ticks, in real time
            waitFor { System.currentTimeMillis() >= end }
            val stats = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "FPS", View.FIND_VIEWS_WITH_TEXT) }
            assertEquals(1, stats.size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler)
        }
        assertEquals("[]", uncaught.toString())
    }

    @Test
    fun lowBalanceShowsTheCountdownBanner() {
        session.server.account(session.phone).points = 0.5
        val activity = launch("1001").get()
        waitFor { activity.findViewById<View>(IdResources.view_remaining_game_duration_area)!!.visibility == View.VISIBLE }
        val banner = activity.findViewById<View>(IdResources.view_remaining_game_duration_area)!!
        assertEquals(View.VISIBLE, banner.visibility)
        idle(2_000)
        val text = activity.findViewById<TextView>(IdResources.remaining_game_duration)!!.text.toString()
        assertTrue(text, text.matches(Regex("0[67]:[0-5]\\d")))
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.mobileirdc_insufficient_balance_lock_view)!!.visibility)
    }

    @Test
    fun balanceUnderThreeMinutesLocksAndGetOffEndsWith994() {
        session.server.account(session.phone).points = 0.1
        val activity = launch("1001").get()
        waitFor { activity.findViewById<View>(IdResources.mobileirdc_insufficient_balance_lock_view)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdResources.mobileirdc_insufficient_balance_lock_view)!!.visibility)
        activity.findViewById<View>(IdResources.btn_get_off)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(994, shadowOf(activity).resultCode)
    }

    @Test
    fun countdownRunsOutAndForcesTheGetOff() {
        session.server.account(session.phone).points = 0.3
        val activity = launch("1001").get()
        waitFor { activity.findViewById<View>(IdResources.view_remaining_game_duration_area)!!.visibility == View.VISIBLE }
        idle(3 * 60_000L)
        assertFalse(activity.isFinishing)
        idle(61_000L)
        assertTrue(activity.isFinishing)
        assertEquals(994, shadowOf(activity).resultCode)
    }

    @Test
    fun fifteenMinutesLeftOnlyWarns() {
        session.server.account(session.phone).points = 1.1
        val activity = launch("1001").get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您目前剩余1.1积分 预计剩余游戏时间13分钟", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.view_remaining_game_duration_area)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(IdResources.mobileirdc_insufficient_balance_lock_view)!!.visibility)
    }

    @Test
    fun idleForFiveMinutesEndsWith993() {
        val activity = launch("1001").get()
        idle(299_000)
        assertTrue(!activity.isFinishing)
        idle(2_000)
        assertTrue(activity.isFinishing)
        assertEquals(993, shadowOf(activity).resultCode)
    }

    /** 下机 shows the settlement; confirmed, the session stops and the screen ends with 998. */
    @Test
    fun getOffConfirmedEndsWith998() {
        val activity = launch("1001").get()
        val getOff = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "下机", View.FIND_VIEWS_WITH_TEXT) }
        getOff.first().performClick()
        idle()
        val settlement = activity.supportFragmentManager.findFragmentByTag(OffMachineSettlementFragment.tag) as OffMachineSettlementFragment
        settlement.requireView().findViewById<View>(IdResources.confirm)!!.performClick()
        idle()
        assertFalse(AtKit.isPlaying())
        assertEquals(998, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unsignedStartEndsWith996() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PriviLioActivity::class.java).putExtra("game_id", "1001")
        PriviLioSdk.clearPending()
        val activity = Robolectric.buildActivity(PriviLioActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(996, shadowOf(activity).resultCode)
    }
}
