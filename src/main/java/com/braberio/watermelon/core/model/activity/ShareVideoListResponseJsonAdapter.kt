/*
 * Reads and writes ShareVideoListResponse as a JSON object with the keys list, page and total.
 * fromJson walks the object once and matches each key to its index in options. It hands the value
 * to the list adapter or to the shared Int adapter, then builds the response only after endObject.
 * A field stays null when its key is absent, so an empty object yields a response with three
 * nulls. toJson always emits the same three keys in a fixed order.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShareVideoListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareVideoListResponse>() {
    /**
     * Indexes 0, 1 and 2 must match the when branches in fromJson; reordering one without the
     * other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page", "total")

    private val nullableListOfShareVideoRecordAdapter: JsonAdapter<List<ShareVideoRecord>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShareVideoRecord::class.java),
            emptySet(),
            "list"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "page"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShareVideoListResponse)"

    override fun fromJson(reader: JsonReader): ShareVideoListResponse {
        reader.beginObject()

        var list: List<ShareVideoRecord>? = null
        var page: Int? = null
        var total: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, which leaves the reader
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = nullableListOfShareVideoRecordAdapter.fromJson(reader)
                1 -> page = nullableIntAdapter.fromJson(reader)
                2 -> total = nullableIntAdapter.fromJson(reader)
                else -> Unit
            }
        }

        reader.endObject()
        return ShareVideoListResponse(
            list = list,
            page = page,
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareVideoListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        nullableListOfShareVideoRecordAdapter.toJson(writer, value_.list)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
