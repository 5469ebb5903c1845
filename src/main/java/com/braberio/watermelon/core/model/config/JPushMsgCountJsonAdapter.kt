/*
 * Reads and writes JPushMsgCount with Moshi, handing the number to the primitive Int adapter.
 * Unlike the config adapter, it has no defaults to fall back on, so a missing or null value is an
 * error.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonSupport

class JPushMsgCountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JPushMsgCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("no_read_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "noReadCount")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JPushMsgCount").append(')')
  }

  override fun fromJson(reader: JsonReader): JPushMsgCount {
    var noReadCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once; if the key repeats, the last value wins.
        0 -> noReadCount = intAdapter.fromJson(reader) ?: throw JsonSupport.unexpectedNull("noReadCount",
            "no_read_count", reader)
      }
    }
    reader.endObject()
    // If the local is still null at this point, the key never appeared, so this throws instead of
    // building an object.
    return JPushMsgCount(
        noReadCount = noReadCount ?: throw JsonSupport.missingProperty("noReadCount", "no_read_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JPushMsgCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("no_read_count")
    intAdapter.toJson(writer, value_.noReadCount)
    writer.endObject()
  }
}
