/*
 * Holds a product name, price and order number, read from the JSON keys product_name,
 * product_price and order_no.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayProduct(
    @field:Json(name = "product_name") val productName: String,
    @field:Json(name = "product_price") val productPrice: Double,
    @field:Json(name = "order_no") val orderNumber: String
)
