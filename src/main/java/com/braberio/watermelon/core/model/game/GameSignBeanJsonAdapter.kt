/*
 * Converts GameSignBean to and from a JSON object with one optional "info" key, and hands the
 * nested value to a SignInfo adapter supplied by Moshi. fromJson walks the object's keys. toJson
 * names "info" every time and lets the nested adapter write its value, null included.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameSignBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameSignBean>() {

    /**
     * selectName returns index 0 for "info" and -1 for any other key, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val nullableSignInfoAdapter: JsonAdapter<SignInfo?> =
        moshi.adapter(SignInfo::class.java, emptySet(), "info")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameSignBean").append(')')
    }

    override fun fromJson(reader: JsonReader): GameSignBean {
        reader.beginObject()
        // Stays null when "info" is absent or JSON null, so both cases produce a bean whose info
        // is null.
        var result0: SignInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 = nullableSignInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameSignBean(
            info = result0,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameSignBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullableSignInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
