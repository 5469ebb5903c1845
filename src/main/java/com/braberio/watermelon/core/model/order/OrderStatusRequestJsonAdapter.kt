/*
 * Converts OrderStatusRequest to and from a JSON object with the single key orderNo, which is
 * required in both directions.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderNo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderNo")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrderStatusRequest").append(')') }

  override fun fromJson(reader: JsonReader): OrderStatusRequest {
    var orderNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values; a repeated orderNo keeps the last value,
      // and an explicit JSON null throws.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
            "orderNo", reader)
      }
    }
    reader.endObject()
    // orderNo has no default, so an object without that key fails here with a missing-property
    // error instead of producing an instance.
    return OrderStatusRequest(
      orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderStatusRequest?) {
    // A null value is rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderNo")
    stringAdapter.toJson(writer, value.orderNo)
    writer.endObject()
  }
}
