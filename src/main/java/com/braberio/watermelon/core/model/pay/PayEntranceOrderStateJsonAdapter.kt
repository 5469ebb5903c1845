/*
 * Converts between a JSON object with a single is_paid_order key and PayEntranceOrderState.
 * fromJson reads the boolean into a nullable local, skips unknown keys and builds the state once
 * the object ends, while toJson writes the one key back.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PayEntranceOrderState].
 */
public class PayEntranceOrderStateJsonAdapter(moshi: Moshi) :
        JsonAdapter<PayEntranceOrderState>() {
    /**
     * Index 0 is is_paid_order, matching the only numbered branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_paid_order")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPaidOrder")

    /**
     * Capacity 43 equals GeneratedJsonAdapter( plus the 21-character class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PayEntranceOrderState").append(')')
    }

    override fun fromJson(reader: JsonReader): PayEntranceOrderState {
        var isPaidOrder: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isPaidOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaidOrder",
                            "is_paid_order", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for the key throws unexpectedNull inside the loop, while a missing key
        // throws missingProperty here; no default applies in either case.
        return PayEntranceOrderState(
                isPaidOrder = isPaidOrder ?: throw Util.missingProperty("isPaidOrder",
                        "is_paid_order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayEntranceOrderState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_paid_order")
        booleanAdapter.toJson(writer, value_.isPaidOrder)

        writer.endObject()
    }
}
