/*
 * Holds one game entry from a play ranking list; svip falls back to an empty string when the key
 * is absent.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayTopGame(
    @Json(name = "game_id")
    val gameId: Int,
    val name: String,
    @Json(name = "logo_url")
    val logoUrl: String,
    @Json(name = "svip")
    val svip: String = "",//vip标
) {

}
