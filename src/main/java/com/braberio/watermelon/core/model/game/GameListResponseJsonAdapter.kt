/*
 * Converts between GameListResponse values and a JSON object with one "list" key, passing each
 * element to a List<GameBean> adapter taken from the given Moshi. fromJson keeps the "list" value
 * and skips every other key. toJson writes only that key. A missing or null "list" makes reading
 * throw.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameListResponse>() {
    /**
     * Index 0 here is what selectName returns for "list", and the when in fromJson depends on
     * that.
     */
    private val options: Options = Options.of("list")

    private val listOfGameBeanAdapter: JsonAdapter<List<GameBean>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GameBean::class.java,
        ),
        emptySet(),
        "list",
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GameListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GameListResponse {
        var list: List<GameBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = listOfGameBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and value are consumed so the
                    // loop can move to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameListResponse(
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GameListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfGameBeanAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
