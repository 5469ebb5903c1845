/*
 * Converts BaseResultV1 to and from JSON without reflection. The constructor takes the single type
 * argument for T and builds one delegate adapter per field. fromJson matches each key against the
 * options table, keeps values in nullable locals, skips unknown keys, and checks the required
 * fields once the object closes. toJson writes the four keys in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

import com.squareup.moshi.internal.Util as JsonErrors

/**
 * Moshi adapter for [BaseResultV1]; [types] holds the single type argument for T.
 */
class BaseResultV1JsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<BaseResultV1<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * selectName returns an index into this list, so the when branches 0 to 3 depend on this key
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "info", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "info")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "data")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResultV1").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseResultV1<T> {
    var code: Int? = null
    var message: String? = null
    var info: Any? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for code or msg throws here, while a key that is absent is caught only after
        // the loop.
        0 -> code = intAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("message", "msg", reader)
        2 -> info = nullableAnyAdapter.fromJson(reader)
        // data gets no null check, so an absent or null data key leaves null, which the cast below
        // returns as T.
        3 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"code":0,"msg":"ok","x":1} the key x is skipped, and the result holds code 0, message
    // ok, info null and data null.
    @Suppress("UNCHECKED_CAST")
    return BaseResultV1<T>(
        code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
        message = message ?: throw JsonErrors.missingProperty("message", "msg", reader),
        info = info,
        data = data as T
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseResultV1<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.message)
    writer.name("info")
    nullableAnyAdapter.toJson(writer, value.info)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
