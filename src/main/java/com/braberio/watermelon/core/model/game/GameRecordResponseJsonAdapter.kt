/*
 * Maps GameRecordResponse to and from a JSON object with optional "total", "page" and "list" keys.
 * Unlike the GameRecord adapter, fromJson never reports a missing or null key. Every field starts
 * null and stays null unless its key has a value, and unknown keys are skipped. List elements are
 * handled by whatever GameRecord adapter the Moshi instance supplies.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GameRecordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameRecordResponse>() {
    private val options: Options = Options.of(
        "total",
        "page",
        "list",
    )

    /**
     * The boxed Integer type is requested so the adapter's value type can hold null, and one
     * adapter serves both total and page.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "total",
    )

    private val nullableListOfGameRecordAdapter: JsonAdapter<List<GameRecord>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GameRecord::class.java,
        ),
        emptySet(),
        "list",
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GameRecordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GameRecordResponse {
        var total: Int? = null
        var page: Int? = null
        var list: List<GameRecord>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> page = nullableIntAdapter.fromJson(reader)
                // A repeated key replaces the earlier value, and an explicit JSON null sets the
                // field back to null.
                2 -> list = nullableListOfGameRecordAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameRecordResponse(
            total = total,
            page = page,
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value: GameRecordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        // A null field is still handed to its adapter after its name is written, so how it appears
        // depends on that adapter and the writer's null settings.
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("list")
        nullableListOfGameRecordAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
