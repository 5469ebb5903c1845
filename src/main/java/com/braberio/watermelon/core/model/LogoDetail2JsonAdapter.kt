/*
 * Maps a LogoDetail2 to and from a JSON object keyed "uid", "url" and "status", all three
 * required. Reading stores values in nullable locals and skips unknown keys. The constructor runs
 * only after endObject, once every key has been checked for presence. Writing emits the three keys
 * in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoDetail2JsonAdapter(moshi: Moshi) : JsonAdapter<LogoDetail2>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("uid", "url", "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "uid")

    /**
     * This single String adapter decodes and encodes both url and status.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LogoDetail2" + ")"
    }

    override fun fromJson(reader: JsonReader): LogoDetail2 {
        reader.beginObject()
        var uid: Long? = null
        var url: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uid = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uid", "uid", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        // Presence checks run after endObject, so an object such as {"uid":1,"url":"a"} is
        // consumed fully and then fails on status with missingProperty.
        reader.endObject()
        return LogoDetail2(
            uid ?: throw Util.missingProperty("uid", "uid", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LogoDetail2?) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        longAdapter.toJson(writer, value.uid)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
