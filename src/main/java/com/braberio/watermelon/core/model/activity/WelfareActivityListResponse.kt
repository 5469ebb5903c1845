package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 福利活动列表响应
 */
@JsonClass(generateAdapter = true)
data class WelfareActivityListResponse(
    @field:Json(name = "list") val list: List<WelfareActivityItem> = emptyList(),    // 活动列表
    @field:Json(name = "page") val page: Int = 0,        // 当前页码
    @field:Json(name = "total") val total: Int = 0               // 总数量
)
