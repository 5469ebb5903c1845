package com.braberio.watermelon.core.model.game

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 声明这个类可自动生成 Moshi 适配器，用于 JSON 解析
@JsonClass(generateAdapter = true)
data class AppGameList(
    // 使用 @Json 注解指定 JSON 中字段名为 "Games" 对应的实际变量名 game
    @Json(name = "Games")
    val game: List<Game>?, // 游戏列表，可能为 null（如果 JSON 中没有 "Games" 字段）

    // 使用 @Json 注解将 JSON 中的 "Count" 字段映射到变量 count
    @Json(name = "Count")
    val count: Int // 游戏总数量
)
