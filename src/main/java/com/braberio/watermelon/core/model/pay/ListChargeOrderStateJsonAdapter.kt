/*
 * Converts ListChargeOrderState to and from a JSON object with one required integer field, status.
 * Reading walks the object's names and keeps status. It skips every other name along with its
 * value. It builds the object only if status was seen.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ListChargeOrderStateJsonAdapter(moshi: Moshi) : JsonAdapter<ListChargeOrderState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ListChargeOrderState").append(')') }

  override fun fromJson(reader: JsonReader): ListChargeOrderState {
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for status, the only entry in options, and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A status that never appeared throws here, after the whole object has already been consumed.
    return ListChargeOrderState(
        status = status ?: throw JsonErrors.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ListChargeOrderState?) {
    // Writing null is refused, so callers that need nulls must wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
