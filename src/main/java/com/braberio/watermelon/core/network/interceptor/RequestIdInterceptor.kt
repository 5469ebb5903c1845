/*
 * Gives each call a request id stored in a thread-local for the duration of the call. Code further
 * down the chain on the same thread can then read it through getRequestId, for example as a log
 * prefix.
 */
package com.braberio.watermelon.core.network.interceptor

import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import okhttp3.Interceptor
import okhttp3.Response

class RequestIdInterceptor : Interceptor {

    companion object {
        val requestIdHolder: ThreadLocal<String?> = ThreadLocal()

        private val counter = AtomicLong(0)

        fun getRequestId(): String? = requestIdHolder.get()
    }

    private fun generateRequestId(): String {
        val sequence = counter.incrementAndGet()
        val uuid = UUID.randomUUID().toString().substring(0, 8)
        // The counter is shared by all instances, so the fifth call gets "#005-" followed by the
        // first 8 UUID characters.
        return String.format("#%03d-%s", sequence, uuid)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        requestIdHolder.set(generateRequestId())
        return try {
            val response = chain.proceed(chain.request())
            requestIdHolder.remove()
            response
        } catch (ex: Throwable) {
            requestIdHolder.remove()
            throw ex
        }
    }
}
