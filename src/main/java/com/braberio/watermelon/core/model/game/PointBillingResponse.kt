/*
 * Holds a point billing reply of segments, periods, a unit and a precision; every field is
 * nullable with no default.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointBillingResponse(
    @Json(name = "segments") val segments: List<BillingSegment>?,
        @Json(name = "periods") val periods: List<BillingPeriod>?,
        @Json(name = "unit") val unit: String?,
        @Json(name = "precision") val precision: Int?)
