/*
 * Converts LastPlay to and from a JSON object whose keys equal the property names exactly,
 * including the capitalized ID suffixes. fromJson collects each recognized value into a nullable
 * local and constructs LastPlay only after the object ends. toJson writes all five keys in
 * constructor order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LastPlayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastPlay>() {
    /**
     * fromJson switches on the positions here, with playToken at 0 through remoteID at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playToken", "deviceID",
        "status", "gameID", "remoteID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "playToken")

    /**
     * Only status is an Int, so this adapter serves one property while stringAdapter serves the
     * other four.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "status")

    /**
     * Capacity 30 is 21 prefix characters, 8 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LastPlay").append(')')
    }

    override fun fromJson(reader: JsonReader): LastPlay {
        var playToken: String? = null
        var deviceID: String? = null
        var status: Int? = null
        var gameID: String? = null
        var remoteID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, such as a lowercase deviceId, which
            // is then skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> playToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playToken", "playToken", reader)
                1 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceID", "deviceID", reader)
                2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                3 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
                        "gameID", reader)
                4 -> remoteID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remoteID", "remoteID", reader)
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty; an object containing only playToken and deviceID
        // fails on status, the first unmet check.
        return LastPlay(
            playToken = playToken ?: throw Util.missingProperty("playToken", "playToken", reader),
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            remoteID = remoteID ?: throw Util.missingProperty("remoteID", "remoteID", reader)
        )
    }

    /**
     * Null input throws a NullPointerException; wrapping with nullSafe() lets null be written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LastPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playToken")
        stringAdapter.toJson(writer, value_.playToken)
        writer.name("deviceID")
        stringAdapter.toJson(writer, value_.deviceID)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("gameID")
        stringAdapter.toJson(writer, value_.gameID)
        writer.name("remoteID")
        stringAdapter.toJson(writer, value_.remoteID)
        writer.endObject()
    }
}
