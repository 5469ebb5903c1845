/*
 * Holds the single orderNo value that OrderStatusRequestJsonAdapter converts to and from JSON.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderStatusRequest(
    val orderNo: String
)
