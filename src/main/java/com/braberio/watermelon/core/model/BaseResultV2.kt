/*
 * Generic response envelope read from the capitalized JSON keys Code, Message and Data, with a
 * generated adapter.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResultV2<T>(
    @Json(name = "Code") val code: Int,
    @Json(name = "Message") val message: String,
    @Json(name = "Data") val data: T
)
