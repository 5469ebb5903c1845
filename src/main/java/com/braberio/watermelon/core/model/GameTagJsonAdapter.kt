/*
 * Decodes and encodes a GameTag as a JSON object with the keys "ID" and "Name", both required.
 * fromJson reads keys in any order, skips unknown ones, and holds each value in a nullable local
 * until the object closes. Only then does it build the GameTag. A key that never appears is
 * reported after endObject with missingProperty, while a value that decodes to null is reported at
 * once with unexpectedNull. toJson writes the two keys in a fixed order and refuses a null
 * GameTag.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameTagJsonAdapter(moshi: Moshi) : JsonAdapter<GameTag>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("ID", "Name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GameTag" + ")"
    }

    override fun fromJson(reader: JsonReader): GameTag {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "ID", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "Name", reader)
            }
        }
        reader.endObject()
        return GameTag(
            id ?: throw Util.missingProperty("id", "ID", reader),
            name ?: throw Util.missingProperty("name", "Name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GameTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
