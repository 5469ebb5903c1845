/*
 * Holds one module record that Moshi maps from the JSON keys in its @Json annotations and that
 * Android can pass along as a Parcelable. Equality and hashing use only id, while toString shows
 * every field. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, with a presence flag before each nullable Int.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpareadModule(@Json(name = "ID") val id: Int,
                         @Json(name = "name")
                         var name: String,
                         // 是否置顶
                         @Json(name = "is_top")
                         var isTop: Int? = null,
                         @Json(name = "mark_url")
                         var markUrl: String, // 图标URL
                         @Json(name = "module_type")
                         var moduleType: Int? = null,
                         // 排序
                         @Json(name = "index")
                         var index: Int? = null,
                         // 标题显示状态
                         @Json(name = "name_switch")
                         var nameSwitch: Int? = null
) : Parcelable {

  /**
   * Two instances with the same id are equal even if name, markUrl or any other field differs, so
   * sets and map keys treat them as one entry.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != SpareadModule::class.java) return false
    other as SpareadModule
    if (id != other.id) return false
    return true
  }

  /**
   * Returning id itself keeps the hash consistent with equals, which compares only id.
   */
  override fun hashCode(): Int {
    return id
  }

  override fun toString(): String {
    return "SpareadModule(id=${id}, name=${name}, isTop=${isTop}, markUrl=${markUrl}, moduleType=${moduleType}, index=${index}, nameSwitch=${nameSwitch})"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(id)
      writeString(name)
      // Each nullable Int is stored as a flag, 0 for null, or 1 followed by the value. For
      // example, isTop = 5 writes 1 then 5, and isTop = null writes a single 0.
      if (isTop == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(isTop!!)
      }
      writeString(markUrl)
      if (moduleType == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(moduleType!!)
      }
      if (index == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(index!!)
      }
      if (nameSwitch == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(nameSwitch!!)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SpareadModule> = Creator()
  }

  class Creator : Parcelable.Creator<SpareadModule> {
    override fun createFromParcel(parcel: Parcel): SpareadModule {
      // Reads must mirror writeToParcel exactly, because the flag read in each condition decides
      // whether the next int belongs to that field. A null string for name or markUrl throws at
      // the !!.
      return SpareadModule(
          id = parcel.readInt(),
          name = parcel.readString()!!,
          isTop = if (parcel.readInt() == 0) null else parcel.readInt(),
          markUrl = parcel.readString()!!,
          moduleType = if (parcel.readInt() == 0) null else parcel.readInt(),
          index = if (parcel.readInt() == 0) null else parcel.readInt(),
          nameSwitch = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<SpareadModule?> {
      return arrayOfNulls(size)
    }
  }
}
