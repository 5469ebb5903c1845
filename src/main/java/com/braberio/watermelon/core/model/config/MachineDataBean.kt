/*
 * Maps JSON into an id, a name, a status, a room list and a MachineListConfig; no parameter is
 * nullable or has a default, so each key must be present.
 */
package com.braberio.watermelon.core.model.config

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MachineDataBean(
  @Json(name = "config_id") val configId: Int,
  val name: String,
  val status: Int,
  @Json(name = "room_list") val roomList: List<ServerListBean>,
  @Json(name = "config") val configInfo: MachineListConfig,
)
