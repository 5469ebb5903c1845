/*
 * Holds one message and its replies; each field has a default, so a JSON object missing keys still
 * yields an item, and the class can be passed between Android components as a Parcelable.
 */
package com.braberio.watermelon.core.model.message

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MessageItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "phone") val phone: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "createdTime") val createdTime: Long = 0L,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "replies") val replies: List<ReplyItem> = emptyList(),
) : Parcelable
