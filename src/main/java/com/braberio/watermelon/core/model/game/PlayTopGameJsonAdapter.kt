/*
 * Converts PlayTopGame to and from JSON objects keyed game_id, name, logo_url and svip. fromJson
 * gathers each field into a local and rejects explicit nulls at once. After the object closes, it
 * calls the primary constructor, or, when svip never appeared, a default-arguments constructor
 * found by reflection and cached in constructorRef, so svip gets its empty-string default. toJson
 * writes all four keys in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class PlayTopGameJsonAdapter(moshi: Moshi) : JsonAdapter<PlayTopGame>() {
    /**
     * Order matters: selectName returns the index into this list, so the when branches 0 to 3
     * depend on it, and an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_id",
            "name", "logo_url", "svip")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "gameId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Reflective handle to the default-arguments constructor, looked up on first need. It is
     * volatile so a handle stored by one thread is seen by others, and a race only means the
     * lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PlayTopGame>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PlayTopGame").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayTopGame {
        var gameId: Int? = null
        var name: String? = null
        var logoUrl: String? = null
        var svip: String? = null
        // Bitmask for the default-arguments constructor, where a set bit asks for that parameter's
        // default; it starts with every bit set and only svip's bit is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameId = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while a key that is simply absent is
                    // caught only after endObject, through missingProperty.
                    if (gameId == null) {
                        throw JsonUtil.unexpectedNull("gameId", "game_id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                    if (logoUrl == null) {
                        throw JsonUtil.unexpectedNull("logoUrl", "logo_url", reader)
                    }
                }
                3 -> {
                    svip = stringAdapter.fromJson(reader)
                    if (svip == null) {
                        throw JsonUtil.unexpectedNull("svip", "svip", reader)
                    }
                    // Clears bit 3 because svip is parameter index 3: -1 and -9 gives -9, binary
                    // ...11110111, and a repeated svip key leaves it unchanged.
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // -9 means svip was read, so every argument is known and the ordinary constructor
        // suffices; otherwise the mask is still -1 and svip is null.
        if (mask0 == -9) {
            @Suppress("UNCHECKED_CAST")
            return PlayTopGame(
                gameId = gameId ?: throw JsonUtil.missingProperty("gameId",
                        "game_id", reader),
                name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
                logoUrl = logoUrl ?: throw JsonUtil.missingProperty("logoUrl", "logo_url",
                        reader),
                svip = svip as String
            )
        } else {
            // svip missing: use the synthetic constructor that applies its default
            val localConstructor: Constructor<PlayTopGame> = this.constructorRef ?:
                    PlayTopGame::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the four values, the mask and a null marker slot; with mask -1 and svip null,
            // the constructor substitutes the empty-string default.
            return localConstructor.newInstance(
                gameId ?: throw JsonUtil.missingProperty("gameId", "game_id", reader),
                name ?: throw JsonUtil.missingProperty("name", "name", reader),
                logoUrl ?: throw JsonUtil.missingProperty("logoUrl", "logo_url", reader),
                svip,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayTopGame?) {
        // Null is refused rather than written, so callers needing null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        intAdapter.toJson(writer, value.gameId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("svip")
        stringAdapter.toJson(writer, value.svip)
        writer.endObject()
    }
}
