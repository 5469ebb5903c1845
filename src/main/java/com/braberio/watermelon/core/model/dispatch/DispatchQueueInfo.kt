/*
 * Holds seven dispatch-queue figures read from the JSON keys named in each @Json annotation, and
 * can be written to and rebuilt from an Android Parcel. The Parcel form stores the fields in one
 * fixed order: the flag first, then the six Int counts in declaration order.
 */
package com.braberio.watermelon.core.model.dispatch

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DispatchQueueInfo(
    @Json(name = "is_use_fast_queue_prop")
    val isUseFastQueueProp: Boolean,
    @Json(name = "last_user_wait_second")
    val lastUserWaitSecond: Int,
    @Json(name = "total_num")
    val totalNum: Int,
    @Json(name = "wait_fast_queue_num")
    val waitFastQueueNum: Int,
    @Json(name = "wait_num")
    val waitNum: Int,
    @Json(name = "wait_second")
    val waitSecond: Int,
    @Json(name = "wait_vip_num")
    val waitVipNum: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value into the wrong field. Any nonzero first int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a Boolean.
        parcel.writeInt(if (isUseFastQueueProp) 1 else 0)
        parcel.writeInt(lastUserWaitSecond)
        parcel.writeInt(totalNum)
        parcel.writeInt(waitFastQueueNum)
        parcel.writeInt(waitNum)
        parcel.writeInt(waitSecond)
        parcel.writeInt(waitVipNum)
    }

    /**
     * Zero means the Parcel form carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR and uses it to rebuild single instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<DispatchQueueInfo> {
        override fun createFromParcel(parcel: Parcel): DispatchQueueInfo {
            return DispatchQueueInfo(parcel)
        }

        override fun newArray(size: Int): Array<DispatchQueueInfo?> {
            return arrayOfNulls(size)
        }
    }
}
