/*
 * Converts JSON objects to `BillingPeriod` and back with Moshi. All four fields are optional: a
 * missing key, an explicit null or an empty object {} each leave the field null rather than
 * failing. Unknown keys are skipped, and `toJson` always writes all four keys in the same order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BillingPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillingPeriod>() {
    /**
     * The position of each name is the index that `selectName` returns for the branches in
     * `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start", "end",
            "ratio")

    /**
     * One nullable string adapter is shared by `name`, `start` and `end`.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The boxed `Double` type (`javaObjectType`) is used so that a JSON null can become a null
     * `ratio`.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "ratio")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BillingPeriod").append(')')
    }

    /**
     * No missing-key or null checks are made, so the constructor always receives whatever was
     * read, nulls included.
     */
    override fun fromJson(reader: JsonReader): BillingPeriod {
        reader.beginObject()
        var name: String? = null
        var start: String? = null
        var end: String? = null
        var ratio: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> start = nullableStringAdapter.fromJson(reader)
                2 -> end = nullableStringAdapter.fromJson(reader)
                3 -> ratio = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillingPeriod(
            name = name,
            start = start,
            end = end,
            ratio = ratio
        )
    }

    /**
     * A null value is rejected; callers must wrap this adapter with `nullSafe()` to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: BillingPeriod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.name("ratio")
        nullableDoubleAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
