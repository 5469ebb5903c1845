/*
 * Pairs total and page numbers with a list of GameBean entries, parcelable and Moshi-mapped.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class HotGames(
    val total: Int,
    val page: Int,
    val list: List<GameBean>,
) : Parcelable
