package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 系统通告
@JsonClass(generateAdapter = true)
data class SystemNotice(
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "title")
    val title: String = "",

    @Json(name = "content")
    val content: String = "",

    @Json(name = "uid")
    val uid: String = "",

    @Json(name = "createdTime")
    val createdTime: Long = 0L,
)
