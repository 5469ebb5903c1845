/*
 * Holds one game record that can go through Moshi JSON and through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Adding, removing or reordering a field means changing both together.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameRecord(
    val token: String,
    val gameID: String ,
    val name: String,
    val tags: List<String>,
    val coverImage: String,
    val startTime: Long,
    val stopTime: Long,
    val duration: Double
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(gameID)
        parcel.writeString(name)
        parcel.writeStringList(tags)
        parcel.writeString(coverImage)
        parcel.writeLong(startTime)
        parcel.writeLong(stopTime)
        parcel.writeDouble(duration)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameRecord> = Creator()
    }
    class Creator : Parcelable.Creator<GameRecord> {
        /**
         * Each !! throws if the parcel gives a null string or list where a non-null field is
         * expected, for example when reading from the wrong position or from a parcel that
         * writeToParcel did not write.
         */
        override fun createFromParcel(parcel: Parcel): GameRecord {
            return GameRecord(
                token = parcel.readString()!!,
                gameID = parcel.readString()!!,
                name = parcel.readString()!!,
                tags = parcel.createStringArrayList()!!,
                coverImage = parcel.readString()!!,
                startTime = parcel.readLong(),
                stopTime = parcel.readLong(),
                duration = parcel.readDouble(),
            )
        }
        override fun newArray(size: Int): Array<GameRecord?> {
            return arrayOfNulls(size)
        }
    }
}
