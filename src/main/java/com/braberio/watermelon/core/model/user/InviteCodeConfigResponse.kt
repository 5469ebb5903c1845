/*
 * Holds the invite-code settings read from JSON. Every property is nullable and defaults to null,
 * so a missing or null key leaves that property null, and the @Json names are the keys the
 * generated adapter reads and writes.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteCodeConfigResponse(
    @Json(name = "expireTime") val expireTime: Int? = null,
    @Json(name = "inviteCode") val inviteCode: String? = null,
    @Json(name = "invitedCount") val invitedCount: Int? = null,
    @Json(name = "inviteeRewardPoints") val inviteeRewardPoints: Double? = null,
    @Json(name = "maxCumulativePoints") val maxCumulativePoints: Double? = null,
    @Json(name = "playtimeThreshold") val playtimeThreshold: Double? = null,
    @Json(name = "stepRewardPoints") val stepRewardPoints: Double? = null,
    @Json(name = "totalRewardPoints") val totalRewardPoints: Double? = null,
)
