/*
 * Holds one product record read from JSON. Every property has a zero or empty-string default, so
 * missing keys still produce an object, and validityDays is read from and written to the key
 * pointValidityDays.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductInfo(
    val firstPrice: Double = 0.0,
    val id: Int = 0,
    val itemDuration: Double = 0.0,
    val itemType: String = "",
    val price: Double = 0.0,
    val productName: String = "",
    val googleProductId: String = "",
    val itemPoints: Double = 0.0,
    val points: Double = 0.0,
    val hourlyRate: Double = 0.0,
    @Json(name = "pointValidityDays") val validityDays: Double = 0.0
)
