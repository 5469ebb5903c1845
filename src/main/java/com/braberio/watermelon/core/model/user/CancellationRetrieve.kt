/*
 * Carries one flag read from the JSON key is_exists.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancellationRetrieve(
    @field:Json(name = "is_exists") val isExists: Boolean,
)
