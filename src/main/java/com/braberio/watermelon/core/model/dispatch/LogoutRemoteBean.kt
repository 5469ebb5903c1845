package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonClass

/**
 * desc: 退出登录
 */
@JsonClass(generateAdapter = true)
data class LogoutRemoteBean(
    val code: Int,
    val message: String
)
