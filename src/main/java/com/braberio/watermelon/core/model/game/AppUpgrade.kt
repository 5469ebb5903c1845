package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 应用升级模型类
 * 实现 Parcelable 接口，可通过 Parcel 传递对象
 */
@JsonClass(generateAdapter = true)
data class AppUpgrade(
  val appType: String,        // 应用类型
  val version: String,        // 版本号
  val downloadUrl: String,    // 下载地址
  val content: String,        // 更新内容
  val forceUpdate: Int,       // 是否强制更新
) : Parcelable {

  /**
   * 返回Parcelable中特殊对象的类型（此处为普通对象，返回0）
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * 将对象字段写入Parcel容器
   * 注意：必须与 createFromParcel 中的读取顺序一致
   * @param dest 目标容器
   * @param flags 写入标志（通常为 0 或 PARCELABLE_WRITE_RETURN_VALUE）
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Parcel slots have no names, so this order and these types must match createFromParcel
    // exactly; swapping two writes shifts every later read.
    dest.apply {
      writeString(appType)
      writeString(version)
      writeString(downloadUrl)
      writeString(content)
      writeInt(forceUpdate)
    }
  }

  class Creator : Parcelable.Creator<AppUpgrade> {
    /**
     * 从 Parcel 容器中创建 AppUpgrade 对象
     */
    override fun createFromParcel(parcel: Parcel): AppUpgrade {
      // Each !! throws if a string slot reads back null; writeToParcel never writes null because
      // every field is non-null.
      return AppUpgrade(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<AppUpgrade?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AppUpgrade> = Creator()
  }
}
