/*
 * Detects responses whose JSON body has code 10103, refreshes the access token through a separate
 * Retrofit client, and replays the request with the new bearer token. On that code, intercept
 * locks this instance, calls refreshAccessToken, saves the result to TokenStore and proceeds
 * again. When no new token comes back, it clears stored tokens and user info and opens a login
 * screen on the main thread. Either way, the body bytes it has read are wrapped in a fresh body
 * before returning.
 */
package com.braberio.watermelon.core.network.interceptor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import app.api.remote.GameCloudApi
import app.nav.UrlConfig
import app.device2.DeviceIdManager
import logging.AppLog
import com.alibaba.android.arouter.launcher.ARouter
import app.settings.TokenStore
import app.settings.UserManager

import com.braberio.watermelon.core.base.BaseApplication
import com.skydoves.sandwich.ApiResponse

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.io.IOException
import java.util.concurrent.TimeUnit

class TokenRefreshInterceptor : Interceptor {

    companion object {
        private const val LOG_NAME = "TokenInterceptor: "

        /**
         * Built on first use, so the API host is read only then. Its client does not include this
         * interceptor, so a refresh call can't start another refresh.
         */
        private val retrofitLazy: Lazy<Retrofit> = lazy { createRetrofit() }

        private fun createRetrofit(): Retrofit {
            val requestIdInterceptor = RequestIdInterceptor()
            val appInterceptor = Interceptor { chain ->
                addAppHeaders(chain)
            }
            val builder = Retrofit.Builder()
                .baseUrl(UrlConfig.getApiHost() + "/")
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())

            var okhttpBuilder = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(requestIdInterceptor)
                .addInterceptor(appInterceptor)
                .addNetworkInterceptor(NoOpInterceptor())

            // The level is NONE and the sink drops lines anyway, so nothing is logged.
            val logging = HttpLoggingInterceptor(HttpLogSink())
            logging.level = HttpLoggingInterceptor.Level.NONE
            okhttpBuilder = okhttpBuilder.addInterceptor(logging)
            return builder.client(okhttpBuilder.build()).build()
        }

        @Throws(IOException::class)
        private fun addAppHeaders(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val newRequest = originalRequest.newBuilder()
                .addHeader("X-App-Key", UrlConfig.getPayUrl())
                .addHeader("X-Device-Id", DeviceIdManager.getInstance().getDeviceId())
                .addHeader("X-Client-Type", "android")
                .build()
            return chain.proceed(newRequest)
        }

        private fun navigateToLogin(tag: String, context: Context) {
            try {
                AppLog.i("$tag${LOG_NAME}准备跳转到登录页面")
                val channel = UrlConfig.getServiceUrl()
                // Channels "at", "gh" and "cn" use the phone login route, and any other value,
                // including an unknown one, uses the default route.
                val loginPath = when (channel) {
                    "at", "gh", "cn" -> "/login/activity/phoneLogin"
                    else -> "/login/activity/login"
                }
                AppLog.i("$tag${LOG_NAME}渠道=$channel, 登录路径=$loginPath")
                // New-task is required when starting from the application context, and clear-task
                // drops the existing back stack.
                val navigation = ARouter.getInstance().build(loginPath)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context)
                if (navigation == null) {
                    AppLog.e("$tag${LOG_NAME}ARouter navigation返回null")
                } else {
                    AppLog.i("$tag${LOG_NAME}成功跳转到登录页面")
                }
            } catch (e: Exception) {
                AppLog.e("$tag${LOG_NAME}跳转登录页面失败: ${e.message}", e)
            }
        }
    }

    /**
     * Gives "[id] " when RequestIdInterceptor has set an id on this thread, and an empty string
     * otherwise.
     */
    private val logTag: String
        get() {
            val reqId = RequestIdInterceptor.getRequestId()
            return if (reqId != null) "[$reqId] " else ""
        }

    private fun refreshAccessToken(): String? {
        try {
            // With no stored refresh token, no request is made and the caller treats the refresh
            // as failed.
            val refreshToken = TokenStore.refreshToken ?: return null
            val json = JSONObject().apply { put("refreshToken", refreshToken) }.toString()
            val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
            val gameCloudApi = retrofitLazy.value.create(GameCloudApi::class.java)
            // runBlocking waits for the suspend call because intercept is synchronous. Channels
            // "at" and "gh" use the V2 endpoint.
            val response = runBlocking {
                val serviceUrl = UrlConfig.getServiceUrl()
                if (serviceUrl == "at" || serviceUrl == "gh") {
                    gameCloudApi.refreshTokenV2(requestBody)
                } else {
                    gameCloudApi.refreshToken(requestBody)
                }
            }
            val tag = logTag
            AppLog.i("$tag${LOG_NAME}获取新token的response：$response")
            var newToken: String? = null
            // Only a success whose data map holds a non-blank accessToken counts, and any other
            // outcome returns null.
            if (response is ApiResponse.Success) {
                val body = response.data
                val dataMap = body.data
                val accessToken = dataMap?.get("accessToken")
                if (!accessToken.isNullOrBlank()) {
                    newToken = accessToken
                    AppLog.i("$tag${LOG_NAME}刷新成功")
                } else {
                    AppLog.e("$tag${LOG_NAME}刷新失败，code=${body.code}, msg=${body.message}")
                }
            } else {
                AppLog.e("$tag${LOG_NAME}刷新失败，响应=$response")
            }
            return newToken
        } catch (e: Exception) {
            AppLog.e("${logTag}${LOG_NAME}刷新异常=${e.message}")
            return null
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        // A body can be read only once, so it is kept as a string and rebuilt into the returned
        // response at the end.
        var body = response.body
            ?.string()
            .orEmpty()
        var responseMediaType = response.body?.contentType()
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            null
        }
        // A body that isn't a JSON object, or that has no numeric code, gives -1 and passes
        // through untouched.
        val code = json?.optInt("code", -1) ?: -1
        val tag = logTag
        if (code == 10103) {
            // Only one thread at a time refreshes through this instance. A thread waiting here
            // does not check whether the token changed, so it still runs its own refresh
            // afterwards.
            synchronized(this@TokenRefreshInterceptor) {
                AppLog.i("$tag${LOG_NAME}token过期，开始重新获取")
                val newToken = refreshAccessToken()
                if (!newToken.isNullOrEmpty()) {
                    TokenStore.accessToken = newToken
                    val newRequest = originalRequest.newBuilder()
                        .header("Authorization", "Bearer $newToken")
                        .build()
                    // The first response is closed before proceeding again, since its body was
                    // already read into the string.
                    response.close()
                    response = chain.proceed(newRequest)
                    body = response.body
                        ?.string()
                        .orEmpty()
                    responseMediaType = response.body
                        ?.contentType()
                } else {
                    AppLog.e("$tag${LOG_NAME}刷新 token 失败，返回原响应")
                    // The session data is cleared, and then the original expired response is
                    // returned.
                    TokenStore.clear()
                    UserManager.clearUserInfo()

                    // 切换到主线程执行页面跳转
                    try {
                        val context = BaseApplication.context
                        // Navigation is posted to the main looper because intercept may run off
                        // the main thread.
                        Handler(Looper.getMainLooper()).post {
                            navigateToLogin(tag, context)
                        }
                    } catch (e: Exception) {
                        AppLog.e("$tag${LOG_NAME}处理登录过期失败: ${e.message}")
                    }
                }
            }
        }
        // The stored string is turned back into bytes with toByteArray (UTF-8) and given the last
        // response's media type.
        val newBody = response.newBuilder()
            .body(body.toByteArray().toResponseBody(responseMediaType))
            .build()
        return newBody
    }
}
