package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 打卡状态。
 *
 * @param consecutiveDays 连续打卡天数
 * @param todayChecked 今日是否已打卡
 * @param todayReward 今日奖励
 * @param checkInDates 打卡日期列表
 * @param totalDuration 累计总时长
 */
@JsonClass(generateAdapter = true)
data class CheckInStatus(
    @Json(name = "consecutiveDays") val consecutiveDays: Int = 0,
    @Json(name = "todayChecked") val todayChecked: Boolean = false,
    @Json(name = "todayReward") val todayReward: Int = 0,
    @Json(name = "checkInDates") val checkInDates: List<Long> = emptyList(),
    @Json(name = "totalDuration") val totalDuration: Int = 0,
)
