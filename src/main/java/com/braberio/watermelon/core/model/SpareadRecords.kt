package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpareadRecords(
    @Json(name = "ID") val ID: Int? = null,
    @Json(name = "CreatedAt") val CreatedAt: String? = null,
    @Json(name = "UpdatedAt") val UpdatedAt: String? = null,
    @Json(name = "DeletedAt") val DeletedAt: String? = null,
    @Json(name = "sparead_id") val spareadId: Int? = null,
    @Json(name = "Sparead") val Sparead: Sparead? = null,
    @Json(name = "sparead_model_id") val spareadModelId: Int? = null,
    @Json(name = "SpareadModule") val spareadModule: SpareadModule?,
    @Json(name = "game_id") val gameId: Int? = null,
    @Json(name = "Game") val game: Game? = null,
    @Json(name = "show_kind") val showKind: Int? = null,
    @Json(name = "show_h5_url") val showH5Url: String? = null,
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "index") val index: Int? = null,
    @Json(name = "game_info") val gameInfo: String? = null,
    @Json(name = "game_pic") val gamePic: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "degree_heat") val degreeHeat: Int? = null,
    @Json(name = "module_type") val moduleType: Int? = null,
    @Json(name = "on_line_time") val onLineTime: String? = null,
    @Json(name = "pic_vertical") val picVertical: String? = null,
    @Json(name = "on_time") val onTime: String? = null,
    @Json(name = "off_time") val offTime: String? = null,
    @Json(name = "platform_win") val platformWin: Int? = null,
    @Json(name = "platform_android") val platformAndroid: Int? = null,
    @Json(name = "platform_mac") val platformMac: Int? = null,
    @Json(name = "platform_ott") val platformOtt: Int? = null,
    @Json(name = "platform_web") val platformWeb: Int? = null,
    @Json(name = "platform_ios") val platformIos: Int? = null,
    @Json(name = "compilation_id") val compilationId: Int? = null,
    @Json(name = "kinds") val kinds: String? = null,
    @Json(name = "channels") val channels: String? = null,
    @Json(name = "channel_ids") val channelIds: String? = null,
    @Json(name = "channel_switch") val channelSwitch: Int? = null
)
