package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 支付订单主体。
 */
@JsonClass(generateAdapter = true)
public class PayOrderInfo(
    @Json(name = "id") public val id: Long,
    @Json(name = "order_number") public val orderNumber: String,
    @Json(name = "product_price") public val productPrice: Double,
    @Json(name = "product_name") public val productName: String,
    @Json(name = "terminal") public val terminal: String,
    @Json(name = "order_status") public val orderStatus: Int,
    @Json(name = "user_id") public val userId: String,
    @Json(name = "user_phone") public val userPhone: String,
)
