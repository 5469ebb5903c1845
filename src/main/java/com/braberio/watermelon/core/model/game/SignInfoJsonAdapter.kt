/*
 * Converts SignInfo objects to and from JSON with Moshi, treating all ten properties as optional
 * strings. fromJson walks the object's keys, matches each one by index against a fixed name table,
 * and keeps the last value seen for each key. Unknown keys are skipped, so no key is required.
 * toJson writes the same ten keys in a fixed order. Both directions share one nullable String
 * adapter, taken from the Moshi instance at construction.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [SignInfo]
 */
class SignInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SignInfo>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson. Reordering it
     * without renumbering the when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appID", "appendValue", "businessGameId", "clientType", "gameID", "protoData", "sign",
        "signType", "timeStamp", "userInfo"
    )
    /**
     * This single adapter serves every key, even though only "appID" is passed to Moshi as the
     * property name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appID"
        )

    /**
     * The capacity 30 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 8 for
     * "SignInfo" and 1 for ")".
     */
    override fun toString(): String {
        return StringBuilder(30).apply { append("GeneratedJsonAdapter(").append("SignInfo")
            append(')') }.toString()
    }

    /**
     * Every local starts as null, so a missing key and an explicit JSON null both leave that
     * property null. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SignInfo {
        reader.beginObject()
        var appID: String? = null
        var appendValue: String? = null
        var businessGameId: String? = null
        var clientType: String? = null
        var gameID: String? = null
        var protoData: String? = null
        var sign: String? = null
        var signType: String? = null
        var timeStamp: String? = null
        var userInfo: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                0 -> appID = nullableStringAdapter.fromJson(reader)
                1 -> appendValue = nullableStringAdapter.fromJson(reader)
                2 -> businessGameId = nullableStringAdapter.fromJson(reader)
                3 -> clientType = nullableStringAdapter.fromJson(reader)
                4 -> gameID = nullableStringAdapter.fromJson(reader)
                5 -> protoData = nullableStringAdapter.fromJson(reader)
                6 -> sign = nullableStringAdapter.fromJson(reader)
                7 -> signType = nullableStringAdapter.fromJson(reader)
                8 -> timeStamp = nullableStringAdapter.fromJson(reader)
                9 -> userInfo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed before the loop can read the
                    // next key. For example, {"extra":1} is skipped here and leaves every property
                    // null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so the reader sits just after this object when the
        // result is built.
        reader.endObject()
        return SignInfo(
            appID = appID,
            appendValue = appendValue,
            businessGameId = businessGameId,
            clientType = clientType,
            gameID = gameID,
            protoData = protoData,
            sign = sign,
            signType = signType,
            timeStamp = timeStamp,
            userInfo = userInfo
        )
    }

    /**
     * The adapter rejects a null value itself, so callers needing null support must use
     * nullSafe(). Whether keys holding null appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SignInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appID")
        nullableStringAdapter.toJson(writer, value.appID)
        writer.name("appendValue")
        nullableStringAdapter.toJson(writer, value.appendValue)
        writer.name("businessGameId")
        nullableStringAdapter.toJson(writer, value.businessGameId)
        writer.name("clientType")
        nullableStringAdapter.toJson(writer, value.clientType)
        writer.name("gameID")
        nullableStringAdapter.toJson(writer, value.gameID)
        writer.name("protoData")
        nullableStringAdapter.toJson(writer, value.protoData)
        writer.name("sign")
        nullableStringAdapter.toJson(writer, value.sign)
        writer.name("signType")
        nullableStringAdapter.toJson(writer, value.signType)
        writer.name("timeStamp")
        nullableStringAdapter.toJson(writer, value.timeStamp)
        writer.name("userInfo")
        nullableStringAdapter.toJson(writer, value.userInfo)
        writer.endObject()
    }
}
