/*
 * Reads and writes WXAccessToken as a flat JSON object of six snake_case keys using Moshi's
 * streaming API. fromJson collects each recognized key into a nullable local, ignores unknown
 * keys, and builds the token only after endObject, so all six keys must be present and non-null.
 * toJson emits the keys in the same order as the options table. A String adapter and an int
 * adapter, built once in the constructor, are shared by both directions.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class WXAccessTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WXAccessToken>() {
    /**
     * selectName returns the index of the matching name here, which the when branches in fromJson
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token", 
        "expires_in", 
        "refresh_token", 
        "openid", 
        "scope", 
        "unionid"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "accessToken")
    /**
     * Requested with the primitive int type, used only for expires_in.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "expiresIn")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WXAccessToken").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): WXAccessToken {
        var accessToken: String? = null
        // Kept as Int? so zero stays distinct from absent: expires_in 0 yields expiresIn 0, while
        // no expires_in key throws a missing-property error.
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var openId: String? = null
        var scope: String? = null
        var unionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so extra response fields do
            // not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, naming both the property and its JSON key.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                3 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId", "openid", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                5 -> unionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unionId", "unionid", reader)
            }
        }
        reader.endObject()
        return WXAccessToken(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            openId = openId ?: throw Util.missingProperty("openId", "openid", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            unionId = unionId ?: throw Util.missingProperty("unionId", "unionid", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: WXAccessToken?) {
        // Writing null is refused; wrap with nullSafe() to allow a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("openid")
        stringAdapter.toJson(writer, value.openId)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("unionid")
        stringAdapter.toJson(writer, value.unionId)
        writer.endObject()
    }
}
