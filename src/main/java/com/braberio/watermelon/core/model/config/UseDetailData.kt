/*
 * Carries one usage record for a connection: the configuration, device and user ids, balances in
 * two kinds of coin, card status, and time values. The @Json names bind the snake_case keys to
 * these properties. timeValue and freeTime are Long while the other numbers are Int, so only those
 * two can hold values beyond the Int range.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except the last is non-null and has no default, so a payload missing any of them
 * fails to parse. When user_charge2_is_use_coin is absent, it takes the value 0.
 */
@JsonClass(generateAdapter = true)
data class UseDetailData(
        /**
         * 配置id
         */
        @Json(name = "config_id") val configId: Int,
        /**
         * 配置名称
         */
        @Json(name = "config_name") val configName: String,
        /**
         * 连接设备id
         */
        @Json(name = "connect_id") val connectId: String,
        /**
         * 连接时长
         */
        val duration: String,
        /**
         * 可用金额
         */
        @Json(name = "residue_coin") val residueCoin: Int,
        /**
         * 连接时间
         */
        @Json(name = "time_value") val timeValue: Long,

        /**
         * 连接设备已用金额
         */
        @Json(name = "used_coin") val usedCoin: Int,
        /**
         * 用户id
         */
        @Json(name = "user_id") val userId: String,
        /**
         * 用户名
         */
        @Json(name = "user_name") val userName: String,

        /**
         * 连接设备已用星币
         */
        @Json(name = "used_cy_coin") val usedCyCoin: Int,
        /**
         * 用户剩余星币
         */
        @Json(name = "residue_cy_coin") val residueCyCoin: Int,

        /**
         * 会员卡信息
         */
        @Json(name = "card_status") val cardStatus: Int,

        /**
         * 总时长
         */
        @Json(name = "vip_time") val vipTime: Int,
        /**
         * 免费时间
         */
        @Json(name = "free_time") val freeTime: Long,
        /**
         * 包月剩余时间
         */
        @Json(name = "vip_residue_time") val vipResidueTime: Int,
        @Json(name = "user_charge2_is_use_coin") val userCharge2IsUseCoin: Int = 0
)
