/*
 * Pairs a string key with an integer value whose string form is compact JSON.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class AdminParamsConfig(
    val key: String,
    val value: Int
) {
    /**
     * A fresh Moshi is built on every call; for key "limit" and value 3 this returns
     * {"key":"limit","value":3}.
     */
    override fun toString(): String =
        Moshi.Builder().build().adapter(AdminParamsConfig::class.java)
            .toJson(this)
}
