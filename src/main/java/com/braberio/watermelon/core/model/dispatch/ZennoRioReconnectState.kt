package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so a payload missing any key fails to parse.
 * isZennoRio is an Int, not a Boolean.
 */
@JsonClass(generateAdapter = true)
data class ZennoRioReconnectState(
    val action: String,
    @Json(name = "config_id")
    val configId: Int,
    @Json(name = "game_id")
    val gameId: Int,
    @Json(name = "is_cloud_game")
    val isZennoRio: Int,
    @Json(name = "room_id")
    val roomId: Int,
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "is_hang_up")
    val isHangUp: Boolean
)
