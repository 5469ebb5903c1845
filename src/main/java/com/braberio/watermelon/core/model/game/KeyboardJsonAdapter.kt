/*
 * Converts Keyboard to and from a JSON object with two string keys, keyboard and keyboardType. It
 * reads both into nullable locals and constructs Keyboard only when both are present and non-null.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class KeyboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Keyboard>() {
    /**
     * Index 0 is keyboard and index 1 is keyboardType, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyboard", "keyboardType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "keyboard")

    /**
     * Capacity 30 equals 21 for the prefix, 8 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Keyboard").append(')')
    }

    override fun fromJson(reader: JsonReader): Keyboard {
        var keyboard: String? = null
        var keyboardType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Other keys are skipped, and a duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> keyboard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keyboard", "keyboard", reader)
                1 -> keyboardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keyboardType", "keyboardType", reader)
            }
        }
        reader.endObject()
        // A missing key throws via missingProperty; a key present with JSON null has already
        // thrown via unexpectedNull.
        return Keyboard(
            keyboard = keyboard ?: throw Util.missingProperty("keyboard", "keyboard", reader),
            keyboardType = keyboardType ?: throw Util.missingProperty("keyboardType",
                "keyboardType", reader)
        )
    }

    /**
     * Writes keyboard then keyboardType; a null value throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Keyboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyboard")
        stringAdapter.toJson(writer, value_.keyboard)
        writer.name("keyboardType")
        stringAdapter.toJson(writer, value_.keyboardType)
        writer.endObject()
    }
}
