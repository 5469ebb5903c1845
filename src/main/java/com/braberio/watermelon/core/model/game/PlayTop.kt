package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

/**
 * 试玩排行游戏列表
 */
@JsonClass(generateAdapter = true)
data class PlayTop(
    val count: Int,
    val `data`: List<PlayTopGame>,
) {

}
