package com.braberio.watermelon.control.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privilio.PriviLioSdk
import app.resource.StringResources
import app.settings.TokenStore
import com.blankj.utilcode.util.PathUtils
import com.braberio.watermelon.control.IdResources
import com.skydoves.sandwich.ApiResponse
import com.tencent.mmkv.MMKV
import host.Device
import host.ServerSession
import host.ShadowDexFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The key-layout screens against the stand-in server: the key configuration opened from the in-game settings (add,
 * save, select, delete a custom layout), then the rules and error paths those jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class KeyLayoutsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val device = Device()
    private val phone = "13800000091"

    /** A signed-in player in game [gameId], as the detail page (game info) and the stream screen (video view) leave one. */
    private fun inGame(gameId: String = "1001") = runBlocking {
        session.signIn(phone)
        PriviLioSdk.gameBean = (session.client.getGameInfo(gameId, "zh") as ApiResponse.Success).data.data
        PriviLioSdk.createVideoView(app)
    }

    @Before
    fun setUp() = ShadowToast.reset()

    @After
    fun tearDown() {
        MMKV.defaultMMKV().clear().commit()
        TokenStore.clearTokens()
        server.account(phone)?.customInputs?.clear()
        PriviLioSdk.gameBean = null
        PriviLioSdk.destroy()
    }

    /** The key configuration as the in-game operation settings open it (keyboard layouts in use). */
    private fun openKeyConfig(): Activity {
        app.startActivity(Intent(app, MoreKeysConfigActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("current_key_kind", 0).putExtra("selected_gamepad_index", -1))
        return device.settle().also { await { keyboardCard(it, 1) != null } }
    }

    private fun keyboardCard(activity: Activity, position: Int): View? =
        activity.findViewById<RecyclerView>(IdResources.keyboard_config_list)!!.findViewHolderForAdapterPosition(position)?.itemView

    private fun tap(activity: Activity, position: Int, id: Int) {
        keyboardCard(activity, position)!!.findViewById<View>(id)!!.performClick()
        device.settle()
    }

    private fun cardName(activity: Activity, position: Int) =
        keyboardCard(activity, position)!!.findViewById<TextView>(IdResources.tv_config_name)!!.text.toString()

    private fun isAddCard(activity: Activity, position: Int) =
        keyboardCard(activity, position)!!.findViewById<View>(IdResources.add_placeholder_layout)!!.visibility == View.VISIBLE

    private fun serverLayout(): String? = server.account(phone).customInputs["1001/keyboard"]

    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            device.waitMs(100)
        }
        assertTrue(device.describe(), done())
    }

    /** Adds a keyboard layout from the add card (the stand-in editor saves the official layout back as the custom one). */
    private fun addLayout(activity: Activity) {
        tap(activity, 1, IdResources.add_placeholder_layout)
        await { serverLayout() != null }
    }

    @Test
    fun keyConfigShowsTheOfficialLayoutAndAnAddCard() {
        inGame()
        val activity = openKeyConfig()
        assertEquals("Sky Runner键鼠按键", cardName(activity, 0))
        assertTrue(isAddCard(activity, 1))
    }

    @Test
    fun addedLayoutIsSavedAndComesBackFromTheServer() {
        inGame()
        var activity = openKeyConfig()
        addLayout(activity)
        assertEquals(PriviLioSdk.gameBean!!.keyboard, serverLayout())
        assertEquals("自定义键鼠配置", cardName(activity, 1))
        assertEquals(View.VISIBLE, keyboardCard(activity, 1)!!.findViewById<View>(IdResources.tv_in_use)!!.visibility)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("result_key_kind", -1))

        activity.finish()
        device.settle()
        MMKV.defaultMMKV().remove("custom_keyboard_config_1001")
        activity = openKeyConfig()
        await { !isAddCard(activity, 1) }
        assertEquals("自定义键鼠配置", cardName(activity, 1))
    }

    @Test
    fun selectingTheCustomLayoutReturnsItToTheGame() {
        inGame()
        var activity = openKeyConfig()
        addLayout(activity)
        activity.finish()
        device.settle()
        activity = openKeyConfig()
        tap(activity, 1, IdResources.btn_use)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(2, result.getIntExtra("result_key_kind", -1))
        assertEquals(serverLayout(), result.getStringExtra("result_keyboard_config"))
    }

    @Test
    fun deletingTheLayoutRemovesItFromTheServer() {
        inGame()
        val activity = openKeyConfig()
        addLayout(activity)
        tap(activity, 1, IdResources.btn_delete)
        await { serverLayout() == null }
        assertTrue(isAddCard(activity, 1))
        val result = shadowOf(activity).resultIntent
        assertEquals(0, result.getIntExtra("result_key_kind", -1))
        assertEquals(PriviLioSdk.gameBean!!.keyboard, result.getStringExtra("result_keyboard_config"))
    }

    // ---- rules and error paths ----

    @Test
    fun deleteTheServerRefusesClearsTheLocalCopyAndTheServerCopyComesBack() {
        inGame()
        var activity = openKeyConfig()
        addLayout(activity)
        TokenStore.clearTokens()
        tap(activity, 1, IdResources.btn_delete)
        device.waitMs(500)
        assertTrue(isAddCard(activity, 1))
        assertNull(MMKV.defaultMMKV().decodeString("custom_keyboard_config_1001", null))
        assertTrue(serverLayout() != null)

        activity.finish()
        device.settle()
        inGame()
        activity = openKeyConfig()
        await { !isAddCard(activity, 1) }
    }

    @Test
    fun withoutTheGameViewOrAnOfficialLayoutNothingIsAdded() {
        inGame()
        PriviLioSdk.destroy()
        var activity = openKeyConfig()
        tap(activity, 1, IdResources.add_placeholder_layout)
        assertEquals("游戏视图未初始化", ShadowToast.getTextOfLatestToast())
        activity.finish()
        device.settle()

        inGame("1003")
        activity = openKeyConfig()
        tap(activity, 1, IdResources.add_placeholder_layout)
        assertEquals("当前游戏没有官方键鼠配置", ShadowToast.getTextOfLatestToast())
        assertTrue(isAddCard(activity, 1))
        assertTrue(server.account(phone).customInputs.isEmpty())
    }

    // ---- layouts shared by category: select, edit, save on the device or upload ----

    /** The editor as the select screen opens it for a layout (route /control/keyboard_edit with its two strings). */
    private fun openEditor(name: String): Activity {
        app.startActivity(Intent(app, KeyboardEditActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("keyboard", "[{\"key\":\"W\"}]").putExtra("keyboard_name", name))
        device.settle()
        device.tap("保存")
        await { device.find("#layout_edit_category_name")?.let { (it as TextView).text == "Shooter" } == true }
        return device.current()
    }

    private fun openSelect(): Activity {
        app.startActivity(Intent(app, KeyboardSelectActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return device.settle()
    }

    /** Where the save dialog keeps layouts (blankj's app files path, as the dialog reads it). */
    private fun savedFile(name: String) = java.io.File(PathUtils.getInternalAppFilesPath(), "customKeyboard/$name")

    @Test
    fun keyboardSelectShowsTheCategoriesAndTheLayoutsOfTheFirst() {
        openSelect()
        await { device.find("WASD move") != null }
        assertTrue(device.find("Shooter") != null && device.find("Racing") != null)
        assertNull(device.find("Arrows drive"))
    }

    @Test
    fun layoutSavedFromTheEditorIsKeptOnTheDevice() {
        openEditor("WASD move")
        assertEquals("WASD move", (device.find("#edit_keyboard_name") as TextView).text.toString())
        device.type("#edit_keyboard_name", "My WASD")
        device.tap("#tv_define")
        assertEquals("测试占用，请勿使用！！", savedFile("My WASD").readText())
        assertEquals(app.getString(StringResources.save_success), ShadowToast.getTextOfLatestToast())
        assertNull(device.find("#tv_define"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts of a phone's height, so the dialog leaves its list room for both rows
    fun savedLayoutsAreListedNewestFirstToPickOrDelete() {
        for (name in listOf("Old pad", "New pad")) {
            openEditor(name)
            device.tap("#tv_define")
            savedFile(name).setLastModified(if (name == "Old pad") 1_000_000_000_000 else 1_900_000_000_000)
        }
        openEditor("")
        val list = device.find("#recycler_view_keyboard") as RecyclerView
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(IdResources.tv_keyboard_name)!!.text.toString() }
        assertEquals(listOf("New pad", "Old pad"), names.filter { it.endsWith(" pad") })
        device.tap("Old pad")
        assertEquals("Old pad", (device.find("#edit_keyboard_name") as TextView).text.toString())
        device.find("New pad")!!.let { (it.parent as View).performLongClick() }
        device.settle()
        assertTrue(!savedFile("New pad").exists() && device.find("New pad") == null)
    }

    @Test
    fun layoutUploadedFromTheEditorComesBackInTheSelectList() {
        inGame()
        val editor = openEditor("WASD move")
        device.type("#edit_keyboard_name", "Team WASD")
        device.tap("#tv_upload")
        await { device.find("#tv_upload") == null }
        assertEquals(app.getString(StringResources.upload_success), ShadowToast.getTextOfLatestToast())
        editor.finish()
        openSelect()
        await { device.find("Team WASD") != null }
    }

    @Test
    fun emptyLayoutNameIsRefused() {
        inGame()
        openEditor("")
        val saved = savedFile("").list()?.toSet()
        device.tap("#tv_define")
        assertEquals(app.getString(StringResources.input_config_name), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        device.tap("#tv_upload")
        device.waitMs(300)
        assertEquals(app.getString(StringResources.input_config_name), ShadowToast.getTextOfLatestToast())
        assertEquals(saved, savedFile("").list()?.toSet())
        assertTrue(device.find("#tv_upload") != null)
    }

    @Test
    fun uploadTheServerRefusesKeepsTheDialogOpen() {
        openEditor("Solo WASD")
        device.tap("#tv_upload")
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(StringResources.upload_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(device.find("#tv_upload") != null)
        openSelect()
        await { device.find("WASD move") != null }
        assertNull(device.find("Solo WASD"))
    }

    companion object {
        private lateinit var session: ServerSession
        private val server get() = session.server

        @JvmStatic
        @BeforeClass
        fun startServer() {
            session = ServerSession.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = session.stop()
    }
}
