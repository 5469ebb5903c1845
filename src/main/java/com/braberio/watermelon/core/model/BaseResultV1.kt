/*
 * Generic response envelope read from the lowercase JSON keys code, msg, info and data, with a
 * generated Moshi adapter.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResultV1<T>(
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val message: String,
    @Json(name = "info") val info: Any?,
    @Json(name = "data") val data: T
)
