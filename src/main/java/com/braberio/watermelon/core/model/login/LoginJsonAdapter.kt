/*
 * Reads and writes Login as a JSON object with the keys first_login, token and user_id. fromJson
 * stores each value by its key's index in a nullable local and skips unknown keys. After endObject
 * it builds Login, throwing if any of the three keys was absent. toJson writes the three keys back
 * in that fixed order using float and string delegates taken from Moshi.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class LoginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Login>() {
    /**
     * These are the JSON key names, not the Kotlin property names, and their order gives the 0 to
     * 2 indexes used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_login",
        "token",
        "user_id"
    )

    /**
     * Reads first_login as a Float; the primitive type matches the non-null property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "firstLogin"
    )

    /**
     * A single String adapter serves both token and userId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"Login"})"

    override fun fromJson(reader: JsonReader): Login {
        var firstLogin: Float? = null
        var token: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null raises unexpectedNull with both names, for example "firstLogin" and
                // "first_login", so the message points at the actual key.
                0 -> firstLogin = floatAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "firstLogin", "first_login", reader
                    )
                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "token", "token", reader
                    )
                2 -> userId = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "userId", "user_id", reader
                    )
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"token":"t","user_id":"u"} leaves firstLogin null, so missingProperty is
        // thrown for first_login even though the other two keys are present.
        return Login(
            firstLogin = firstLogin
                ?: throw JsonErrors.missingProperty(
                    "firstLogin", "first_login", reader
                ),
            token = token
                ?: throw JsonErrors.missingProperty(
                    "token", "token", reader
                ),
            userId = userId
                ?: throw JsonErrors.missingProperty(
                    "userId", "user_id", reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Login?
    ): Unit {
        // A null Login is rejected; callers that need to write null must use the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The snake_case names are written here so that the output matches the keys fromJson
        // expects.
        writer.beginObject()
        writer.name("first_login")
        floatAdapter.toJson(
            writer, value_.firstLogin
        )
        writer.name("token")
        stringAdapter.toJson(
            writer, value_.token
        )
        writer.name("user_id")
        stringAdapter.toJson(
            writer, value_.userId
        )
        writer.endObject()
    }
}
