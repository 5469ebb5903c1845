package com.braberio.watermelon.control

import android.app.Activity
import app.nav.ControlNavigator
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.privilio.PriviLioSdk
import com.blankj.utilcode.util.CacheDiskUtils
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.model.game.GameBean
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.queue.model.QueueState
import com.braberio.watermelon.core.database.LePlayDatabase
import host.ServerSession
import host.ShadowDexFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-game screen of the KaoPuYun machine (/control/kaopuyun): panel, settlement, stop reasons, reconnect tips. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class KaoPuYunActivityTest {
    private lateinit var session: ServerSession

    @Before
    fun setUp() {
        session = ServerSession.start().signIn()
        session.prepareGame("1001")
        PriviLioSdk.gameBean = GameBean(gameID = "1001", name = "Stand-in game")
        // The dispatch has given a machine: its connection state is in the app's database.
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), LePlayDatabase::class.java, "leplay.db")
            .allowMainThreadQueries().build().queueInfoHolder().queueState = QueueState()
    }

    @After
    fun tearDown() = session.stop()

    /** Opened as the detail page opens it once the machine is connected: ControlNavigator.openKaopuyun. */
    private fun launch(): KaoPuYunActivity {
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        ControlNavigator.openKaopuyun(detail)
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(888, started.requestCode)
        val activity = Robolectric.buildActivity(KaoPuYunActivity::class.java, started.intent).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun KaoPuYunActivity.text(label: String): View =
        window.decorView.findViewsWithTextCompat(label) ?: error("no view with text $label")

    private fun View.findViewsWithTextCompat(label: String): View? {
        val out = ArrayList<View>()
        findViewsWithText(out, label, View.FIND_VIEWS_WITH_TEXT)
        return out.firstOrNull()
    }

    @Test
    fun startedGameShowsThePanelOverTheGame() {
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertNotNull(activity.supportFragmentManager.findFragmentById(IdResources.fragment_container_view))
        assertEquals(View.VISIBLE, activity.text("设置").visibility)
        assertEquals(View.VISIBLE, activity.text("下机").visibility)
        assertEquals("1001", ViewModelProvider(activity)[KaoPuYunActivityViewModel::class.java].getGameLive().value?.ID?.toString())
    }

    @Test
    fun getOffShowsTheSettlementAndConfirmEndsWith998() {
        session.server.account(session.phone).points = 42.5
        val activity = launch()
        activity.text("下机").performClick()
        idle()
        val settlement = activity.supportFragmentManager.findFragmentByTag(OffMachineSettlementFragment.tag) as OffMachineSettlementFragment
        val root = settlement.requireView()
        assertEquals("本次使用时长：1分钟", root.findViewById<TextView>(IdResources.tv_use_duration)!!.text.toString())
        assertEquals("当前剩余积分：42.5积分", root.findViewById<TextView>(IdResources.tv_remaining_points)!!.text.toString())
        root.findViewById<View>(IdResources.confirm)!!.performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(998, shadowOf(activity).resultCode)
    }

    @Test
    fun settlementEstimatesByTheServersBillingPeriods() {
        session.loadBilling()
        val activity = launch()
        activity.text("下机").performClick()
        idle()
        val root = activity.supportFragmentManager.findFragmentByTag(OffMachineSettlementFragment.tag)!!.requireView()
        assertEquals("时段积分扣除：\nnight（00:00-08:00）：每小时消耗0.5积分\nday（08:00-24:00）：每小时消耗1积分",
            root.findViewById<TextView>(IdResources.tv_period_points)!!.text.toString())
        // One minute at the night rate (0.5 an hour) or at the day rate (1 an hour).
        val estimate = root.findViewById<TextView>(IdResources.tv_estimated_points)!!.text.toString()
        assertTrue(estimate, estimate == "预计扣除积分：0.01积分" || estimate == "预计扣除积分：0.02积分")
    }

    @Test
    fun lowBalanceShowsTheCountdownBanner() {
        CacheDiskUtils.getInstance().remove("cache_point_billing") // no billing periods read: 5 points an hour
        session.server.account(session.phone).points = 0.5
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdResources.view_remaining_game_duration_area)!!.visibility)
        val text = activity.findViewById<TextView>(IdResources.remaining_game_duration)!!.text.toString()
        assertTrue(text, text.matches(Regex("0[67]:[0-5]\\d")))
    }

    @Test
    fun payStopOpensRechargeAndEndsWith1000() {
        val activity = launch()
        val viewModel = ViewModelProvider(activity)[KaoPuYunActivityViewModel::class.java]
        viewModel.postStopGameEvent("event_pay")
        viewModel.setHangupState(true)
        assertTrue(activity.isFinishing)
        assertEquals(1000, shadowOf(activity).resultCode)
    }

    @Test
    fun machineListFailureShowsReconnectTipsAndCancelEndsWith996() {
        session.server.stop()
        val activity = launch()
        val tips = activity.window.decorView.findViewById<TextView>(IdResources.tv_tips)
        assertEquals("游戏加载失败，请重新连接", tips!!.text.toString())
        activity.window.decorView.findViewById<View>(IdResources.btn_cancel)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(996, shadowOf(activity).resultCode)
    }
}
