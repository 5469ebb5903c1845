package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 调度列表
 */
@JsonClass(generateAdapter = true)
data class DispatchList(

    /**
     * 调度列表
     */
    @Json(name = "list")
    val list: List<Dispatch>,

    /**
     * 总份数
     */
    @Json(name = "page_count")
    val pageCount: Int,

    /**
     * 总记录数
     */
    @Json(name = "total_count")
    val totalCount: Int,
)
