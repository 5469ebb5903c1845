/*
 * Converts PointBillingResponse to and from JSON with four optional keys. No field is checked for
 * null, so an absent key and an explicit null both yield null. Because the class has no defaults,
 * the primary constructor is always called directly with whatever was read.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PointBillingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PointBillingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("segments",
            "periods", "unit", "precision")

    /**
     * Elements go through whatever adapters Moshi provides for BillingSegment and BillingPeriod.
     */
    private val nullableListOfBillingSegmentAdapter: JsonAdapter<List<BillingSegment>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BillingSegment::class.java),
            emptySet(), "segments")

    private val nullableListOfBillingPeriodAdapter: JsonAdapter<List<BillingPeriod>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BillingPeriod::class.java),
            emptySet(), "periods")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "unit")

    /**
     * javaObjectType asks for the boxed Integer adapter, which can read and write null, unlike the
     * primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "precision")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PointBillingResponse").append(')') }

    override fun fromJson(reader: JsonReader): PointBillingResponse {
        var segments: List<BillingSegment>? = null
        var periods: List<BillingPeriod>? = null
        var unit: String? = null
        var precision: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> segments = nullableListOfBillingSegmentAdapter.fromJson(reader)
                1 -> periods = nullableListOfBillingPeriodAdapter.fromJson(reader)
                2 -> unit = nullableStringAdapter.fromJson(reader)
                3 -> precision = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object produces an instance with all four fields null.
        return PointBillingResponse(
            segments = segments,
            periods = periods,
            unit = unit,
            precision = precision
        )
    }

    override fun toJson(writer: JsonWriter, value: PointBillingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always named; whether a null field comes out as null or is dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("segments")
        nullableListOfBillingSegmentAdapter.toJson(writer, value.segments)
        writer.name("periods")
        nullableListOfBillingPeriodAdapter.toJson(writer, value.periods)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value.unit)
        writer.name("precision")
        nullableIntAdapter.toJson(writer, value.precision)
        writer.endObject()
    }
}
