/*
 * Holds an app record that Moshi reads from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel handle the eight fields in the same
 * order, because a Parcel is read back by position, not by name. The CREATOR field is where the
 * Android framework finds the Creator when it rebuilds an instance.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfo(
    val appName: String?,
    val appType: String?,
    val appKey: String,
    val loginMethod: List<String>?,
    val paymentMethods: List<String>?,
    val status: Int,
    val logo: String,
    val wLogo: String
) : Parcelable {

    // Parcelable writeToParcel implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them in this same
        // sequence; reordering either side would shift every later value into the wrong field.
        parcel.writeString(appName)
        parcel.writeString(appType)
        parcel.writeString(appKey)
        parcel.writeStringList(loginMethod)  // Write List<String>
        parcel.writeStringList(paymentMethods)  // Write List<String>
        parcel.writeInt(status)
        parcel.writeString(logo)
        parcel.writeString(wLogo)
    }

    // Parcelable describeContents implementation
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            // The !! on appKey, logo and wLogo relies on the parcel having been written by
            // writeToParcel, where those properties are non-null Strings.
            return AppInfo(
                appName = parcel.readString(),
                appType = parcel.readString(),
                appKey = parcel.readString()!!,
                loginMethod = parcel.createStringArrayList(),  // Read List<String>
                paymentMethods = parcel.createStringArrayList(),  // Read List<String>
                status = parcel.readInt(),
                logo = parcel.readString()!!,
                wLogo = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Parcelable CREATOR object
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = Creator()
    }
}
