/*
 * Holds one billing segment read from JSON; all three fields are nullable, so absent keys become
 * null.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingSegment(
    @Json(name = "name")
    val name: String?,
    @Json(name = "start")
    val start: String?,
    @Json(name = "ratio")
    val ratio: Double?
)
