/*
 * Converts ArchivesResult to and from a JSON object with "code", "data" and "msg", nesting
 * ArchivesData through the adapter Moshi supplies for it. It keeps no mask and no reflected
 * constructor. Its locals start at 0, null and "", the same values as the class defaults, so
 * absent keys keep those values and the primary constructor is always called. toJson writes all
 * three keys in that order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArchivesResultJsonAdapter(moshi: Moshi) : JsonAdapter<ArchivesResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val nullableArchivesDataAdapter: JsonAdapter<ArchivesData?> =
        moshi.adapter(ArchivesData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * 36 is the length of "GeneratedJsonAdapter(ArchivesResult)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArchivesResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ArchivesResult? {
        var code: Int = 0
        var data: ArchivesData? = null
        // These initial values must match the defaults in ArchivesResult, because an absent key
        // never replaces them; an empty object {} yields ArchivesResult(0, null, "").
        var msg: String = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                // data may be JSON null, while code and msg throw on an explicit null.
                1 -> data = nullableArchivesDataAdapter.fromJson(reader)
                2 -> msg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("msg", "msg", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArchivesResult(
            code = code,
            data = data,
            msg = msg
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArchivesResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableArchivesDataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
