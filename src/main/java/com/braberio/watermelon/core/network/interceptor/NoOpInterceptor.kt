/*
 * Forwards each request to the next stage of the chain unchanged and returns that stage's response
 * as is.
 */
package com.braberio.watermelon.core.network.interceptor

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

class NoOpInterceptor : Interceptor {

    companion object {
        private val UTF8: Charset = charset("UTF-8")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
