/*
 * A reply record that Moshi reads through its generated adapter and that Android can pass as a
 * Parcel. Every field has a default, so a missing JSON key becomes zero or an empty string.
 */
package com.braberio.watermelon.core.model.message

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @description 回复的数据
 */
@JsonClass(generateAdapter = true)
data class ReplyItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "exchangeCode") val exchangeCode: String = "",
    @Json(name = "createdTime") val createdTime: Long = 0

) : Parcelable {

    /**
     * Writes the fields in the order id, content, image, exchangeCode, createdTime.
     * createFromParcel reads them back in the same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeString(image)
        dest.writeString(exchangeCode)
        dest.writeLong(createdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReplyItem> {
        override fun createFromParcel(parcel: Parcel): ReplyItem {
            return ReplyItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ReplyItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyItem> = Creator()
    }
}
