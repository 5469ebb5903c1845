/*
 * Converts LogoutRemoteBean to and from a JSON object with "code" and "message" keys. fromJson
 * stores each matched key in a nullable local, skips unknown keys, and builds the bean only once
 * both keys were seen. toJson always writes both keys in that order.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * desc: 退出登录
 */
class LogoutRemoteBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutRemoteBean>() {

    /**
     * Index 0 selects code and index 1 selects message in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * 38 is the exact length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LogoutRemoteBean").append(')') }

    override fun fromJson(reader: JsonReader): LogoutRemoteBean {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails here, while a key that is missing
                // altogether fails later, at construction.
                0 -> code = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of an unrecognized key, nested content included, so
                    // parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reports the first absent key in parameter order, so a body missing both keys names only
        // "code".
        return LogoutRemoteBean(
                code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
                message = message ?: throw JsonErrors.missingProperty("message", "message", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LogoutRemoteBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
