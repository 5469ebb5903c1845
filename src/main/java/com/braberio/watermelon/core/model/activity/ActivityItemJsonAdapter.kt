/*
 * Converts ActivityItem to and from a JSON object with ten keys. fromJson collects each recognised
 * key into a local variable, skips unknown keys, and builds the item once the object closes. The
 * six non-null fields must be both present and non-null: a JSON null fails while reading, and a
 * missing key fails at construction. The four nullable strings accept either absence or null.
 * toJson writes every key in a fixed order using the same per-type adapters.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityItem>() {
    /**
     * The index of each name here is the branch number in fromJson, so inserting or reordering
     * names must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "type",
            "description",
            "cover",
            "rules",
            "startTime",
            "endTime",
            "userLimit",
            "subTitle",
        )

    /**
     * Shared by id and userLimit; the primitive int type makes it yield a non-null value or fail.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Used for name and type; a JSON null read through it returns null, which fromJson turns into
     * an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Used for description, cover, rules and subTitle, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by startTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    override fun toString(): String = "GeneratedJsonAdapter(${"ActivityItem"})"

    /**
     * No default values exist, so unlike a mask-based adapter this one only needs null checks
     * after the object ends to spot missing required keys.
     */
    override fun fromJson(reader: JsonReader): ActivityItem {
        var id: Int? = null
        var name: String? = null
        var type: String? = null
        var description: String? = null
        var cover: String? = null
        var rules: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var userLimit: Int? = null
        var subTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // An absent key and an explicit null both leave these optional fields null, so the
                // result cannot tell them apart.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> cover = nullableStringAdapter.fromJson(reader)
                5 -> rules = nullableStringAdapter.fromJson(reader)
                6 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                7 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                8 -> userLimit = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userLimit", "userLimit", reader)
                9 -> subTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object with every key except endTime reads without error, then fails here
        // with missingProperty for endTime.
        return ActivityItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            description = description,
            cover = cover,
            rules = rules,
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            userLimit = userLimit ?: throw Util.missingProperty("userLimit", "userLimit", reader),
            subTitle = subTitle,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActivityItem?,
    ) {
        // A null value is rejected; wrapping the adapter with nullSafe is needed to write one.
        value_
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("description")
        // A null field is passed to the writer, whose serializeNulls setting decides whether this
        // key is written with null or dropped.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, value_.rules)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("userLimit")
        intAdapter.toJson(writer, value_.userLimit)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.endObject()
    }
}
