/*
 * Response envelope that pairs a numeric code and a message with optional ArchivesData; every
 * property defaults when its key is absent.
 */
package com.braberio.watermelon.core.model.game

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArchivesResult(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "data") val data: ArchivesData? = null,
    @Json(name = "msg") val msg: String = ""
) {
    companion object {
        const val ARCHIVES_UPLOADING = 503
    }
}
