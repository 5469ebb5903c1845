/*
 * Holds a Parcelable list of Sparead entries plus a separate count. Each entry carries only an id,
 * a name and an index, and is also read from JSON under the keys "ID", "name" and "index".
 * SpareadList writes the list size, then each entry's fields through that entry's own
 * writeToParcel, then count. Its CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpareadList(
    @Json(name = "Spareads") var spareads: List<Sparead> = ArrayList(),
    @Json(name = "Count") val count: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    @JsonClass(generateAdapter = true)
    data class Sparead(
        @Json(name = "ID") val id: Int,
        @Json(name = "name") val name: String,
        @Json(name = "index") val index: Int
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeInt(index)
        }

        companion object CREATOR : Parcelable.Creator<Sparead> {
            /**
             * Reads the fields in the order writeToParcel wrote them; readString()!! throws a
             * NullPointerException if a null string comes back.
             */
            override fun createFromParcel(parcel: Parcel): Sparead = Sparead(parcel.readInt(), parcel.readString()!!, parcel.readInt()!!)
            override fun newArray(size: Int): Array<Sparead?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(spareads.size)
        spareads.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<SpareadList> {
        override fun createFromParcel(parcel: Parcel): SpareadList {
            val size = parcel.readInt()
            val sps = ArrayList<Sparead>(size)
            for (i in 0 until size) {
                sps.add(Sparead.CREATOR.createFromParcel(parcel))
            }
            // count is read after all entries and is not checked against the list size.
            return SpareadList(sps, parcel.readInt())

        }

        override fun newArray(size: Int): Array<SpareadList?> = arrayOfNulls(size)
    }
}
