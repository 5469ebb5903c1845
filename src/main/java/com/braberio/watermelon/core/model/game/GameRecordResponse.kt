/*
 * Wraps an optional total, page and list of GameRecord and makes the result Parcelable. Each
 * nullable field is written as a presence flag followed by its value. createFromParcel reads flags
 * and values back in the same order, and list items use GameRecord's own parcel format.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameRecordResponse(
    val total: Int?,
    val page: Int?,
    val list: List<GameRecord>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null with nothing after it, and 1 means a value follows. For example,
        // total=5, page=null and an empty list write the ints 1, 5, 0, 1, 0.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        if(list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameRecordResponse> = Creator()
    }
    class Creator : Parcelable.Creator<GameRecordResponse> {
        override fun createFromParcel(parcel: Parcel): GameRecordResponse {
            return GameRecordResponse(
                total = if(parcel.readInt() == 0) null else parcel.readInt(),
                page =  if(parcel.readInt() == 0) null else parcel.readInt(),
                list = if(parcel.readInt() == 0) null else parcel.let {
                    // This count tells the loop how many GameRecord blocks to read; it and parcel
                    // are the same object.
                    val length = it.readInt()
                    mutableListOf<GameRecord>().apply {
                        for (i in 0 until length) {
                            val item = GameRecord.CREATOR.createFromParcel(parcel)
                            this.add(item)
                        }
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<GameRecordResponse?> {
            return arrayOfNulls(size)
        }
    }
}
