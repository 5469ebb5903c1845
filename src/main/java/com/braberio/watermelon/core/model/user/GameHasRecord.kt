/*
 * Carries one flag read from has_record, which defaults to false when the JSON omits it.
 */
package com.braberio.watermelon.core.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GameHasRecord(
    @Json(name = "has_record") val hasRecord: Boolean = false,
)
