package com.braberio.watermelon.core.model.pay

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 支付入口的订单状态。
 */
@JsonClass(generateAdapter = true)
@Keep
class PayEntranceOrderState(
    @Json(name = "is_paid_order") val isPaidOrder: Boolean,
)
