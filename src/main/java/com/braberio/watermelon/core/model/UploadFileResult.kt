/*
 * Holds a path and a context string decoded from JSON, each defaulting to empty when its key is
 * absent.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadFileResult(
    @Json(name = "path") val path: String = "",
    @Json(name = "context") val context: String = "",
)
