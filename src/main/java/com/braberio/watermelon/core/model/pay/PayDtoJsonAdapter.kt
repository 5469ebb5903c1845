/*
 * Reads and writes PayDto as a JSON object whose five fields are all required and non-null.
 * fromJson scans the object in any order and collects each field into a nullable local, skipping
 * unknown names. After the closing brace it constructs PayDto and throws for any field never seen.
 * toJson writes the five fields in a fixed order under their JSON names, not their property names.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class PayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PayDto>() {
  /**
   * The order of these names fixes the selectName results 0 to 4 matched below, so reordering them
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noncestr", "order_no", "param_id",
      "sign", "url")

  /**
   * One String adapter is shared by all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "noncestr")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "paramId")

  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("PayDto")
      .append(')') }

  override fun fromJson(reader: JsonReader): PayDto {
    var noncestr: String? = null
    var orderNumber: String? = null
    var paramId: Int? = null
    var sign: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value wins, because each branch just overwrites its
      // local.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than leaving the local unset. Errors report
        // both the property name and the JSON name, as with orderNumber and order_no.
        0 -> noncestr = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("noncestr",
            "noncestr", reader)
        1 -> orderNumber = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("orderNumber",
            "order_no", reader)
        2 -> paramId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("paramId", "param_id",
            reader)
        3 -> sign = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sign", "sign", reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PayDto(
        noncestr = noncestr ?: throw JsonErrors.missingProperty("noncestr", "noncestr", reader),
        orderNumber = orderNumber ?: throw JsonErrors.missingProperty("orderNumber", "order_no", reader),
        paramId = paramId ?: throw JsonErrors.missingProperty("paramId", "param_id", reader),
        sign = sign ?: throw JsonErrors.missingProperty("sign", "sign", reader),
        url = url ?: throw JsonErrors.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PayDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noncestr")
    stringAdapter.toJson(writer, value.noncestr)
    writer.name("order_no")
    stringAdapter.toJson(writer, value.orderNumber)
    writer.name("param_id")
    intAdapter.toJson(writer, value.paramId)
    writer.name("sign")
    stringAdapter.toJson(writer, value.sign)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
