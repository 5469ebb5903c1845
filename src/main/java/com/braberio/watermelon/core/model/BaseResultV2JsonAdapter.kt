/*
 * Converts BaseResultV2 to and from JSON using the capitalized keys Code, Message and Data. The
 * constructor requires exactly one type argument for T and builds one delegate per field. fromJson
 * matches keys through the options table, skips unknown ones, and checks the required fields after
 * the object closes. toJson writes all three keys in order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

import com.squareup.moshi.internal.Util as JsonErrors

/**
 * Moshi adapter for [BaseResultV2]; [types] holds the single type argument for T.
 */
class BaseResultV2JsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<BaseResultV2<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The indexes 0 to 2 returned by selectName map to the when branches below, so this order
   * matters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Message", "Data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "data")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResultV2").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseResultV2<T> {
    var code: Int? = null
    var message: String? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys match case-sensitively, so a lowercase code key falls to -1, is skipped, and is
        // then reported as missing.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("code", "Code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("message", "Message", reader)
        // An absent or null Data key leaves null, which the unchecked cast at return passes on as
        // T.
        2 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"Code":1,"Message":"x"} the result has code 1, message x and data null.
    @Suppress("UNCHECKED_CAST")
    return BaseResultV2<T>(
        code = code ?: throw JsonErrors.missingProperty("code", "Code", reader),
        message = message ?: throw JsonErrors.missingProperty("message", "Message", reader),
        data = data as T
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseResultV2<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    intAdapter.toJson(writer, value.code)
    writer.name("Message")
    stringAdapter.toJson(writer, value.message)
    writer.name("Data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
