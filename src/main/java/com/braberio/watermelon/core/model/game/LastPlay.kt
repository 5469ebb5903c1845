/*
 * Holds one last play session's identifiers and status, which convert to JSON through the
 * generated adapter and to an Android Parcel.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPlay(
    val playToken: String,
    val deviceID: String,
    val status: Int,
    val gameID: String,
    val remoteID: String
) : Parcelable {

    /**
     * createFromParcel reads these back by position, so both orders must match or values land in
     * the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playToken)
        dest.writeString(deviceID)
        dest.writeInt(status)
        dest.writeString(gameID)
        dest.writeString(remoteID)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<LastPlay> {
        /**
         * The !! asserts throw if a string slot reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): LastPlay = LastPlay(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LastPlay?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LastPlay> = Creator()
    }
}
