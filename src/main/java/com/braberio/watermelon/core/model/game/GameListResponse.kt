/*
 * Wraps a GameBean list as an Android Parcelable. It writes the list size followed by each bean,
 * and reads them back in the same order through GameBean.CREATOR.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameListResponse(
        val list: List<GameBean>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the beans because createFromParcel reads it first to size the
        // list. An empty list writes just 0.
        dest.writeInt(list.size)
        for (bean: GameBean in list) {
            bean.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GameListResponse> {
        override fun createFromParcel(parcel: Parcel): GameListResponse {
            return GameListResponse(
                    list = MutableList(parcel.readInt()) { GameBean.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GameListResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameListResponse> = GameListResponse.Creator()
    }
}
