/*
 * Carries five required payment fields read from JSON, with order_no and param_id mapped to Kotlin
 * property names.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayDto(
  @Json(name = "noncestr") val noncestr: String,
  @Json(name = "order_no") val orderNumber: String,
  @Json(name = "param_id") val paramId: Int,
  @Json(name = "sign") val sign: String,
  @Json(name = "url") val url: String
)
