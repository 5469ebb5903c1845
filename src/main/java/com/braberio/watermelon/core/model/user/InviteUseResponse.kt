/*
 * Holds the result of using an invite, and a missing key falls back to 0 or 0.0.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteUseResponse(
    @Json(name = "inviterCount") val inviterCount: Int = 0,
    @Json(name = "rewardPoints") val rewardPoints: Double = 0.0,
)
