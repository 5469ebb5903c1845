/*
 * Carries ten nullable string fields that a Moshi-generated adapter can decode and Android can
 * pass between components as a Parcelable. appendValue is the only field declared var.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInfo(
  val appID: String?,
  var appendValue: String?,
  val businessGameId: String?,
  val clientType: String?,
  val gameID: String?,
  val protoData: String?,
  val sign: String?,
  val signType: String?,
  val timeStamp: String?,
  val userInfo: String?,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Parcels are read by position, so this write order must match the constructor argument order
    // used in createFromParcel. Reordering either side would mix up the fields.
    parcel.writeString(appID)
    parcel.writeString(appendValue)
    parcel.writeString(businessGameId)
    parcel.writeString(clientType)
    parcel.writeString(gameID)
    parcel.writeString(protoData)
    parcel.writeString(sign)
    parcel.writeString(signType)
    parcel.writeString(timeStamp)
    parcel.writeString(userInfo)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR produces the static CREATOR field that Android looks up when it
   * rebuilds a Parcelable.
   */
  companion object CREATOR : Parcelable.Creator<SignInfo> {
    override fun createFromParcel(parcel: Parcel): SignInfo {
      return SignInfo(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<SignInfo?> {
      return arrayOfNulls(size)
    }
  }
}
