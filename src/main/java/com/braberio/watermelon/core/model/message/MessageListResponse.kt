package com.braberio.watermelon.core.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 留言列表分页响应：{ total, page, list }。
 */
@JsonClass(generateAdapter = true)
data class MessageListResponse(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "page") val page: Int = 0,
    @Json(name = "list") val list: List<MessageItem> = emptyList(),
)
