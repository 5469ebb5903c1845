/*
 * Converts UserRecentlyGame to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once, matching each key against a fixed options table by index, and keeps every
 * field in a nullable local until the object closes; only then does it build the data class. A key
 * seen twice simply overwrites the earlier value. toJson writes the same seven keys in a fixed
 * order, and both directions share the three delegate adapters built once from the Moshi instance.
 */
package com.braberio.watermelon.core.model.user

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UserRecentlyGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRecentlyGame>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", 
        "UserId", 
        "GameId", 
        "Count", 
        "Mode", 
        "Source", 
        "Game"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")
    /**
     * This one String adapter serves all five string properties, though it is requested under the
     * userId name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "userId")
    private val gameAdapter: JsonAdapter<Game> = moshi.adapter<Game>(Game::class.java, emptySet<Annotation>(), "game")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserRecentlyGame").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserRecentlyGame {
        var id: Int? = null
        var userId: String? = null
        var gameId: String? = null
        var count: String? = null
        var mode: String? = null
        var source: String? = null
        var game: Game? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in the options table; skipping both name and value lets
            // extra fields pass.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key fails here at once, while an absent key fails only
                // at construction.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "UserId", reader)
                2 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "GameId", reader)
                3 -> count = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count", reader)
                4 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "Mode", reader)
                5 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "Source", reader)
                6 -> game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "Game", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order; an object with only ID and Game fails on userId.
        return UserRecentlyGame(
            id = id ?: throw Util.missingProperty("id", "ID", reader),
            userId = userId ?: throw Util.missingProperty("userId", "UserId", reader),
            gameId = gameId ?: throw Util.missingProperty("gameId", "GameId", reader),
            count = count ?: throw Util.missingProperty("count", "Count", reader),
            mode = mode ?: throw Util.missingProperty("mode", "Mode", reader),
            source = source ?: throw Util.missingProperty("source", "Source", reader),
            game = game ?: throw Util.missingProperty("game", "Game", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: UserRecentlyGame?) {
        // Null is rejected rather than written as JSON null; callers needing null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value.id)
        writer.name("UserId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("GameId")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("Count")
        stringAdapter.toJson(writer, value.count)
        writer.name("Mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("Source")
        stringAdapter.toJson(writer, value.source)
        writer.name("Game")
        gameAdapter.toJson(writer, value.game)
        writer.endObject()
    }
}
