/*
 * Converts Archives to and from a JSON object with six keys. The five string properties go through
 * one shared string adapter and createdTime through a long adapter. fromJson rejects an explicit
 * null for any key, clears one mask bit per key read and skips unknown keys. With every key
 * present it builds Archives directly; otherwise it hands the mask to the default-arguments
 * constructor, found by reflection and kept in constructorRef. toJson always writes all six keys
 * in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ArchivesJsonAdapter(moshi: Moshi) : JsonAdapter<Archives>() {

    @Volatile
    private var constructorRef: Constructor<Archives>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "cid",
        "downLoadUrl",
        "createdTime",
        "fileMD5",
        "source",
        "format"
    )

    /**
     * One instance serves all five string properties; "cid" is only the name passed to
     * moshi.adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(), "cid"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        setOf(), "createdTime"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Archives)"
    }

    override fun fromJson(reader: JsonReader): Archives? {
        var cid: String? = null
        var downLoadUrl: String? = null
        // createdTime is primitive, so its local starts at 0L; bit 4 of the mask, not this value,
        // decides whether the class default is used.
        var createdTime: Long = 0L
        var fileMD5: String? = null
        var source: String? = null
        var format: String? = null
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    cid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cid", "cid", reader)
                    // Bits per key: cid 1, downLoadUrl 2, createdTime 4, fileMD5 8, source 0x10,
                    // format 0x20.
                    mask = mask and 1.inv()
                }

                1 -> {
                    downLoadUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("downLoadUrl", "downLoadUrl", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    createdTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdTime", "createdTime", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    fileMD5 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileMD5", "fileMD5", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    format = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("format", "format", reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all six bits gives -1 and 0x3F.inv() = -64; each string was then read non-null,
        // so the casts cannot fail.
        if (mask == -64) {
            return Archives(
                cid = cid as String,
                downLoadUrl = downLoadUrl as String,
                createdTime = createdTime,
                fileMD5 = fileMD5 as String,
                source = source as String,
                format = format as String
            )
        }
        // Some properties were absent: the default-arguments constructor fills them in.
        val localConstructor = constructorRef ?: Archives::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set select defaults. For example, an object missing only "format" gives a
        // mask of -64 or 0x20 = -32, so format takes its default while the other five properties
        // use the values read. Unread strings are passed here as null and replaced by the
        // constructor because their bits are set.
        return localConstructor.newInstance(
            cid,
            downLoadUrl,
            createdTime,
            fileMD5,
            source,
            format,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Archives?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // lets null through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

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
        writer.endObject()
    }
}
