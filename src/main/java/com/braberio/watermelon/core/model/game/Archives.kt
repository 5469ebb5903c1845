/*
 * Its defaults let Moshi's generated adapter fill any of the six keys missing from JSON with an
 * empty string or zero.
 */
package com.braberio.watermelon.core.model.game

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Archives(
    @Json(name = "cid")
    val cid: String = "",
    @Json(name = "downLoadUrl")
    val downLoadUrl: String = "",
    @Json(name = "createdTime")
    val createdTime: Long = 0,
    @Json(name = "fileMD5")
    val fileMD5: String = "",
    @Json(name = "source")
    val source: String = "",
    @Json(name = "format")
    val format: String = ""
)
