package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerListBean(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "room_ip") val roomIp: List<String>?,
    @Json(name = "status") val status: Int,
    @Json(name = "app_link_ip") val app_link_ip: String,
    @Json(name = "busy") val busy: Int,
    @Json(name = "webrtc_addr") val webrtcAddress: String,
    @Json(name = "ws_addr") val wsAddress: String,
    @Json(name = "supplier") val supplier: String,
    @Json(name = "wss_addr") val wssAddress: String,
    @Json(name = "webrtc_bak_addr") val webrtcBakAddress: String,
    @Json(name = "ws_bak_addr") val wsBakAddress: String,
    @Json(name = "wss_bak_addr") val wssBakAddress: String,
    @Json(name = "tecent_switch") val tecentSwitch: Int,
    @Json(name = "mobile_game_switch") val mobileGameSwitch: Int,
    @Json(name = "app_speed_addr") val appSpeedAddress: String,
    @Json(name = "app_speed_bak_addr") val appSpeedBackAddress: String,
    @Json(name = "tencent_cloud_key") val tencentCloudKey: String = "",
    @Json(name = "tencent_cloud_group") val tencentCloudGroup: String = "",
    @Json(name = "coturn") val coturn: String = "",
    @Json(name = "custom_field") val customField: String = "",
    @Json(name = "easyplayer_game_switch") val easyPlayerGameSwitch: Int,
    @Json(name = "kaopuyun_switch") val kaoPuYunSwitch: Int,
    @Json(name = "kaopuyun_channel_id") val kaoPuYunChannelId: String? = null
) {
    var pingValue: Float = 0f
    var isReconnect: Boolean = false
    var isZennoRio: Boolean = false
    var configId: Int = 0
}
