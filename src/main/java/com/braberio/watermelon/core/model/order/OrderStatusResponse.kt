/*
 * Holds an order's status fields; every field has a default, which the JSON adapter applies to any
 * key missing from the input.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderStatusResponse(
    /* 支付金额 */
    val amount: Double = 0.0,
    /* 商户订单号 */
    val orderNo: String = "",
    /* 支付时间戳 */
    val payTime: Long = 0L,
    /* 商品名称 */
    val productName: String = "",
    /* 订单状态 */
    val status: Int = 0
)
