/*
 * Carries an integer code and an optional list of Archive, read from JSON by a generated Moshi
 * adapter and written to a Parcel by hand.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArchiveResResp(
    val code: Int,
    val list: List<Archive>?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ArchiveResResp> {
        override fun createFromParcel(parcel: Parcel): ArchiveResResp = ArchiveResResp(parcel)

        override fun newArray(size: Int): Array<ArchiveResResp?> = arrayOfNulls(size)
    }

    /**
     * Must read in exactly the order writeToParcel writes: code, a 0/1 presence flag, then size
     * and items. For code 200 with two archives that is 200, 1, 2, then both archives; a null list
     * gives just 200, 0.
     */
    private constructor(parcel: Parcel) : this(
        code = parcel.readInt(),
        list = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Archive>(size).apply {
                for (i in 0 until size) {
                    add(Archive.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        val currentList = list
        if (currentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentList.size)
            currentList.forEach { item -> item.writeToParcel(dest, flags) }
        }
    }
}
