/*
 * Holds one game's data as decoded from JSON and lets it be passed between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order. A field added to the class must be written and read at
 * the same position in both, or every later value is read into the wrong field. Nullable Ints are
 * stored as a presence flag followed by the value, so a null survives the round trip instead of
 * turning into 0.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter at build time, and the constructor defaults fill any key that
 * is missing from the JSON, so the non-null String fields become "" rather than null.
 */
@JsonClass(generateAdapter = true)
data class GameBean(
    /**
     * 游戏 ID
     */
    val gameID: String = "",

    /**
     * 游戏 atID
     */
    val atID: String = "",

    /**
     * 游戏名称（优先使用 name 字段）
     */
    val name: String = "",

    /**
     * 游戏名称（name 为空时使用）
     */
    val gameName: String = "",

    /**
     * 游戏类型
     */
    val gameType: Int = 0,

    /**
     * 封面图片路径
     */
    val coverImage: String = "",
    /**
     * Logo 图片路径
     */
    val logo: String = "",

    /**
     * 游戏标签列表
     */
    val tags: List<String>? = null,

    /**
     * 游戏关键词
     */
    val keywords: String = "",

    /**
     * 游戏状态
     */
    val status: Int = 0,

    /**
     * 游戏发布时间
     */
    val publishTime: Long = 0L,

    /**
     * 排序值
     */
    val sort: Int = 0,

    /**
     * 是否Vip游戏
     */
    val isVip: Int? = 0,

    /**
     * 输入方式列表
     */
    val inputMethods: List<String>? = null,
    /**
     * 键盘布局
     */
    val keyboard: String? = null,
    // 手柄布局
    val xbox: String? = null,
    // 游戏介绍
    val content: String? = null,

    // 修改器状态
    val modifierStatus: Int? = null,
    // 修改器配置
    val modifierData: String? = null,

    // 视频播放地址
    var videoUrl: String? = null

) : Parcelable {
    /**
     * 获取显示名称（优先使用 name，如果为空则使用 gameName）
     */
    val displayName: String get() = if (name.isEmpty()) gameName else name

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameID)
        dest.writeString(atID)
        dest.writeString(name)
        dest.writeString(gameName)
        dest.writeInt(gameType)
        dest.writeString(coverImage)
        dest.writeString(logo)
        // A null tags list is written as a marker that createStringArrayList turns back into null,
        // so null and an empty list stay distinct.
        dest.writeStringList(tags)
        dest.writeString(keywords)
        dest.writeInt(status)
        dest.writeLong(publishTime)
        dest.writeInt(sort)
        // 可空整数：先写入是否存在的标记，再写入值
        if (isVip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isVip)
        }
        dest.writeStringList(inputMethods)
        dest.writeString(keyboard)
        dest.writeString(xbox)
        dest.writeString(content)
        // This uses the same flag scheme as isVip: null writes only 0, while a value of 3 writes 1
        // and then 3.
        if (modifierStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(modifierStatus)
        }
        dest.writeString(modifierData)
        dest.writeString(videoUrl)
    }

    companion object CREATOR : Parcelable.Creator<GameBean> {
        /**
         * Reads mirror the write order. The !! calls hold because those fields are non-null
         * Strings and so were always written non-null. Each nullable Int reads its flag first and
         * reads a second Int only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): GameBean = GameBean(
            gameID = parcel.readString()!!,
            atID = parcel.readString()!!,
            name = parcel.readString()!!,
            gameName = parcel.readString()!!,
            gameType = parcel.readInt(),
            coverImage = parcel.readString()!!,
            logo = parcel.readString()!!,
            tags = parcel.createStringArrayList(),
            keywords = parcel.readString()!!,
            status = parcel.readInt(),
            publishTime = parcel.readLong(),
            sort = parcel.readInt(),
            isVip = if (parcel.readInt() == 0) null else parcel.readInt(),
            inputMethods = parcel.createStringArrayList(),
            keyboard = parcel.readString(),
            xbox = parcel.readString(),
            content = parcel.readString(),
            modifierStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
            modifierData = parcel.readString(),
            videoUrl = parcel.readString(),
        )

        /**
         * The platform uses this to allocate arrays when unparcelling GameBean arrays.
         */
        override fun newArray(size: Int): Array<GameBean?> = arrayOfNulls(size)
    }


}
