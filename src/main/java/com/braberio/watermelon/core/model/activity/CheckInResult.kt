package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonClass

/**
 * 打卡结果。
 */
@JsonClass(generateAdapter = true)
data class CheckInResult(
    val id: Int = 0,
    val duration: Int = 0,
    val consecutiveDays: Int = 0,
    val totalDuration: Int = 0,
)
