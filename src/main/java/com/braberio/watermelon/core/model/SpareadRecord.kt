/*
 * Holds a list of SpareadRecords and a count, read from the JSON keys "SpareadRecords" and "Count"
 * through Moshi. writeToParcel flattens it into a Parcel, and CREATOR rebuilds it, which works
 * only if CREATOR reads the fields in the same order they were written.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpareadRecord(
    @Json(name = "SpareadRecords")
    var spareadRecords: List<SpareadRecords>?,
    @Json(name = "Count")
     val count: Int
) : Parcelable {

    /**
     * Layout is an int flag (0 for a null list, 1 for a present one), then, if present, the size
     * and each record, then count; an empty list writes 1 followed by 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val records = spareadRecords
        // Presence flag, then size and each record.
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            for (record in records) {
                record.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpareadRecord> {
        /**
         * Mirrors writeToParcel: a 0 flag gives a null list, otherwise size records are read with
         * SpareadRecords.CREATOR, so that class's own write and read must also agree.
         */
        override fun createFromParcel(parcel: Parcel): SpareadRecord {
            val spareadRecords: ArrayList<SpareadRecords>?
            if (parcel.readInt() == 0) {
                spareadRecords = null
            } else {
                val size = parcel.readInt()
                spareadRecords = ArrayList(size)
                repeat(size) {
                    spareadRecords.add(SpareadRecords.CREATOR.createFromParcel(parcel))
                }
            }
            // Read last because count is written after the list section.
            val count = parcel.readInt()
            return SpareadRecord(spareadRecords, count)
        }

        override fun newArray(size: Int): Array<SpareadRecord?> {
            return arrayOfNulls(size)
        }
    }
}
