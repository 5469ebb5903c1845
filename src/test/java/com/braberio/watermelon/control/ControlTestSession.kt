package com.braberio.watermelon.control

import app.api.remote.ApiRepository
import app.network.di.NetworkModule
import app.privilio.PriviLioSdk
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.data.repository.HomeRepositoryImpl
import com.braberio.watermelon.core.data.repository.LoginRepositoryIml
import com.braberio.watermelon.core.data.repository.RecommendationRepository
import com.braberio.watermelon.core.data.repository.UserRepositoryIml
import com.braberio.watermelon.core.model.game.SignInfo
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stubs.server.StandInServer

/** A signed-in player against the stand-in server, as the login and game-detail screens leave one. */
class ControlTestSession private constructor(val server: StandInServer) {
    val phone = "13800000031"
    private val client: ApiRepository by lazy {
        val okHttp = NetworkModule.provideOkHttpClient(
            NetworkModule.provideRequestIdInterceptor(),
            NetworkModule.provideHeaderInterceptor(TokenStore),
            TokenRefreshInterceptor(),
            NetworkModule.provideCorrelatedSummaryInterceptor()
        )
        NetworkModule.provideRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(okHttp)))
    }

    fun login(): ControlTestSession = runBlocking {
        val login = LoginRepositoryIml(client, Dispatchers.IO)
        login.getVerificationCode(phone, "") {}.first()
        val response = login.loginWithSmsCode(phone, server.lastSmsCode(phone), "") {}.first()
        TokenStore.setAccessToken(response.accessToken!!)
        UserManager.setUserInfo(UserRepositoryIml(client, Dispatchers.IO).getUserInfo(response.accessToken!!) {}.first())
        this@ControlTestSession
    }

    /** Signs a start of the game (/v1/play/sign) and prepares it in the SDK wrapper, as the detail page does. */
    fun prepareGame(gameId: String): SignInfo = runBlocking {
        val body = JSONObject().put("gameID", gameId).put("clientType", "2").toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getGameSign(TokenStore.getAccessToken()!!, body) as ApiResponse.Success
        val info = response.data.data!!.info!!
        val user = UserManager.getUserInfo()!!
        check(PriviLioSdk.preparePlay(user.userId.orEmpty(), TokenStore.getAccessToken().orEmpty(), info))
        info
    }

    /** Reads the billing periods as the home and detail pages do (HomeRepository.getPoints), which caches them. */
    fun loadBilling() = runBlocking {
        HomeRepositoryImpl(client, RecommendationRepository(client), Dispatchers.IO).getPoints {}.toList()
    }

    fun stop() {
        System.clearProperty("leplay.server")
        System.clearProperty("leplay.logoutServer")
        runCatching { server.stop() } // a test may have stopped it already
    }

    companion object {
        fun start(): ControlTestSession {
            val server = StandInServer.start(0)
            System.setProperty("leplay.server", server.baseUrl())
            System.setProperty("leplay.logoutServer", server.logoutUrl())
            return ControlTestSession(server)
        }
    }
}
