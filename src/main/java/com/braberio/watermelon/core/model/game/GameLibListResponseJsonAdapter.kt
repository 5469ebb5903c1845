/*
 * Reads and writes GameLibListResponse as a JSON object with the properties total, page and list.
 * The two numbers go through one shared int adapter, and the list goes through a GameBean list
 * adapter resolved from the Moshi instance passed in. All three properties are required: fromJson
 * fails on an explicit null while reading and on a missing name after the object closes. toJson
 * writes the three names in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameLibListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameLibListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "total")

    private val listOfGameBeanAdapter: JsonAdapter<List<GameBean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GameBean::class.java),
            emptySet(), "list")

    override fun toString(): String {
        // Capacity 41 equals the result length: 21 characters for the prefix, 19 for the class
        // name and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("GameLibListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GameLibListResponse {
        // Each value starts as null, so a null after the loop means the name never appeared.
        var total: Int? = null
        var page: Int? = null
        var list: List<GameBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                // If a name appears more than once, the later value overwrites the earlier one.
                2 -> list = listOfGameBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // An unrecognised name is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing names are checked only after endObject, so missingProperty reports names absent
        // from the whole object. For example, {"total":3,"list":[]} fails on page.
        return GameLibListResponse(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameLibListResponse?) {
        // Only non-null responses are accepted; a nullable use needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("list")
        listOfGameBeanAdapter.toJson(writer, value_.list)

        writer.endObject()
    }
}
