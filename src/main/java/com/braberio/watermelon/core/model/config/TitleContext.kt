/*
 * Two required strings; @Keep stops code shrinking from stripping the class.
 */
package com.braberio.watermelon.core.model.config

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TitleContext(
    val title: String,
    val context: String
)
