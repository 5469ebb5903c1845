/*
 * Converts PlayTop to and from JSON with the required keys count and data, where data is a list
 * read through the adapter Moshi supplies for List<PlayTopGame>. Both fields reject an explicit
 * null and a missing key, and unknown keys are skipped. count is never compared with the list's
 * size.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonUtil

class PlayTopJsonAdapter(moshi: Moshi) : JsonAdapter<PlayTop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count",
            "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    /**
     * Built from a parameterized List type so Moshi resolves an adapter for the PlayTopGame
     * element type rather than for raw objects.
     */
    private val listOfPlayTopGameAdapter: JsonAdapter<List<PlayTopGame>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlayTopGame::class.java),
            emptySet(), "data")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PlayTop").append(')') }

    override fun fromJson(reader: JsonReader): PlayTop {
        var count: Int? = null
        var data_: List<PlayTopGame>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    // An explicit null throws immediately; a missing key throws only when the
                    // object is built below.
                    if (count == null) {
                        throw JsonUtil.unexpectedNull("count", "count", reader)
                    }
                }
                1 -> {
                    data_ = listOfPlayTopGameAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw JsonUtil.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The elvis throws run in argument order, so if both keys are missing the error names
        // count.
        return PlayTop(
            count = count ?: throw JsonUtil.missingProperty("count", "count", reader),
            data = data_ ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written as count then data, whatever order the input used.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("data")
        listOfPlayTopGameAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
