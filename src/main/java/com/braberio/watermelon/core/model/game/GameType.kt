/*
 * Holds a game's list of string tags, parcelable and mapped to JSON by Moshi.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GameType(
    val tags: List<String>,
) : Parcelable
