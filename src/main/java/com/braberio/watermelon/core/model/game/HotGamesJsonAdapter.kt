/*
 * Converts HotGames to and from a JSON object with three required keys: "total", "page" and
 * "list". Both integers share one Moshi Int adapter. The list goes through a parameterized
 * List<GameBean> adapter, which relies on whatever adapter Moshi supplies for GameBean. fromJson
 * collects each key into a nullable local and builds HotGames only after endObject. toJson writes
 * the keys in the same fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HotGamesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HotGames>() {


    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches in fromJson.
     * Reordering one side without the other would swap fields.
     */
    private val options = JsonReader.Options.of("total", "page", "list")
    /**
     * This adapter is requested under the "total" name but also decodes "page".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "total")
    private val listOfGameBeanAdapter: JsonAdapter<List<GameBean>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GameBean::class.java,
            ),
            emptySet(),
            "list",
        )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HotGames").append(')')
    }

    override fun fromJson(reader: JsonReader): HotGames {
        reader.beginObject()
        // Each result starts null so that a missing key can be told apart from 0. For example,
        // {"page":1,"list":[]} ends the loop with result0 still null and throws missingProperty
        // for total.
        var result0: Int? = null
        var result1: Int? = null
        var result2: List<GameBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader,
                    )
                1 -> result1 =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "page",
                        "page",
                        reader,
                    )
                // A JSON null for "list" is rejected here rather than becoming an empty list, so
                // callers never see a null list.
                2 -> result2 = listOfGameBeanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotGames(
            total = result0 ?: throw Util.missingProperty("total", "total", reader),
            page = result1 ?: throw Util.missingProperty("page", "page", reader),
            list = result2 ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HotGames?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("list")
        listOfGameBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
