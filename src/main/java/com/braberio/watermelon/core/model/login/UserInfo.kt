/*
 * Holds a user's account profile, which a Moshi-generated adapter fills from JSON using the @Json
 * names, and which Android components pass to each other as a Parcelable. writeToParcel and
 * createFromParcel depend on position alone: each field is written and read back in the same
 * order. Adding, removing or reordering a property therefore means changing both methods, and the
 * constructor call, together.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserInfo(

    @Json(name = "userID")
    val userId: String?,

    @Json(name = "nickname")
    val nickname: String,

    @Json(name = "phone")
    val phone: String,

    @Json(name = "openID")
    val openID: String,

    @Json(name = "level")
    val level: Int = 0,

    @Json(name = "duration")
    val duration: Double,

    @Json(name = "inviteCode")
    val inviteCode: String,

    @Json(name = "realName")
    val realName: String,

    @Json(name = "idCard")
    val idCard: String,

    @Json(name = "expires")
    val expires: Long = 0,

    @Json(name = "orders")
    val orders: Int = 0,

    @Json(name = "channelCode")
    val channelCode: String,

    @Json(name = "avatar")
    val avatar: String? = null,

    @Json(name = "unionID")
    val unionID: String? = null,

    @Json(name = "vipName")
    val vipName: String? = null,

    @Json(name = "points")
    val points: Double = 0.0,

    @Json(name = "hasUnreadStationMessage")
    val hasUnreadStationMessage: Boolean = false,

    @Json(name = "vipFreePoints")
    val vipFreePoints: Double = 0.0,

    @Json(name = "pointExpires")
    val pointExpires: Long = 0,

    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = parcel.run {
            // Arguments follow constructor parameter order, so defaults are never used here. Only
            // userId, avatar, unionID and vipName may come back null; the other strings use !!, so
            // a null in the parcel throws NullPointerException.
            UserInfo(
                readString(), readString()!!, readString()!!,
                readString()!!, readInt(), readDouble(), readString()!!, readString()!!,
                readString()!!, readLong(), readInt(), readString()!!,
                readString(), readString(), readString(), readDouble(),
                readInt() != 0, readDouble(), readLong()
            )
        }

        /**
         * Parcel calls this when reading arrays of UserInfo; for example, size 3 gives three null
         * slots to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
    }

    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(nickname)
        dest.writeString(phone)
        dest.writeString(openID)
        dest.writeInt(level)
        dest.writeDouble(duration)
        dest.writeString(inviteCode)
        dest.writeString(realName)
        dest.writeString(idCard)
        dest.writeLong(expires)
        dest.writeInt(orders)
        dest.writeString(channelCode)
        dest.writeString(avatar)
        dest.writeString(unionID)
        dest.writeString(vipName)
        dest.writeDouble(points)
        // The boolean travels as an int, and reading uses readInt() != 0, so any nonzero value
        // comes back true.
        dest.writeInt(if (hasUnreadStationMessage) 1 else 0)
        dest.writeDouble(vipFreePoints)
        dest.writeLong(pointExpires)
    }
}
