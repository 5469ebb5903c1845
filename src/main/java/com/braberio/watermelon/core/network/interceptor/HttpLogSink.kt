/*
 * Receives each line from the logging interceptor and drops it, so nothing is written anywhere.
 */
package com.braberio.watermelon.core.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogSink : HttpLoggingInterceptor.Logger {

    private val builderHolder = ThreadLocal<StringBuilder>()

    override fun log(message: String) {
        // HTTP log lines are discarded.
    }
}
