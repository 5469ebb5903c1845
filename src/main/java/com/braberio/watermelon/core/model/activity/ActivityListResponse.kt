/*
 * Holds a list of ActivityItem plus page and total integers, each nullable, so a JSON null leaves
 * it null.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityListResponse(
    @Json(name = "list") val list: List<ActivityItem>?,
    @Json(name = "page") val page: Int?,
    @Json(name = "total") val total: Int?,
)
