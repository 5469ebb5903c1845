/*
 * Maps SessionInfo to and from a JSON object holding an integer "code" and a string "message".
 * fromJson accepts the keys in any order, skips unknown ones, and throws if either value is null
 * or absent. toJson writes both keys in declaration order. It rejects a null SessionInfo unless
 * the adapter is wrapped with nullSafe().
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class SessionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SessionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * 33 is 21 characters of "GeneratedJsonAdapter(" plus 11 of "SessionInfo" plus 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SessionInfo").append(')') }

  override fun fromJson(reader: JsonReader): SessionInfo {
    // code is held as a nullable Int while reading, so an absent key can be told apart from a real
    // 0.
    var code: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = intAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("code", "code", reader)
        }
        1 -> {
            message = stringAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionInfo(
        code = code ?: throw JsonUtil.missingProperty("code", "code", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
