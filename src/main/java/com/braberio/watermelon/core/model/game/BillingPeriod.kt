package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 结算时段
 *
 * @param name String? 名称
 * @param start String? 开始时间
 * @param end String? 结束时间
 * @param ratio Double? 时段占比
 */
@JsonClass(generateAdapter = true)
data class BillingPeriod(
    @Json(name = "name") val name: String?,
    @Json(name = "start") val start: String?,
    @Json(name = "end") val end: String?,
    @Json(name = "ratio") val ratio: Double?
)
