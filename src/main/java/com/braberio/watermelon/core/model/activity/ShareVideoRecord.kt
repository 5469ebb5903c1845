/*
 * Carries one share-video record; id, activityID, videoURL, status and createdTime are required,
 * while platform, remark, content and exchangeCode may be null.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareVideoRecord(
    @Json(name = "id") val id: Int,
    @Json(name = "activityID") val activityID: Int,
    @Json(name = "videoURL") val videoURL: String,
    @Json(name = "platform") val platform: String?,
    @Json(name = "remark") val remark: String?,
    @Json(name = "status") val status: Int,
    @Json(name = "createdTime") val createdTime: Long,
    @Json(name = "content") val content: String?,
    @Json(name = "exchangeCode") val exchangeCode: String?
)
