/*
 * Converts BillingSegment to and from JSON by matching key names against a prebuilt options table
 * and handing each value to a nullable String or Double adapter. Reading fills three locals and
 * builds the object only after the JSON object closes. Writing emits all three keys in a fixed
 * order, nulls included.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BillingSegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillingSegment>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is name, 1 is start, 2 is
     * ratio.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start", "ratio")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ratio")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BillingSegment").append(')')
    }

    override fun fromJson(reader: JsonReader): BillingSegment {
        var name: String? = null
        var start: String? = null
        var ratio: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = nullableStringAdapter.fromJson(reader)
                1 ->
                    start = nullableStringAdapter.fromJson(reader)
                2 ->
                    ratio = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in the table give -1; skipping both the name and its value keeps
                    // the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing or null keys leave their locals null, so an empty object {} yields
        // BillingSegment(null, null, null).
        return BillingSegment(
            name = name,
            start = start,
            ratio = ratio
        )
    }

    override fun toJson(writer: JsonWriter, value: BillingSegment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("ratio")
        nullableDoubleAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
