/*
 * Reads and writes GameRecord as a JSON object with eight keys, sharing Moshi adapters for String,
 * List<String>, primitive long and primitive double. fromJson puts each known key into a nullable
 * local and ignores unknown keys. It builds the record only after the object is closed, and fails
 * if any key was absent or null. toJson writes all eight keys in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameRecordJsonAdapter(moshi: Moshi) : JsonAdapter<GameRecord>() {
    /**
     * The position of each name is the index selectName returns, so it must stay in step with
     * branches 0 to 7 in fromJson; for example "startTime" is index 5.
     */
    private val options: Options = Options.of(
        "token",
        "gameID",
        "name",
        "tags",
        "coverImage",
        "startTime",
        "stopTime",
        "duration",
    )

    /**
     * One String adapter serves token, gameID, name and coverImage, although the request names
     * only token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "tags",
    )

    /**
     * This one primitive long adapter serves both startTime and stopTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "startTime",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "duration",
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GameRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): GameRecord {
        // Locals start as null, so a null after the loop means the key never appeared, and the
        // builder below can name the missing property.
        var token: String? = null
        var gameID: String? = null
        var name: String? = null
        var tags: List<String>? = null
        var coverImage: String? = null
        var startTime: Long? = null
        var stopTime: Long? = null
        var duration: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and a JSON null
            // for any known key throws at once instead of being stored.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID", "gameID", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                4 -> coverImage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coverImage", "coverImage", reader)
                5 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                6 -> stopTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stopTime", "stopTime", reader)
                7 -> duration = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject. For input {"token":"a"}, gameID is the first
        // absent key checked, so it is the one named in the thrown exception.
        return GameRecord(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            stopTime = stopTime ?: throw Util.missingProperty("stopTime", "stopTime", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GameRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written unconditionally, because none of them can be null in GameRecord.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("gameID")
        stringAdapter.toJson(writer, value.gameID)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value.coverImage)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("stopTime")
        longAdapter.toJson(writer, value.stopTime)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
