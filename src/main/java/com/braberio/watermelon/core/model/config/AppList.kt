package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 应用列表实体类
 *
 * 显式声明属性，API 响应字段 `app` 和 `app_latest` 属性名映射
 */
@JsonClass(generateAdapter = true)
class AppList(
    @Json(name = "app") val app: List<UpdateInfo>,
    @Json(name = "app_latest") val appLatest: UpdateInfo
)
