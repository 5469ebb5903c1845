/*
 * Converts ZennoRioReconnectState to and from JSON by hand. fromJson walks the object once,
 * matching each key to an index through options. It keeps each value in a nullable local and
 * builds the data class only when all seven were seen. toJson writes the same seven keys in one
 * fixed order. The three delegate adapters come from the Moshi instance at construction and are
 * shared by fields of the same type.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util as JsonUtil

class ZennoRioReconnectStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZennoRioReconnectState>() {

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * are numbered to match it. Reordering the names without the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", "config_id", "game_id", "is_cloud_game",
        "room_id", "user_id", "is_hang_up"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    /**
     * javaPrimitiveType is non-null for Int and Boolean, so the !! cannot fail here. This one
     * adapter also reads and writes gameId, isZennoRio and roomId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "configId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isHangUp")

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(ZennoRioReconnectState)": 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ZennoRioReconnectState").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ZennoRioReconnectState {
        reader.beginObject()
        var action: String? = null
        var configId: Int? = null
        var gameId: Int? = null
        var isZennoRio: Int? = null
        var roomId: Int? = null
        var userId: String? = null
        var isHangUp: Boolean? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so its last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit JSON null fails at once, and the error names
                    // both the Kotlin property and the JSON key.
                    action = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                }
                1 -> {
                    configId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("configId", "config_id", reader)
                }
                2 -> {
                    gameId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("gameId", "game_id", reader)
                }
                3 -> {
                    isZennoRio = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isZennoRio", "is_cloud_game", reader)
                }
                4 -> {
                    roomId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("roomId", "room_id", reader)
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId", "user_id", reader)
                }
                6 -> {
                    isHangUp = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isHangUp", "is_hang_up", reader)
                }
            }
        }
        reader.endObject()

        // A local still null here means its key never appeared. The first missing one in this
        // order is reported, so an object holding only action and config_id fails on gameId.
        return ZennoRioReconnectState(
            action = action ?: throw JsonUtil.missingProperty("action", "action", reader),
            configId = configId ?: throw JsonUtil.missingProperty("configId", "config_id", reader),
            gameId = gameId ?: throw JsonUtil.missingProperty("gameId", "game_id", reader),
            isZennoRio = isZennoRio ?: throw JsonUtil.missingProperty("isZennoRio", "is_cloud_game", reader),
            roomId = roomId ?: throw JsonUtil.missingProperty("roomId", "room_id", reader),
            userId = userId ?: throw JsonUtil.missingProperty("userId", "user_id", reader),
            isHangUp = isHangUp ?: throw JsonUtil.missingProperty("isHangUp", "is_hang_up", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ZennoRioReconnectState?) {
        // A null value is refused rather than written as JSON null. Callers needing nullable
        // output must wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("config_id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("game_id")
        intAdapter.toJson(writer, value_.gameId)
        // The Int property isZennoRio is written under is_cloud_game, the same key that fromJson
        // reads as index 3.
        writer.name("is_cloud_game")
        intAdapter.toJson(writer, value_.isZennoRio)
        writer.name("room_id")
        intAdapter.toJson(writer, value_.roomId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("is_hang_up")
        booleanAdapter.toJson(writer, value_.isHangUp)
        writer.endObject()
    }
}
