package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 公告实体类
 *
 * @JsonClass(generateAdapter = true) 启用 Moshi 代码生成
 */
@JsonClass(generateAdapter = true)
data class Announcement(
    /** 公告 ID */
    val id: Int = 0,

    /** 公告标题 */
    val title: String = "",

    /** 公告内容 */
    val content: String = "",

    /** 消息类型 */
    @Json(name = "msgType")
    val msgType: Int = 1,

    /** 发布时间戳 */
    @Json(name = "publishTime")
    val publishTime: Long = 0L
)
