/*
 * Builds the HTTP stack by hand: the interceptor providers feed provideOkHttpClient, its client
 * feeds provideRetrofit, and the Retrofit instance creates the GameCloudApi service that
 * ApiRepository wraps. Callers must invoke them in that order, because each provider takes the
 * previous result as its input.
 */
package app.network.di

import app.api.remote.ApiRepository
import app.api.remote.GameCloudApi
import app.nav.UrlConfig
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import app.settings.TokenStore
import com.braberio.watermelon.core.network.interceptor.AuthHeaderInterceptor
import com.braberio.watermelon.core.network.interceptor.HttpLogSink
import com.braberio.watermelon.core.network.interceptor.NoOpInterceptor
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    fun provideRequestIdInterceptor(): RequestIdInterceptor = RequestIdInterceptor()

    fun provideCorrelatedSummaryInterceptor(): NoOpInterceptor = NoOpInterceptor()

    fun provideHeaderInterceptor(tokenManager: TokenStore): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(tokenManager)
    }

    // Provide OkHttpClient
    fun provideOkHttpClient(
        requestIdInterceptor: RequestIdInterceptor,
        headerInterceptor: AuthHeaderInterceptor,
        tokenInterceptor: TokenRefreshInterceptor,
        correlatedSummaryInterceptor: NoOpInterceptor
    ): OkHttpClient {
        val sink = HttpLogSink()
        // The logging sink is wired in, but with level NONE it records nothing unless the level is
        // raised.
        val loggingInterceptor = HttpLoggingInterceptor(sink).apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Application interceptors run in the order they are added: request id, then auth header,
        // then token refresh. Network interceptors run only on real network calls, and logging
        // comes last so it sees the final headers.
        val builder = OkHttpClient.Builder()
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .addInterceptor(requestIdInterceptor)
            // 统一 Header
            .addInterceptor(headerInterceptor)
            .addInterceptor(tokenInterceptor)
            .addNetworkInterceptor(correlatedSummaryInterceptor)
            // 最后：日志
            .addNetworkInterceptor(loggingInterceptor)
            .retryOnConnectionFailure(true)

        // Registers the API host under the domain key wm_open and lets RetrofitUrlManager wrap the
        // builder, so requests tagged with that key can be redirected to a host swapped at
        // runtime.
        RetrofitUrlManager.getInstance().setDebug(false)
        RetrofitUrlManager.getInstance().putDomain("wm_open", UrlConfig.getApiHost())
        return RetrofitUrlManager.getInstance().with(builder).build()
    }


    // Provide Retrofit
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // 确保 BASE_URL 以 '/' 结尾
        val base = UrlConfig.getApiHost()
        // Retrofit rejects a base URL whose path does not end in '/', so a host ending in api
        // becomes api/ here.
        val normalizedBase = if (base.endsWith("/")) base else "$base/"

        // Moshi converts request and response bodies, and the Sandwich adapter lets service
        // methods return ApiResponse wrappers instead of throwing on HTTP errors.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(normalizedBase)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    /**
     * Retrofit builds a proxy implementing GameCloudApi from its annotations.
     */
    fun provideApiService(
        retrofit: Retrofit,
    ): GameCloudApi = retrofit.create(GameCloudApi::class.java)

    fun provideRepository(lePlayService: GameCloudApi): ApiRepository =
        ApiRepository(lePlayService)
}
