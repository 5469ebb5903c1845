/*
 * Maps CancellationRetrieve to and from a JSON object holding the single required boolean key
 * is_exists. Other keys are skipped, so an object with extra fields still parses, but an empty
 * object or a null flag is rejected.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancellationRetrieveJsonAdapter(moshi: Moshi) : JsonAdapter<CancellationRetrieve>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_exists")

    /**
     * 42 is the exact output length: 21 for "GeneratedJsonAdapter(", 20 for "CancellationRetrieve"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CancellationRetrieve").append(')')
    }

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isExists")

    override fun fromJson(reader: JsonReader): CancellationRetrieve {
        reader.beginObject()
        var isExists: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If is_exists repeats, the last value read is kept.
                0 -> isExists =
                    this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExists",
                        "is_exists",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs and this check throws, naming isExists and is_exists.
        if (isExists == null) {
            throw Util.missingProperty("isExists", "is_exists", reader)
        }
        return CancellationRetrieve(isExists)
    }

    override fun toJson(writer: JsonWriter, value_: CancellationRetrieve?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_exists")
        this.booleanAdapter.toJson(writer, value_.isExists)
        writer.endObject()
    }
}
