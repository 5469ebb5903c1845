/*
 * Maps KeyboardCategory to and from a JSON object with five required keys. The snake_case JSON
 * names detail_count and create_time become camelCase Kotlin properties. One Int adapter serves
 * id, detailCount and sort, and one String adapter serves createTime and name. fromJson gathers
 * values into nullable locals and builds the object after endObject, throwing if any key is absent
 * or JSON null. toJson emits the five keys in the order of the options list.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyboardCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardCategory>() {
    /**
     * Option indexes 0 to 4 must line up with the when branches in fromJson. For example, "name"
     * yields 3 and lands in result3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "detail_count", "create_time", "name", "sort")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This adapter is requested under the createTime label but is also used for name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createTime")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("KeyboardCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): KeyboardCategory {
        reader.beginObject()
        var result0: Int? = null
        var result1: Int? = null
        var result2: String? = null
        var result3: String? = null
        var result4: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // Errors pass the property name first and the JSON key second, so a null
                // detail_count reports both detailCount and detail_count.
                1 -> result1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailCount",
                        "detail_count", reader)
                2 -> result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "create_time", reader)
                3 -> result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> result4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
                        "sort", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, and the first missing one in declaration order is the one
        // reported. For example, an object lacking both id and sort fails on id.
        return KeyboardCategory(
            id = result0 ?: throw Util.missingProperty("id", "id", reader),
            detailCount = result1 ?: throw Util.missingProperty("detailCount", "detail_count", reader),
            createTime = result2 ?: throw Util.missingProperty("createTime", "create_time", reader),
            name = result3 ?: throw Util.missingProperty("name", "name", reader),
            sort = result4 ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        // Keys are written in snake_case, matching the options list, so output from toJson reads
        // back through fromJson.
        writer.name("detail_count")
        intAdapter.toJson(writer, value_.detailCount)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }
}
