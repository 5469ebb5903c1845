/*
 * Parsed response holding two strings and a nested ServerTimestampData payload.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerTimestamp(
    val api: String,
    val v: String,
    val data: ServerTimestampData
)
