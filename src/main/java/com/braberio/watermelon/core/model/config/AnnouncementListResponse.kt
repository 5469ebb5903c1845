package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

/**
 * 公告列表响应
 *
 * 字段：total、page、list
 *
 * @JsonClass(generateAdapter = true) 启用 Moshi 代码生成
 */
@JsonClass(generateAdapter = true)
data class AnnouncementListResponse(
    /** 公告总数 */
    val total: Int = 0,

    /** 当前页码 */
    val page: Int = 1,

    /** 公告列表 */
    val list: List<Announcement> = emptyList()
)
