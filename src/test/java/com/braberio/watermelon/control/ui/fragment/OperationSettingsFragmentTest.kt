package com.braberio.watermelon.control.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privilio.PriviLioSdk
import app.settings.KeyboardIconSetting
import app.settings.MouseSensitivitySetting
import app.settings.ScreenSettings
import app.settings.TouchFeedbackSetting
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity
import com.media.atkit.beans.VirtualOperateType
import com.skydoves.sandwich.ApiResponse
import com.tencent.mmkv.MMKV
import host.ServerSession
import host.ShadowDexFile
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** The in-game settings menu opened from the stream screen's panel: its tabs, restart and leave. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class OperationSettingsFragmentTest {
    private lateinit var session: ServerSession
    private lateinit var activity: PriviLioActivity

    @Before
    fun setUp() {
        session = ServerSession.start().signIn()
        PriviLioSdk.init(RuntimeEnvironment.getApplication())
        session.prepareGame("1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), PriviLioActivity::class.java).putExtra("game_id", "1001")
        activity = Robolectric.buildActivity(PriviLioActivity::class.java, intent).setup().get()
        idle()
    }

    @After
    fun tearDown() = session.stop()

    private fun idle() {
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    private fun frame() = (PriviLioSdk.videoView!!.getChildAt(0) as TextView).text.toString()

    /** Opens the menu from the panel and shows tab [tab] (0 operation, 1 screen, 2 other). */
    private fun openMenu(tab: Int): View {
        activity.window.decorView.withText("设置").performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag(OperationSettingsFragment::class.java.simpleName)!!
        val root = menu.requireView()
        root.findViewById<RecyclerView>(IdResources.operation_settings_list)!!
            .findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
        idle()
        return root
    }

    private fun View.row(listId: Int, position: Int): View =
        findViewById<RecyclerView>(listId)!!.findViewHolderForAdapterPosition(position)!!.itemView

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** Opens the key configuration from the operation tab's custom mode; [use] taps in it, then its result comes back. */
    private fun inKeyConfig(tab: View, list: Int = IdResources.keyboard_config_list, position: Int = 1, use: (card: () -> View?) -> Unit) {
        tab.row(IdResources.game_operation_mode_list, 2).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val config = Robolectric.buildActivity(MoreKeysConfigActivity::class.java, intent).setup().get()
        val card = { config.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position)?.itemView }
        waitFor { card() != null }
        use(card)
        if (!config.isFinishing) config.findViewById<View>(IdResources.btn_close)!!.performClick()
        shadowOf(activity).receiveResult(intent, shadowOf(config).resultCode, shadowOf(config).resultIntent)
        idle()
    }

    @Test
    fun layoutAddedInTheKeyConfigComesBackFromTheServerAndChoosingItSetsTheStream() {
        PriviLioSdk.gameBean = runBlocking { (session.client.getGameInfo("1001", "zh") as ApiResponse.Success).data.data }
        val custom = { session.server.account(session.phone).customInputs["1001/keyboard"] }
        val root = openMenu(0)
        inKeyConfig(root) { card ->
            card()!!.findViewById<View>(IdResources.add_placeholder_layout)!!.performClick()
            waitFor { custom() != null }
        }
        assertEquals(2, MMKV.defaultMMKV().decodeInt("last_key_kind", -1))
        root.row(IdResources.game_operation_mode_list, 1).performClick()
        assertTrue(frame(), frame().contains("VIRTUAL_STICK_XBOX"))

        MMKV.defaultMMKV().remove("custom_keyboard_config_1001")
        inKeyConfig(root) { card ->
            waitFor { card()!!.findViewById<View>(IdResources.add_placeholder_layout)!!.visibility != View.VISIBLE }
            card()!!.findViewById<View>(IdResources.btn_use)!!.performClick()
        }
        assertTrue(frame(), frame().contains("VIRTUAL_KEYBOARD"))
    }

    @Test
    fun gamepadLayoutCreatedInTheKeyConfigIsInUseAtOnceAndStaysChosenAfterClosing() {
        PriviLioSdk.gameBean = runBlocking { (session.client.getGameInfo("1002", "zh") as ApiResponse.Success).data.data }
        val inUse = { card: () -> View? -> card()?.findViewById<View>(IdResources.tv_in_use)?.visibility == View.VISIBLE }
        val root = openMenu(0)
        inKeyConfig(root, IdResources.gamepad_config_list, 2) { card ->
            card()!!.findViewById<View>(IdResources.add_placeholder_layout)!!.performClick()
            waitFor { inUse(card) }
        }
        assertEquals(3, MMKV.defaultMMKV().decodeInt("last_key_kind", -1))
        assertEquals(2, MMKV.defaultMMKV().decodeInt("last_gamepad_index", -1))
        assertTrue(frame(), frame().contains("VIRTUAL_STICK_XBOX"))
        inKeyConfig(root, IdResources.gamepad_config_list, 2) { card -> waitFor { inUse(card) } }
    }

    @Test
    fun clarityChosenInTheScreenTabSwitchesTheStreamAndIsKept() {
        val root = openMenu(1)
        root.row(IdResources.definition_mode_list, 3).performClick()
        assertEquals(8000, ScreenSettings.getScreenClarity())
        assertTrue(frame(), frame().contains("L1"))
        root.findViewById<View>(IdResources.setting_close)!!.performClick()
        idle()
        val again = openMenu(1)
        assertTrue(again.row(IdResources.definition_mode_list, 3).isSelected)
        assertFalse(again.row(IdResources.definition_mode_list, 0).isSelected)
    }

    @Test
    fun everyClarityIsOpenToAllSoNoVipBadgeShows() {
        val root = openMenu(1)
        for (position in 0..3) {
            assertEquals(View.GONE, root.row(IdResources.definition_mode_list, position)
                .findViewById<View>(IdResources.setting_vip_state)!!.visibility)
        }
    }

    @Test
    fun operationTabSetsMouseModeSensitivityVibrationAndGamepad() {
        val root = openMenu(0)
        root.row(IdResources.equipment_operation_mode_list, 1).performClick()
        idle()
        assertTrue(frame(), frame().contains("TOUCH_MODE_MOUSE"))
        val seekBar = root.findViewById<SeekBar>(IdResources.mouse_sensitivity_adjust)!!
        seekBar.progress = 35
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(35, MouseSensitivitySetting.getMouseSensitivityGear())
        root.findViewById<CompoundButton>(IdResources.vibration_switch)!!.isChecked = true
        assertTrue(TouchFeedbackSetting.isTouchFeedbackEnabled())
        root.row(IdResources.game_operation_mode_list, 1).performClick()
        idle()
        assertTrue(frame(), frame().contains("VIRTUAL_STICK_XBOX"))
    }

    @Test
    fun hideKeysSwitchHidesAndShowsTheStreamsGamepad() {
        val root = openMenu(0)
        root.row(IdResources.game_operation_mode_list, 1).performClick()
        val hide = root.findViewById<CompoundButton>(IdResources.hide_keyboard_switch)!!
        hide.isChecked = true
        assertEquals(VirtualOperateType.NONE, PriviLioSdk.videoView!!.virtualDeviceType)
        hide.isChecked = false
        assertEquals(VirtualOperateType.VIRTUAL_STICK_XBOX, PriviLioSdk.videoView!!.virtualDeviceType)
    }

    @Test
    fun otherTabKeepsTheKeyboardIconChoice() {
        val root = openMenu(2)
        val iconSwitch = root.findViewById<CompoundButton>(IdResources.switch_keyboard_icon)!!
        iconSwitch.isChecked = !iconSwitch.isChecked
        assertEquals(iconSwitch.isChecked, KeyboardIconSetting.isKeyboardIconShown())
    }

    @Test
    fun leaveShowsTheSettlementAndConfirmStopsTheStream() {
        session.server.account(session.phone).points = 42.5
        val root = openMenu(0)
        root.findViewById<View>(IdResources.btn_leave_game)!!.performClick()
        idle()
        val settlement = activity.supportFragmentManager.findFragmentByTag(OffMachineSettlementFragment.tag)!!.requireView()
        assertEquals("本次使用时长：1分钟", settlement.findViewById<TextView>(IdResources.tv_use_duration)!!.text.toString())
        assertEquals("当前剩余积分：42.5积分", settlement.findViewById<TextView>(IdResources.tv_remaining_points)!!.text.toString())
        settlement.findViewById<View>(IdResources.confirm)!!.performClick()
        idle()
        assertFalse(PriviLioSdk.isConnected())
    }
}
