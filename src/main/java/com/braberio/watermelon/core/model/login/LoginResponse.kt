/*
 * A login result that Moshi maps from JSON and that Android can also pass through a Parcel.
 * writeToParcel stores the six fields in a fixed order, and Creator.createFromParcel must read
 * them back in exactly that order. Each nullable non-string field gets an int flag first, so the
 * reader knows whether a value follows.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//登录的模型
@JsonClass(generateAdapter = true)
@Keep
data class LoginResponse(


    @Json(name = "accessToken") val accessToken: String? = null,
    @Json(name = "refreshToken") val refreshToken: String? = null,
    @Json(name = "expiresIn") val expiresIn: Long? = null,
    @Json(name = "user") var user: UserInfo? = null,
    var deviceId: String? = null,
    @Json(name = "isFirst") val isFirst: Boolean = false,

    ) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        // Nullable values are preceded by a presence flag
        val expiresIn = this.expiresIn
        if (expiresIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiresIn)
        }
        // The user's bytes come from UserInfo's own writeToParcel, so the reader has to hand the
        // parcel to UserInfo.CREATOR at this same position.
        val user = this.user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        dest.writeString(deviceId)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isFirst) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            // Kotlin evaluates these arguments left to right, so each read lines up with
            // writeToParcel; for example, a flag of 0 for expiresIn means no long follows, and the
            // next int read is the user flag.
            return LoginResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) UserInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = Creator()
    }

}
