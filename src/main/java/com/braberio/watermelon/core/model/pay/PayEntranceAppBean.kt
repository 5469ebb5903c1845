/*
 * Describes one payment entry, with its kind, URL, name, channel and timestamps. It can be read
 * from JSON and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle all eighteen fields in exactly the same order and with the
 * same types, because a Parcel is read by position.
 */
package com.braberio.watermelon.core.model.pay

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayEntranceAppBean(
	val id: Int,
	/** 位置标示 */
	val position: Int,
	@Json(name = "pay_kind")
	val payKind: Int,
	/** 支付url */
	@Json(name = "pay_url")
	var payUrl: String,
	/** 支付图片 */
	val pay_picture_id: Int,
	/** 平台类型 */
	val platform: String,
	val status: Int,
	@Json(name = "active_id")
	val activeId: Int,
	/** 支付名称 */
	@Json(name = "pay_name")
	val payName: String,
	@Json(name = "channel_ids")
	val channelIds: String,
	@Json(name = "user_type")
	val userType: String,
	@Json(name = "primary_status")
	val primaryStatus: Int,
	val channel: String,
	/** 创建时间 */
	@Json(name = "create_time")
	val createTime: String,
	/** 更新时间 */
	@Json(name = "update_time")
	val updateTime: String,
	val url: String,
	val name: String,
	val sort: Int = 0
) : Parcelable {
	override fun describeContents(): Int = 0
	/**
	 * Adding a field means adding a write here and a read at the same position in
	 * createFromParcel. A mismatch shifts every later value.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(position)
		dest.writeInt(payKind)
		dest.writeString(payUrl)
		dest.writeInt(pay_picture_id)
		dest.writeString(platform)
		dest.writeInt(status)
		dest.writeInt(activeId)
		dest.writeString(payName)
		dest.writeString(channelIds)
		dest.writeString(userType)
		dest.writeInt(primaryStatus)
		dest.writeString(channel)
		dest.writeString(createTime)
		dest.writeString(updateTime)
		dest.writeString(url)
		dest.writeString(name)
		dest.writeInt(sort)
	}

	class Creator : Parcelable.Creator<PayEntranceAppBean> {
		override fun createFromParcel(parcel: Parcel): PayEntranceAppBean {
			// Each readString result is forced non-null, so a parcel holding a null string throws
			// here.
			return PayEntranceAppBean(
					id = parcel.readInt(),
					position = parcel.readInt(),
					payKind = parcel.readInt(),
					payUrl = parcel.readString()!!,
					pay_picture_id = parcel.readInt(),
					platform = parcel.readString()!!,
					status = parcel.readInt(),
					activeId = parcel.readInt(),
					payName = parcel.readString()!!,
					channelIds = parcel.readString()!!,
					userType = parcel.readString()!!,
					primaryStatus = parcel.readInt(),
					channel = parcel.readString()!!,
					createTime = parcel.readString()!!,
					updateTime = parcel.readString()!!,
					url = parcel.readString()!!,
					name = parcel.readString()!!,
					sort = parcel.readInt()
			)
		}

		/**
		 * Returns an array of nulls for the platform to fill.
		 */
		override fun newArray(size: Int): Array<PayEntranceAppBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PayEntranceAppBean> = Creator()
	}
}
