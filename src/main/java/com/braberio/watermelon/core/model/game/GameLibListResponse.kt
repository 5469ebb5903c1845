/*
 * Holds one page of game-library results (a total, a page number and a GameBean list) and flattens
 * it into an Android Parcel. writeToParcel and the Creator must use the same order: total, page,
 * list size, then each bean.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameLibListResponse(
        val total: Int,
        val page: Int,
        val list: List<GameBean>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(page)
        // The size goes first so createFromParcel knows how many beans to read back.
        dest.writeInt(list.size)
        for (bean: GameBean in list) {
            bean.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GameLibListResponse> {
        /**
         * MutableList calls GameBean.CREATOR once per index, in order, so the beans are consumed
         * from the parcel sequentially.
         */
        override fun createFromParcel(parcel: Parcel): GameLibListResponse {
            return GameLibListResponse(
                    total = parcel.readInt(),
                    page = parcel.readInt(),
                    list = MutableList(parcel.readInt()) { GameBean.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GameLibListResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameLibListResponse> = GameLibListResponse.Creator()
    }
}
