/*
 * Holds client upgrade data read from JSON; every field is optional, and a missing forceUpdate
 * becomes 2, which means not forced.
 */
package com.braberio.watermelon.core.model.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 客户端版本更新信息。
 *
 * 字段：
 * - appType：端类型
 * - version：版本号
 * - downloadUrl：更新包下载地址
 * - content：更新日志
 * - forceUpdate：是否强制更新（1 强制/2 非强制）
 */
@JsonClass(generateAdapter = true)
data class AppUpgradeInfo(
    @field:Json(name = "appType") val appType: String? = null,
    @field:Json(name = "version") val version: String? = null,
    @field:Json(name = "downloadUrl") val downloadUrl: String? = null,
    @field:Json(name = "content") val content: String? = null,
    @field:Json(name = "forceUpdate") val forceUpdate: Int = 2,
) {
    /**
     * Only exactly 1 counts as forced; 2, 0 or any other code does not.
     */
    fun isForceUpdate(): Boolean {
        return forceUpdate == 1
    }
}
