/*
 * Converts ServerTimestamp to and from a JSON object with the keys "api", "v" and "data". fromJson
 * walks the object once and matches each name against the options table by index. It hands both
 * strings to one shared String adapter and the nested object to a ServerTimestampData adapter,
 * which reads from the same reader. All three values must be present and non-null, and that is
 * checked after the object closes. toJson writes them back in a fixed order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class ServerTimestampJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTimestamp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("api", "v", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "api")

  private val serverTimestampDataAdapter: JsonAdapter<ServerTimestampData> =
      moshi.adapter(ServerTimestampData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServerTimestamp").append(')') }

  override fun fromJson(reader: JsonReader): ServerTimestamp {
    var api: String? = null
    var v: String? = null
    var data: ServerTimestampData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options (0 for api, 1 for v, 2 for data), or -1 for any
      // other key. For -1 both the name and the value are skipped, so the reader stays aligned on
      // the next key.
      when (reader.selectName(options)) {
        0 -> {
            api = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("api", "api", reader)
        }
        1 -> {
            v = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("v", "v", reader)
        }
        2 -> {
            data = serverTimestampDataAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject, so an object lacking "v" fails only
    // once it has been fully consumed.
    return ServerTimestamp(
        api = api ?: throw JsonUtil.missingProperty("api", "api", reader),
        v = v ?: throw JsonUtil.missingProperty("v", "v", reader),
        data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerTimestamp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api")
    stringAdapter.toJson(writer, value_.api)
    writer.name("v")
    stringAdapter.toJson(writer, value_.v)
    writer.name("data")
    serverTimestampDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
