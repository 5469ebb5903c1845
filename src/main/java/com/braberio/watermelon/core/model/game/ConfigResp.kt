/*
 * Carries a single time value that is read from JSON and passed between Android components as a
 * Parcelable whose parcel holds only that long.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResp(
    val time: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigResp> = object : Parcelable.Creator<ConfigResp> {
            override fun createFromParcel(parcel: Parcel): ConfigResp {
                // Reads back the single long written by writeToParcel, so the two must stay in
                // step.
                return ConfigResp(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ConfigResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
