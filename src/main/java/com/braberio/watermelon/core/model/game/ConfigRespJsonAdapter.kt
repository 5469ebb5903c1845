/*
 * Reads and writes ConfigResp JSON, where time is required: a null value or a missing key raises
 * an error instead of producing an object. Unknown keys are skipped, and writing emits only the
 * time key.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigResp").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigResp {
        // This local is nullable so a key that never appears can be told apart from one whose
        // value is 0.
        var time: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for time is rejected here instead of being left to the
                    // missing-key check below.
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "time", "time", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no time key, for example {}, construction fails with a
        // missing-property error.
        return ConfigResp(
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
