package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 广告位数据模型
 *
 * @param bannerName 广告位名称
 * @param jumpType 跳转类型
 * @param gameID 游戏ID
 * @param jumpUrl 跳转的 URL
 * @param promoImage 促销图 URL
 * @param sort 排序权重
 */
@JsonClass(generateAdapter = true)
data class BannerBean(
    val bannerName:String,
    val jumpType:String,
    val gameID:String,
    val jumpUrl:String,
    val promoImage:String,
    val sort:Int,
):android.os.Parcelable{

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 按字段顺序写入 Parcel
     *
     * @param dest
     * @param flags
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bannerName)
        dest.writeString(jumpType)
        dest.writeString(gameID)
        dest.writeString(jumpUrl)
        dest.writeString(promoImage)
        // Creator reads the fields back in exactly this order; reordering or adding a field here
        // must be mirrored there, or every later read shifts.
        dest.writeInt(sort)
    }

    /**
     * 按 writeToParcel 的字段顺序读回
     */
    class Creator : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            // A null string read throws at !!; writeToParcel only ever writes non-null values.
            return BannerBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerBean> = Creator()
    }
}
