package com.braberio.watermelon.core.data.repository

import android.app.Application
import host.ServerSession
import org.robolectric.RuntimeEnvironment
import app.network.di.NetworkModule
import app.settings.TokenStore
import com.braberio.watermelon.core.base.BaseApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repository calls the jobs rest on, through NetworkModule's client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryServerTest {
    private val phone = "13800000001"
    private lateinit var session: ServerSession
    private val server get() = session.server
    private val client get() = session.client

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BaseApplication.context = app
        session = ServerSession.start()
    }

    @After
    fun tearDown() = session.stop()

    private fun login() = session.signIn(phone)

    @Test
    fun loginThenUserInfoComesFromTheServer() {
        login()
        val user = runBlocking {
            UserRepositoryIml(client, Dispatchers.IO).getUserInfo(TokenStore.getAccessToken()!!) {}.first()
        }
        assertEquals(phone, user.phone)
    }

    @Test
    fun wrongSmsCodeReportsTheServerMessageAndEmitsNothing() {
        val login = LoginRepositoryIml(client, Dispatchers.IO)
        val errors = mutableListOf<String?>()
        val emitted = runBlocking {
            login.getVerificationCode(phone, "") {}.first()
            login.loginWithSmsCode(phone, "000000".takeIf { it != server.lastSmsCode(phone) } ?: "111111", "") { errors += it }.toList()
        }
        assertTrue(emitted.isEmpty())
        assertEquals(listOf("验证码错误"), errors)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        login()
        val oldToken = TokenStore.getAccessToken()
        server.expireAccessTokens()
        val user = runBlocking {
            UserRepositoryIml(client, Dispatchers.IO).getUserInfo(oldToken!!) {}.first()
        }
        assertEquals(phone, user.phone)
        assertNotEquals(oldToken, TokenStore.getAccessToken())
    }
}
