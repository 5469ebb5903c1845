/*
 * Carries one activity record as received from JSON and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the nested Creator reads
 * them back in that same order to rebuild the item. The companion exposes that Creator as the
 * static CREATOR field the Parcelable mechanism looks up. name and type are non-null, while
 * description, cover, rules and subTitle may be null.
 */
package com.braberio.watermelon.core.model.activity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityItem(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "description") val description: String?,
    @Json(name = "cover") val cover: String?,
    @Json(name = "rules") val rules: String?,
    @Json(name = "startTime") val startTime: Long,
    @Json(name = "endTime") val endTime: Long,
    @Json(name = "userLimit") val userLimit: Int,
    @Json(name = "subTitle") val subTitle: String?,
) : Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in Creator.createFromParcel exactly;
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeString(cover)
        dest.writeString(rules)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(userLimit)
        dest.writeString(subTitle)
    }

    class Creator : Parcelable.Creator<ActivityItem> {
        /**
         * name and type are asserted non-null because writeToParcel always writes them from
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): ActivityItem =
            ActivityItem(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                description = parcel.readString(),
                cover = parcel.readString(),
                rules = parcel.readString(),
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                userLimit = parcel.readInt(),
                subTitle = parcel.readString(),
            )

        /**
         * Supplies an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ActivityItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field on ActivityItem, which is how the Parcelable
         * mechanism finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityItem> = Creator()
    }
}
