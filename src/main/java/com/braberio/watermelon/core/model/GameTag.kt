/*
 * JSON model pairing an integer ID key with a Name string.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameTag(
    @Json(name = "ID") val id: Int,
    @Json(name = "Name") val name: String
)
