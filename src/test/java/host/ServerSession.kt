package host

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

/**
 * The stand-in server on this machine with the app's server settings (leplay.server, leplay.logoutServer) pointed at it,
 * the app's own network client (NetworkModule), and a player signed in as the login screens leave one.
 */
class ServerSession private constructor(val server: StandInServer) {
    var phone = "13800000031"
        private set
    val client: ApiRepository by lazy {
        val okHttp = NetworkModule.provideOkHttpClient(
            NetworkModule.provideRequestIdInterceptor(),
            NetworkModule.provideHeaderInterceptor(TokenStore),
            TokenRefreshInterceptor(),
            NetworkModule.provideCorrelatedSummaryInterceptor()
        )
        NetworkModule.provideRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(okHttp)))
    }

    /** Sends the SMS code, logs in with it and keeps the tokens and the user as the login screens do. */
    @JvmOverloads
    fun signIn(phone: String = this.phone): ServerSession = runBlocking {
        this@ServerSession.phone = phone
        val login = LoginRepositoryIml(client, Dispatchers.IO)
        login.getVerificationCode(phone, "") {}.first()
        val response = login.loginWithSmsCode(phone, server.lastSmsCode(phone), "") {}.first()
        TokenStore.setAccessToken(response.accessToken!!)
        TokenStore.setRefreshToken(response.refreshToken!!)
        UserManager.setUserInfo(UserRepositoryIml(client, Dispatchers.IO).getUserInfo(response.accessToken!!) {}.first())
        this@ServerSession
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
        @JvmStatic
        fun start(): ServerSession {
            Device.runLeftPosts()
            val server = StandInServer.start(0)
            System.setProperty("leplay.server", server.baseUrl())
            System.setProperty("leplay.logoutServer", server.logoutUrl())
            return ServerSession(server)
        }
    }
}
