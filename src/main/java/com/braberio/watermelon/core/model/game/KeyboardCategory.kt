/*
 * Describes a keyboard category by id, detail count, creation time text, name and sort value,
 * using snake_case JSON keys.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KeyboardCategory(
    val id: Int,
    @Json(name = "detail_count")
    val detailCount: Int,
    @Json(name = "create_time")
    val createTime: String,
    val name: String,
    val sort: Int
)
