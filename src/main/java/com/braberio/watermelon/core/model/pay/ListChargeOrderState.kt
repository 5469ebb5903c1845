/*
 * Holds the single integer status read from the JSON field status.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListChargeOrderState(@Json(name = "status") val status: Int)
