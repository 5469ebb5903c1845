package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 存档信息数据模型类
 * 实现Parcelable接口，可通过Parcel传递数据
 */
@JsonClass(generateAdapter = true)
data class Archive(
  val cid: String,          // 存档关联CID
  val downLoadUrl: String,  // 存档下载地址
  val createdTime: Long,    // 存档创建时间戳
  val fileMD5: String,      // 存档文件MD5值
  val source: String,       // 存档来源标识
  val format: String,       // 存档格式标识
  val productID: String,    // 关联的游戏产品ID
  val updateTime: Long,     // 存档最后更新时间戳
  val id: String,           // 存档唯一ID
  val duration: Int,        // 存档时长
) : Parcelable {

  /**
   * 返回Parcelable中特殊对象的类型
   * 通常返回0表示普通对象，若包含FileDescriptor则返回CONTENTS_FILE_DESCRIPTOR
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * 将对象字段写入Parcel容器
   * 字段顺序必须与createFromParcel中parcel的读取顺序严格一致
   * @param dest 目标Parcel容器
   * @param flags 标志位（如PARCELABLE_WRITE_RETURN_VALUE）
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Order and types must mirror createFromParcel: createdTime and updateTime are longs and
    // duration is an int; reading a long slot with readInt would misalign every field after it.
    with(dest) {
      writeString(cid)            // 写入cid
      writeString(downLoadUrl)    // 写入downLoadUrl
      writeLong(createdTime)      // 写入createdTime
      writeString(fileMD5)        // 写入fileMD5
      writeString(source)         // 写入source
      writeString(format)         // 写入format
      writeString(productID)      // 写入productID
      writeLong(updateTime)       // 写入updateTime
      writeString(id)             // 写入id
      writeInt(duration)          // 写入duration
    }
  }

  class Creator : Parcelable.Creator<Archive> {
    /**
     * 从Parcel容器创建单个Archive对象
     * 注意：必须与writeToParcel的写入顺序完全一致
     * @param parcel 包含序列化数据的Parcel容器
     * @return 新创建的Archive实例
     */
    override fun createFromParcel(parcel: Parcel): Archive {
      // Each !! throws if a string slot reads back null; the non-null fields mean writeToParcel
      // never writes one.
      return Archive(
        parcel.readString()!!,    // 读取cid
        parcel.readString()!!,    // 读取downLoadUrl
        parcel.readLong(),        // 读取createdTime
        parcel.readString()!!,    // 读取fileMD5
        parcel.readString()!!,    // 读取source
        parcel.readString()!!,    // 读取format
        parcel.readString()!!,    // 读取productID
        parcel.readLong(),        // 读取updateTime
        parcel.readString()!!,    // 读取id
        parcel.readInt()          // 读取duration
      )
    }

    /**
     * 创建用于接收Archive对象的数组
     * @param size 需要创建的数组大小
     * @return 指定大小的Archive数组
     */
    override fun newArray(size: Int): Array<Archive?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * CREATOR是必须实现的静态字段，用于启用反序列化功能
   */
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Archive> = Creator()
  }
}
