/*
 * Pairs a keyboard string with its keyboard type for Moshi JSON mapping.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Keyboard(
    val keyboard: String,
    val keyboardType: String
)
