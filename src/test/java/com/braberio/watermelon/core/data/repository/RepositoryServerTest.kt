package com.braberio.watermelon.core.data.repository

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.api.remote.ApiRepository
import app.network.di.NetworkModule
import app.settings.TokenStore
import com.braberio.watermelon.core.base.BaseApplication
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor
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
import stubs.server.StandInServer

/** The repository calls the jobs rest on, through NetworkModule's client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryServerTest {
    private val phone = "13800000001"
    private lateinit var server: StandInServer
    private lateinit var client: ApiRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BaseApplication.context = app
        server = StandInServer.start(0)
        System.setProperty("leplay.server", server.baseUrl())
        val okHttp = NetworkModule.provideOkHttpClient(
            NetworkModule.provideRequestIdInterceptor(),
            NetworkModule.provideHeaderInterceptor(TokenStore),
            TokenRefreshInterceptor(),
            NetworkModule.provideCorrelatedSummaryInterceptor()
        )
        client = NetworkModule.provideRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(okHttp)))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("leplay.server")
    }

    /** Sends the SMS code, logs in with it and stores the tokens as LoginViewModel does. */
    private fun login(login: LoginRepository = LoginRepositoryIml(client, Dispatchers.IO)) = runBlocking {
        login.getVerificationCode(phone, "") {}.first()
        val response = login.loginWithSmsCode(phone, server.lastSmsCode(phone), "") {}.first()
        TokenStore.setAccessToken(response.accessToken!!)
        TokenStore.setRefreshToken(response.refreshToken!!)
    }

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
