package com.braberio.watermelon.main.ui.setting

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import app.settings.LanguageManager
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationInfoActivity
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivity
import com.braberio.watermelon.main.ui.setting.language.LanguageSettingActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountDeleteActivity
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity
import com.tencent.mmkv.MMKV
import host.Device
import host.ServerSession
import host.ShadowDexFile
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The settings and account jobs through their own screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class SettingsTest {
    companion object {
        private lateinit var session: ServerSession
        private val server get() = session.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            session = ServerSession.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = session.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val device = Device()

    @After
    fun forget() {
        TokenStore.clearTokens()
        UserManager.clearUserInfo()
        MMKV.defaultMMKV().removeValuesForKeys(arrayOf("app_language", "app_language_manual", "key_personalized", "auth_dialog_show"))
    }

    private fun signIn(phone: String) = session.signIn(phone)

    private fun start(screen: Class<*>) {
        app.startActivity(Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            device.waitMs(100)
        }
        assertTrue(device.describe(), done())
    }

    private fun text(target: String) = (device.find(target) as TextView?)?.text?.toString() // null until the screen is laid out

    // ---- one per job ----

    @Test
    fun languageSwitchShowsTheScreensInItFromTheNextStart() {
        start(LanguageSettingActivity::class.java)
        // The switch then goes home through MainServiceProvider, which ARouter finds once the main
        // route group is assembled (ARouter$$Root$$main); until then that last step throws.
        runCatching { device.tap("Tiếng Việt") }
        assertEquals("vi", LanguageManager.getCurrentLanguageCode(app))
        start(LanguageSettingActivity::class.java)
        assertEquals("Ngôn ngữ", text("#toolbar_title"))
        start(SystemSettingActivity::class.java)
        assertEquals("Đăng xuất", text("#btn_logout"))
        assertNotNull(device.find("Thỏa thuận người dùng"))
    }

    @Test
    fun logoutGoesBackToTheLoginScreen() {
        signIn("13800000061")
        start(SystemSettingActivity::class.java)
        device.tap("#btn_logout")
        await { device.current()?.javaClass?.name == "com.braberio.watermelon.login.ui.PhoneLoginActivity" }
        assertNull(UserManager.getAccessToken())
    }

    @Test
    fun personalisedRecommendationSwitchIsKept() {
        start(PersonalizedContentRecommendationActivity::class.java)
        assertFalse((device.find("#personalized_switch") as CompoundButton).isChecked)
        device.tap("#personalized_switch")
        device.back()
        start(PersonalizedContentRecommendationActivity::class.java)
        assertTrue((device.find("#personalized_switch") as CompoundButton).isChecked)
    }

    @Test
    fun realNameVerificationPassesWithAValidId() {
        signIn("13800000021")
        start(AuthenticationActivity::class.java)
        device.type("#authentication_input_name_et", "张三")
        device.type("#authentication_input_card_et", "11010519491231002X")
        device.tap("#authentication_submit_cd")
        await { device.find("#dialog_authentication_result_cd") != null }
        device.tap("#dialog_authentication_result_cd")
        await { device.current() is AuthenticationInfoActivity }
        assertEquals("110***********002X", text("#authentication_info_card_tv"))
        assertEquals("张三", server.account("13800000021").realName)
    }

    @Test
    fun verificationPromptOpensTheVerificationScreen() {
        start(PersonalizedContentRecommendationActivity::class.java)
        AuthenticationDialog.show(device.current()) {}
        device.settle()
        assertNotNull(MMKV.defaultMMKV().decodeString("auth_dialog_show"))
        device.tap("#dialog_authentication_right_cd")
        await { device.current() is AuthenticationActivity }
    }

    @Test
    fun changingTheVerifiedInfoFirstChecksAnSmsCode() {
        signIn("13800000023")
        start(AuthenticationInfoActivity::class.java)
        device.tap("#authentication_update_info_tv")
        assertEquals("138****0023", text("#authentication_update_phone_tv"))
        device.tap("#authentication_phone_get_tv")
        await { server.lastSmsCode("13800000023") != null }
        device.type("#authentication_update_name_et", server.lastSmsCode("13800000023"))
        device.tap("#authentication_phone_next_tv")
        await { device.current() is AuthenticationActivity }
    }

    @Test
    fun cancellationIsSubmittedThenWithdrawn() {
        signIn("13800000031")
        start(AccountCancelActivity::class.java)
        device.tap("#confirm_cancel_account")
        await { device.current() is AccountCancelResultActivity }
        assertTrue(server.account("13800000031").cancelPending)
        device.tap("#withdrawal_of_application")
        await { device.current() !is AccountCancelResultActivity }
        assertFalse(server.account("13800000031").cancelPending)
    }

    @Test
    fun deletedAccountIsGoneAndTheLoginScreenOpens() {
        signIn("13800000041")
        start(DeleteUserActivity::class.java)
        device.tap("#btn_confirm")
        await { device.current()?.javaClass?.name?.startsWith("com.braberio.watermelon.login.") == true }
        assertNull(server.account("13800000041"))
        assertNull(UserManager.getAccessToken())
    }

    @Test
    fun aboutUsShowsTheContactInfo() {
        signIn("13800000051")
        start(AboutUsActivity::class.java)
        await { text("#tv_qq") == "QQ: 10000" }
        assertEquals("WeChat: standin", text("#tv_wx"))
        assertEquals("Tel: 000-0000", text("#tv_phone"))
    }

    // ---- rules and error paths ----

    @Test
    fun pickingTheLanguageInUseChangesNothing() {
        start(LanguageSettingActivity::class.java)
        device.tap("English")
        assertEquals("This language is already in use", ShadowToast.getTextOfLatestToast())
        assertTrue(device.current() is LanguageSettingActivity)
    }

    @Test
    fun invalidIdIsRefused() {
        signIn("13800000022")
        start(AuthenticationActivity::class.java)
        device.type("#authentication_input_name_et", "张三")
        assertFalse(device.find("#authentication_submit_cd").isEnabled)
        device.type("#authentication_input_card_et", "110105194912310021")
        device.tap("#authentication_submit_cd")
        await { ShadowToast.getTextOfLatestToast() == "实名信息不正确" }
        assertTrue(device.current() is AuthenticationActivity)
        assertEquals("", server.account("13800000022").realName)
    }

    @Test
    fun wrongSmsCodeKeepsTheVerificationStep() {
        signIn("13800000024")
        start(AuthenticationPhoneActivity::class.java)
        device.tap("#authentication_phone_get_tv")
        await { server.lastSmsCode("13800000024") != null }
        device.type("#authentication_update_name_et", if (server.lastSmsCode("13800000024") == "000000") "111111" else "000000")
        device.tap("#authentication_phone_next_tv")
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(device.current() is AuthenticationPhoneActivity)
    }

    @Test
    fun accountDeleteAsksForTheAgreementFirst() {
        signIn("13800000042")
        start(AccountDeleteActivity::class.java)
        device.tap("#btn_confirm")
        assertEquals("Account delete check agreement", ShadowToast.getTextOfLatestToast())
        assertNotNull(server.account("13800000042"))
        device.tap("#checkbox_agreement")
        device.tap("#btn_confirm")
        await { server.account("13800000042") == null }
        await { UserManager.getAccessToken() == null }
    }

    @Test
    fun aboutUsWithoutSignInSaysTheSessionEnded() {
        start(AboutUsActivity::class.java)
        await { ShadowToast.getTextOfLatestToast() == "登录状态已失效" }
    }
}
