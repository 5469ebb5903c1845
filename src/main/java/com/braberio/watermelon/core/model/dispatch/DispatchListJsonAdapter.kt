/*
 * Converts a paged list of Dispatch objects to and from a JSON object with the keys list,
 * page_count and total_count. The list value goes through a Moshi adapter for List<Dispatch>,
 * which gets its element adapter for Dispatch from the same Moshi instance. The two counts share
 * one Int adapter. All three keys are required, and unknown keys are skipped.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DispatchListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DispatchList>() {
    /**
     * Positions 0 to 2 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page_count",
            "total_count")

    /**
     * Built from a parameterized List<Dispatch> type so Moshi knows the element type, which a
     * plain List class would not carry at runtime.
     */
    private val listOfDispatchAdapter: JsonAdapter<List<Dispatch>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Dispatch::class.java),
            emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "pageCount")

    override fun toString(): String = "GeneratedJsonAdapter(${"DispatchList"})"

    override fun fromJson(reader: JsonReader): DispatchList {
        var list: List<Dispatch>? = null
        var pageCount: Int? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty JSON array is accepted as an empty list; only a null value or a missing
                // key fails.
                0 -> list = this.listOfDispatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                1 -> pageCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount",
                        "page_count", reader)
                2 -> totalCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                        "total_count", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so a body that lacks both counts reports
        // page_count.
        return DispatchList(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            pageCount = pageCount ?: throw Util.missingProperty("pageCount", "page_count",
                    reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DispatchList?) {
        // Null throws; wrap the adapter with nullSafe() to write optional values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDispatchAdapter.toJson(writer, value_.list)
        writer.name("page_count")
        intAdapter.toJson(writer, value_.pageCount)
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
