/*
 * Converts between JSON objects and Archive using Moshi's streaming reader and writer. The three
 * value adapters are resolved once in the constructor and shared by every call. Reading collects
 * each of the ten keys into its own nullable local, skips unknown keys, and builds the Archive
 * only after the object closes. Writing emits the same ten keys in a fixed order. Key names are
 * repeated in options, in both methods' branches and in the error helpers, so renaming a field
 * means editing all of them.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArchiveJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Archive>() {
    /**
     * Position in this list is the index selectName returns, so "cid" is 0 and "duration" is 9;
     * reordering it without changing the branches in fromJson would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "downLoadUrl",
        "createdTime", "fileMD5", "source", "format", "productID", "updateTime", "id", "duration")

    /**
     * One String adapter serves all seven string fields; the trailing name only labels Moshi's
     * error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "duration")

    /**
     * Capacity 29 is the exact length of the result, 21 characters of "GeneratedJsonAdapter(" plus
     * 7 for "Archive" plus the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Archive").append(')')
    }

    /**
     * Each local starts null so a key that never appeared can be told apart from one that did; if
     * a key occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Archive {
        var cid: String? = null
        var downLoadUrl: String? = null
        var createdTime: Long? = null
        var fileMD5: String? = null
        var source: String? = null
        var format: String? = null
        var productID: String? = null
        var updateTime: Long? = null
        var id: String? = null
        var duration: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a key fails here at once, as unexpectedNull, instead
                // of being treated as absent.
                0 -> cid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
                1 -> downLoadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downLoadUrl", "downLoadUrl", reader)
                2 -> createdTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTime", "createdTime", reader)
                3 -> fileMD5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileMD5", "fileMD5", reader)
                4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                5 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                6 -> productID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID", "productID", reader)
                7 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Any of the ten keys missing from the object throws missingProperty here, after the whole
        // object has been consumed; there are no defaults.
        return Archive(
            cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
            downLoadUrl = downLoadUrl ?: throw Util.missingProperty("downLoadUrl", "downLoadUrl", reader),
            createdTime = createdTime ?: throw Util.missingProperty("createdTime", "createdTime", reader),
            fileMD5 = fileMD5 ?: throw Util.missingProperty("fileMD5", "fileMD5", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            productID = productID ?: throw Util.missingProperty("productID", "productID", reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        )
    }

    /**
     * A null top-level value is rejected; callers that need JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Archive?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten keys are always written, in the same order as options, so the output key order
        // is fixed.
        writer.beginObject()
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("downLoadUrl")
        stringAdapter.toJson(writer, value_.downLoadUrl)
        writer.name("createdTime")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("fileMD5")
        stringAdapter.toJson(writer, value_.fileMD5)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("productID")
        stringAdapter.toJson(writer, value_.productID)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
