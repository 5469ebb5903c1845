/*
 * One page of duration history: items, a cursor and a hasMore flag, each defaulted when absent.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DurationHistoryResponse(
    val cursor: Long = 0,
    val hasMore: Boolean = false,
    val list: List<DurationHistoryItem> = emptyList()
)
