/*
 * Wraps an optional ContactData and parcels it with a presence flag written ahead of the nested
 * fields.
 */
package com.braberio.watermelon.core.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactResponse(
    val data: ContactData?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is 0 for no data and 1 otherwise; createFromParcel reads it first and only then
        // delegates to ContactData.CREATOR, so both methods must agree on this layout.
        if (this.data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this@ContactResponse.data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ContactResponse> {
        override fun createFromParcel(parcel: Parcel): ContactResponse = ContactResponse(
            if (parcel.readInt() == 0) null else ContactData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ContactResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactResponse> = Creator()
    }
}
