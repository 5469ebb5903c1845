/*
 * Reads and writes a single SpareadList.Sparead as a JSON object with the keys "ID", "name" and
 * "index". All three keys are required and none has a default, so fromJson always builds the
 * object through its regular constructor. One int adapter serves both "ID" and "index".
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SpareadList_SpareadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpareadList.Sparead>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "name",
      "index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SpareadList.Sparead").append(')') }

  /**
   * Keys may arrive in any order, and unknown keys are skipped. A null value fails at once with
   * unexpectedNull. An absent key is found only after endObject, and missingProperty is thrown for
   * the first missing field in the order id, name, index.
   */
  override fun fromJson(reader: JsonReader): SpareadList.Sparead {
    var id: Int? = null
    var name: String? = null
    var index: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpareadList.Sparead(
        id = id ?: throw Util.missingProperty("id", "ID", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  /**
   * The output key order is fixed as "ID", "name", "index", whatever the order of the input. A
   * null value throws instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: SpareadList.Sparead?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
