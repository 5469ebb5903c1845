/*
 * Holds one dispatch result as fifteen required values, twelve strings and three ints. Each value
 * is tied to a snake_case JSON key by its @Json annotation, and Moshi reads and writes it through
 * the adapter class in the same package.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up a class named DispatchDevSuccessInfoJsonAdapter in
 * this package, and that adapter hard-codes every key, so adding, renaming or reordering a field
 * here means changing that adapter too.
 */
@JsonClass(generateAdapter = true)
data class DispatchDevSuccessInfo(
    @param:Json(name = "app_speed_addr")
    val appSpeedAddress: String,
    @param:Json(name = "app_speed_bak_addr")
    val appSpeedBakAddress: String,
    @param:Json(name = "config_id")
    val configId: Int,
    @param:Json(name = "coturn")
    val coturn: String,
    @param:Json(name = "dc_type")
    val dcType: Int,
    @param:Json(name = "hostname")
    val hostname: String,
    @param:Json(name = "id")
    val id: Int,
    @param:Json(name = "webrtc_addr")
    val webrtcAddress: String,
    @param:Json(name = "webrtc_bak_addr")
    val webrtcBakAddress: String,
    @param:Json(name = "webrtcss_addr")
    val webrtcssAddress: String,
    @param:Json(name = "webrtcss_bak_addr")
    val webrtcssBakAddress: String,
    @param:Json(name = "ws_addr")
    val wsAddress: String,
    @param:Json(name = "ws_bak_addr")
    val wsBakAddress: String,
    @param:Json(name = "wss_addr")
    val wssAddress: String,
    @param:Json(name = "wss_bak_addr")
    val wssBakAddress: String
)
