/*
 * Wraps an optional Archives list with a target and code; missing keys fall back to a null list,
 * the default target and code 0.
 */
package com.braberio.watermelon.core.model.game

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@Keep
@JsonClass(generateAdapter = true)
data class ArchivesData(
    @Json(name = "list")
    val list: List<Archives>? = null,
    @Json(name = "target")
    val target: String = "hm",
    @Json(name = "code")
    val code: Int = 0
) {
    /**
     * Builds a new Moshi instance on every call and returns the object as JSON text.
     */
    override fun toString(): String {
        return Moshi.Builder()
            .build()
            .adapter(ArchivesData::class.java)
            .toJson(this)
    }
}
