/*
 * Reads and writes ServerTimestampData as a JSON object with one key. fromJson scans the object's
 * names, keeps the "t" string, skips every other key, and builds the object only after the closing
 * brace. toJson writes the same key back. Both directions use a String adapter taken from the
 * Moshi instance at construction.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class ServerTimestampDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTimestampData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("t")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  /**
   * The capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 19 for "ServerTimestampData" and 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ServerTimestampData").append(')') }

  override fun fromJson(reader: JsonReader): ServerTimestampData {
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws at once, and a repeated "t" key overwrites the earlier
            // value.
            time = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("time", "t", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerTimestampData(
        time = time ?: throw JsonUtil.missingProperty("time", "t", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerTimestampData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    stringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
