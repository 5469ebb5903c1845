/*
 * Holds one product record read from JSON, with each @Json name mapping a snake_case key to its
 * camelCase property. The sharkVersionInfo string itself holds JSON text, which
 * getSharkVersionInfo decodes a second time into VersionInfoBean items.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ProductByGameId(
    val id: Int,
    @Json(name = "product_name")
    val productName: String,
    @Json(name = "first_type")
    val firstType: Int,
    @Json(name = "shark_game_id")
    val sharkGameId: Int,
    @Json(name = "shark_product_kind")
    val sharkProductKind: String,
    @Json(name = "shark_product_desc")
    val sharkProductDesc: String,
    @Json(name = "shark_cdk_version_info")
    val sharkCdkVersionInfo: String,
    @Json(name = "shark_version_info")
    val sharkVersionInfo: String,
) {
    // Parses the JSON held in sharkVersionInfo; empty or unparsable content gives an empty list.
    fun getSharkVersionInfo(): List<VersionInfoBean> {
        if (sharkVersionInfo.isEmpty()) {
            return emptyList()
        }
        // A new Moshi is built on every call. If the text is the JSON literal null, fromJson
        // returns null and the elvis operator turns that into an empty list.
        return Moshi.Builder().build().adapter(VersionList::class.java)
            .fromJson(sharkVersionInfo)?.versionList ?: emptyList()
    }
}
