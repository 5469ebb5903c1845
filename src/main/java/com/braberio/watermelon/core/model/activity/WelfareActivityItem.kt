package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 福利活动项
 */
@JsonClass(generateAdapter = true)
data class WelfareActivityItem(
    @field:Json(name = "activityKey") val activityKey: String = "",        // 活动标识
    @field:Json(name = "name") val name: String = "",            // 活动名称
    @field:Json(name = "participationStatus") val participationStatus: Int = 0,    // 参与状态
    @field:Json(name = "rewardPoints") val rewardPoints: Double = 0.0,       // 积分奖励
    @field:Json(name = "nextAvailableTime") val nextAvailableTime: Long = 0,     // 下次可用时间
    @field:Json(name = "dailyLimit") val dailyLimit: Int? = null,            // 每日参与次数上限
    @field:Json(name = "id") val id: Long? = null,                // ID
    @field:Json(name = "requiredImages") val requiredImages: Int = 0,         // 任务需要的图片数量
    @field:Json(name = "createdTime") val createdTime: Long? = null,      // 创建时间
    @field:Json(name = "updatedTime") val updatedTime: Long? = null       // 更新时间
)
