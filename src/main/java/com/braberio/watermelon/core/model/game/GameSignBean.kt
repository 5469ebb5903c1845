/*
 * Holds a nullable SignInfo payload, parcelable on Android and mapped to JSON by Moshi.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GameSignBean(
    val info: SignInfo?,
): Parcelable
