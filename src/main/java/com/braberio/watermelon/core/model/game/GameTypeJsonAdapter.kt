/*
 * Reads and writes GameType as a JSON object whose required "tags" array is decoded by a Moshi
 * List<String> adapter. Unlike a nullable field, tags must be both present and non-null. fromJson
 * throws on either failure, naming the property, the JSON key and the reader path.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameType>() {


    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GameType").append(')')
    }

    override fun fromJson(reader: JsonReader): GameType {
        reader.beginObject()
        // A null here after the loop means the key never appeared, because an explicit JSON null
        // has already thrown inside the loop.
        var result0: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate "tags" key overwrites the earlier list, so the last occurrence wins.
                0 -> result0 = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameType(
            tags = result0 ?: throw Util.missingProperty("tags", "tags", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
