/*
 * Wraps an optional list of `BannerBean` so that it can be passed as a `Parcelable`, keeping null
 * apart from an empty list.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerListWrapper(
    val list:List<BannerBean>?
):android.os.Parcelable{

    // 先写 0/1 标记列表是否为空，再写长度和各元素
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only the 0 marker. An empty list writes 1 then a size of 0, so it reads back
        // as an empty list, not null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                // Each bean writes its fields inline, so `createFromParcel` must read them back in
                // this same order through `BannerBean.CREATOR`.
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BannerListWrapper> {
        override fun createFromParcel(parcel: Parcel): BannerListWrapper {
            val list: ArrayList<BannerBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(BannerBean.CREATOR.createFromParcel(parcel))
                }
            }
            return BannerListWrapper(list)
        }

        override fun newArray(size: Int): Array<BannerListWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerListWrapper> = Creator()
    }
}
