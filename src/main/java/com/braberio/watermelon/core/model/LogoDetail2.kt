/*
 * Non-null uid, url and status, which Moshi serializes through LogoDetail2JsonAdapter.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoDetail2(
    val uid: Long,
    val url: String,
    val status: String
)
