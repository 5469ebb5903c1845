/*
 * Holds one version entry with seven required properties; the @Json names map snake_case keys such
 * as shark_goods_id onto camelCase properties.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionInfoBean(
    val type: String,
    @Json(name = "shark_goods_id")
    val sharkGoodsId: Int,
    val platform: String,
    @Json(name = "shark_cost_price")
    val sharkCostPrice: Float,
    val price: String,
    @Json(name = "original_price")
    val originalPrice: String,
    val supplier: Int
)
