/*
 * JSON model of group contact settings: QR code, number and key as strings plus an Int dialog
 * state, all non-null with no defaults.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QQGroupConfig(
    @Json(name = "qq_group_qrcode") val qqGroupQRCode: String,
    @Json(name = "qq_group_number") val qqGroupNumber: String,
    @Json(name = "qq_group_key") val qqGroupKey: String,
    @Json(name = "dialog_state") val dialogState: Int,
)
