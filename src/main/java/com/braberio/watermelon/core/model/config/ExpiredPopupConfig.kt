/*
 * Carries six nullable settings (three flags, two counts and a price) that Moshi fills from
 * snake_case JSON keys and that Android can pass between components as a Parcelable. writeToParcel
 * and Creator.createFromParcel form one round trip: the reader consumes values in exactly the
 * order the writer produced them, so adding or reordering a field means changing both. The
 * companion's CREATOR is what Android uses to rebuild instances.
 */
package com.braberio.watermelon.core.model.config

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The parameter defaults apply only when a caller leaves out an argument, as the JSON adapter does
 * for absent keys; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class ExpiredPopupConfig(
    @Json(name = "ad")
      val ad: Boolean? = true,
    @Json(name = "ad_minutes")
      val adMinutes: Int? = 0,
    @Json(name = "invite")
      val invite: Boolean? = true,
    @Json(name = "invite_hours_num")
      val inviteHoursNum: Int? = 0,
    @Json(name = "min_price_per_hour")
      val minPricePerHour: Double? = 0.0,
    @Json(name = "task")
      val task: Boolean? = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  // Each nullable field is written as a presence flag (0/1) followed by its value
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order is ad, adMinutes, invite, inviteHoursNum, minPricePerHour, task, and
    // booleans go out as ints, so ad = false followed by adMinutes = null writes 1, 0, 0.
    if (ad == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (ad) 1 else 0)
    }
    if (adMinutes == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(adMinutes)
    }
    if (invite == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (invite) 1 else 0)
    }
    if (inviteHoursNum == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(inviteHoursNum)
    }
    if (minPricePerHour == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // This is the only value written as a double after its int flag, so the reader must call
      // readDouble at this same position.
      dest.writeDouble(minPricePerHour)
    }
    if (task == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (task) 1 else 0)
    }
  }

  class Creator : Parcelable.Creator<ExpiredPopupConfig> {
    override fun createFromParcel(parcel: Parcel): ExpiredPopupConfig {
      var valAd: Boolean? = null
      if (parcel.readInt() != 0) {
        valAd = parcel.readInt() != 0
      }
      var valAdMinutes: Int? = null
      if (parcel.readInt() != 0) {
        valAdMinutes = parcel.readInt()
      }
      var valInvite: Boolean? = null
      if (parcel.readInt() != 0) {
        valInvite = parcel.readInt() != 0
      }
      var valInviteHoursNum: Int? = null
      if (parcel.readInt() != 0) {
        valInviteHoursNum = parcel.readInt()
      }
      var valMinPrice: Double? = null
      if (parcel.readInt() != 0) {
        valMinPrice = parcel.readDouble()
      }
      var valTask: Boolean? = null
      if (parcel.readInt() != 0) {
        valTask = parcel.readInt() != 0
      }

      // Every argument is passed explicitly, so a field written as absent comes back null rather
      // than taking its default.
      return ExpiredPopupConfig(valAd, valAdMinutes, valInvite, valInviteHoursNum, valMinPrice, valTask)
    }

    override fun newArray(size: Int): Array<ExpiredPopupConfig?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExpiredPopupConfig> = ExpiredPopupConfig.Creator()
  }
}
