package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

/**
 * Absent JSON fields take these defaults; explicit JSON nulls are rejected.
 */
@JsonClass(generateAdapter = true)
data class Archives(
    val cid: String = "",
    val downLoadUrl: String = "",
    val createdTime: Long = 0L,
    val fileMD5: String = "",
    val source: String = "",
    val format: String = "",
)
