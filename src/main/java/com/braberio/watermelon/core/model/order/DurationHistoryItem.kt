/*
 * A duration history entry that Moshi reads through a generated adapter. Absent keys fall back to
 * zero or empty strings, and @Keep protects the class from code shrinking.
 */
package com.braberio.watermelon.core.model.order

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DurationHistoryItem(
    val action: String = "",
    val balance: Double = 0.00,
    val createdTime: Long = 0,
    val duration: Double = 0.00,
    val gameName: String = "",
    val id: Int = 0,
    val remark: String = "",
    val type: String = "",
    val billingPeriodName: String = ""
)
