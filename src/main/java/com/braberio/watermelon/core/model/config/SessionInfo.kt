/*
 * Pairs an integer code with a message; the adapter requires both when parsing.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionInfo(
    val code: Int,
    val message: String
)
