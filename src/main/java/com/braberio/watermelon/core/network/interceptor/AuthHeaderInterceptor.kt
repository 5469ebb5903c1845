package com.braberio.watermelon.core.network.interceptor

import app.nav.UrlConfig
import app.device2.DeviceIdManager
import app.settings.TokenStore

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val tokenManager: TokenStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Connection", "close")
            .addHeader("X-App-Key", UrlConfig.getPayUrl())
            .addHeader("X-Device-Id", DeviceIdManager.getInstance().getDeviceId())
            .addHeader("X-Client-Type", "android")

        val hostName = original.url.host
        // The bearer token goes only to requests whose host is the API host. An empty host is excluded
        // so that it never counts as a match.
        val apiHost = UrlConfig.getApiHost()
        val apiHostName = apiHost.toHttpUrlOrNull()?.host ?: apiHost
        if (hostName.isNotEmpty() && apiHost.isNotEmpty() && hostName.equals(apiHostName, ignoreCase = true)) {
            val token = tokenManager.accessToken
            // A null or empty token adds no Authorization header.
            if (token.isNullOrEmpty().not()) {
                builder.addHeader("Authorization", "Bearer $token")
            }
        }
        return chain.proceed(builder.build())
    }
}
