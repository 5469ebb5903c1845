/*
 * One page of share-video records with its page number and total; all three may be null.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareVideoListResponse(
    @Json(name = "list") val list: List<ShareVideoRecord>?,
    @Json(name = "page") val page: Int?,
    @Json(name = "total") val total: Int?
)
