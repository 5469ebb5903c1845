package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

/**
 * Absent fields take these defaults; only list may be null.
 */
@JsonClass(generateAdapter = true)
data class ArchivesData(
    val list: List<Archives>? = null,
    val target: String = "",
    val code: Int = 0
)
