/*
 * Converts UploadFileResult to and from a JSON object with the keys path and context. fromJson
 * reads keys in any order, skips unknown ones, rejects an explicit null, and records which keys
 * appeared in a bit mask. When both keys appeared it calls the primary constructor. Otherwise it
 * calls the Kotlin defaults constructor, found by reflection and cached, so each missing field
 * takes its declared empty-string default. toJson always writes both keys.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UploadFileResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadFileResult>() {
    /**
     * selectName returns the index of the matched key in this order, 0 for path and 1 for context,
     * which the branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("path", "context")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * The reflective lookup is cached after first use; concurrent first calls may each look it up,
     * and the last write simply replaces an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadFileResult>? = null

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("UploadFileResult").append(')')
        }

    override fun fromJson(reader: JsonReader): UploadFileResult {
        var path: String? = null
        var context: String? = null
        // Each property read clears its bit; -4 means every property was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value; the bit is already clear, so the
                // mask is unchanged.
                0 -> {
                    path =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    context =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("context", "context", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Example: with only path present the mask is -1 and ~1 = -2, so this is skipped and
        // context falls back to its default; with both present it is -1 and ~1 and ~2 = -4, so
        // both casts below hold.
        if (mask == -4) {
            return UploadFileResult(
                path = path as String,
                context = context as String,
            )
        }
        // The defaults constructor takes both strings, then the int mask whose set bits select
        // which parameters get their default, then a marker argument passed as null.
        val localConstructor =
            constructorRef
                ?: UploadFileResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            path,
            context,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UploadFileResult?,
    ) {
        // A null value is rejected outright; a nullable value is handled only by wrapping the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("context")
        stringAdapter.toJson(writer, value_.context)
        writer.endObject()
    }
}
