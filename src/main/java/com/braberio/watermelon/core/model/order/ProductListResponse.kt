/*
 * Wraps the product list, defaulting to an empty list when absent.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProductListResponse(
    val list: List<ProductInfo> = listOf()
)
