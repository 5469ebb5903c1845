package com.braberio.watermelon.control.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.remote.ApiRepository
import app.network.di.NetworkModule
import app.privilio.PriviLioSdk
import app.settings.TokenStore
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.core.data.repository.LoginRepositoryIml
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor
import com.skydoves.sandwich.ApiResponse
import com.tencent.mmkv.MMKV
import host.Device
import host.ShadowDexFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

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
    private val client: ApiRepository by lazy {
        val okHttp = NetworkModule.provideOkHttpClient(
            NetworkModule.provideRequestIdInterceptor(),
            NetworkModule.provideHeaderInterceptor(TokenStore),
            TokenRefreshInterceptor(),
            NetworkModule.provideCorrelatedSummaryInterceptor()
        )
        NetworkModule.provideRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(okHttp)))
    }

    /** A signed-in player in game [gameId], as the detail page (game info) and the stream screen (video view) leave one. */
    private fun inGame(gameId: String = "1001") = runBlocking {
        val login = LoginRepositoryIml(client, Dispatchers.IO)
        login.getVerificationCode(phone, "") {}.first()
        TokenStore.setAccessToken(login.loginWithSmsCode(phone, server.lastSmsCode(phone), "") {}.first().accessToken!!)
        PriviLioSdk.gameBean = (client.getGameInfo(gameId, "zh") as ApiResponse.Success).data.data
        PriviLioSdk.createVideoView(app)
    }

    @Before
    fun setUp() = ShadowToast.reset()

    @After
    fun tearDown() {
        MMKV.defaultMMKV().clear().commit()
        TokenStore.clearTokens()
        server.account(phone).customInputs.clear()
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

        inGame("1002")
        activity = openKeyConfig()
        tap(activity, 1, IdResources.add_placeholder_layout)
        assertEquals("当前游戏没有官方键鼠配置", ShadowToast.getTextOfLatestToast())
        assertTrue(isAddCard(activity, 1))
        assertTrue(server.account(phone).customInputs.isEmpty())
    }

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInServer.start(0)
            System.setProperty("leplay.server", server.baseUrl())
            System.setProperty("leplay.logoutServer", server.logoutUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("leplay.server")
            System.clearProperty("leplay.logoutServer")
        }
    }
}
