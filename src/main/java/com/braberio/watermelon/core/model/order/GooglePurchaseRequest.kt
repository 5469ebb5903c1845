/*
 * Purchase request body for Moshi; productID and purchaseToken must be given, the rest default.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GooglePurchaseRequest(
    val orderID: String = "",
    val productID: Int,
    val planProductId: String? = null,
    val purchaseToken: String
)
