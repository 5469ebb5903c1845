package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** 订单创建请求体。 */
@JsonClass(generateAdapter = true)
@Keep
data class OrderCreateRequest(
    val num: Int = 1,
    val openID: String? = null,
    val paymentType: String,
    val platform: String,
    val productID: Int,
    val redirect: String? = null,
)
