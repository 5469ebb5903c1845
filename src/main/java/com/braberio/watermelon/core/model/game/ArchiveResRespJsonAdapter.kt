/*
 * Converts between JSON and ArchiveResResp. The code key is required and may not be null. The list
 * key is optional, and an absent or null list both produce a null list. Unknown keys are skipped,
 * and writing always emits both keys.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveResRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArchiveResResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    /**
     * Built from the parameterized type List<Archive>, so Moshi supplies a collection adapter that
     * handles each element with whatever adapter it resolves for Archive.
     */
    private val nullableListOfArchiveAdapter: JsonAdapter<List<Archive>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Archive::class.java), emptySet(), "list")

    /**
     * Capacity 36 is the exact length of the result, 21 characters of "GeneratedJsonAdapter(" plus
     * 14 for "ArchiveResResp" plus the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArchiveResResp").append(')')
    }

    override fun fromJson(reader: JsonReader): ArchiveResResp {
        var code: Int? = null
        var list: List<Archive>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // Unlike code, a JSON null here is accepted and kept as null, with no error.
                1 -> list = nullableListOfArchiveAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // An object without a code key throws missingProperty; a missing list is simply left null.
        return ArchiveResResp(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArchiveResResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("list")
        nullableListOfArchiveAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
