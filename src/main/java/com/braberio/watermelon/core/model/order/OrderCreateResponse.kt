package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** 订单创建响应。 */
@JsonClass(generateAdapter = true)
@Keep
data class OrderCreateResponse(
    val orderNo: String = "",
    val payUrl: String = "",
    val paymentParams: Map<String, String>? = null,
)
