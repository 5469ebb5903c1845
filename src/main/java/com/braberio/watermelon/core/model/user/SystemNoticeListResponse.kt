package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 系统通告响应
@JsonClass(generateAdapter = true)
data class SystemNoticeListResponse(
    @Json(name = "list")
    val list: List<SystemNotice>? = null,
)
