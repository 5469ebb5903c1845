/*
 * Holds five optional contact strings and flattens them into an Android Parcel, with Moshi JSON
 * binding requested through the annotation.
 */
package com.braberio.watermelon.core.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactData(
    val qq: String?,
    val tel: String?,
    val wechat: String?,
    val company: String?,
    val beian: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in a fixed order that createFromParcel reads back by position, so adding
     * or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.qq)
        parcel.writeString(this.tel)
        parcel.writeString(this.wechat)
        parcel.writeString(this.company)
        parcel.writeString(this.beian)
    }

    class Creator : Parcelable.Creator<ContactData> {
        override fun createFromParcel(parcel: Parcel): ContactData = ContactData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ContactData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcel looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContactData> = Creator()
    }
}
