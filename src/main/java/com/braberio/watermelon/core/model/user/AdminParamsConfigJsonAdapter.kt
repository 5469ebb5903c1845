/*
 * Converts AdminParamsConfig to and from a two-key JSON object, both keys required and non-null.
 * fromJson fills nullable locals while scanning keys in any order and skipping unrecognized ones,
 * then validates both before constructing; toJson writes key, then value.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminParamsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdminParamsConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * 39 matches the result length: 21 for "GeneratedJsonAdapter(", 17 for "AdminParamsConfig" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdminParamsConfig").append(')')
    }

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    override fun fromJson(reader: JsonReader): AdminParamsConfig {
        var key: String? = null
        var value: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> key = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)

                // Errors for this key report the property as "value__" while the JSON key stays
                // "value", so these messages read differently from those for the key property.
                1 -> value = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        // {"key":"x"} reaches here and fails naming value__ and value, whereas
        // {"key":"x","value":null} has already failed inside the loop.
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return AdminParamsConfig(key, value)
    }

    override fun toJson(writer: JsonWriter, value_: AdminParamsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
