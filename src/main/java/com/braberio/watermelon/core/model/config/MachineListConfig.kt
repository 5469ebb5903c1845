/*
 * Holds one machine configuration read from JSON, with @Json mapping snake_case keys; only
 * titleContext is nullable, and name uses its own property name as key.
 */
package com.braberio.watermelon.core.model.config

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MachineListConfig(
    @Json(name = "id") val configId: Int,
    @Json(name = "vip_cost") val vipCost: Int,
    @Json(name = "normal_cost") val normalCost: Int,
    val name: String,
    @Json(name = "environment") val environment: Int,
    @Json(name = "home_intrd") val homeIntrd: String,
    @Json(name = "title_context") val titleContext: List<TitleContext>?,
)
