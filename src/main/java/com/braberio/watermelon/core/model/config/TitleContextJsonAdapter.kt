/*
 * Reads and writes TitleContext as a JSON object with two required string members, title and
 * context. fromJson walks the names, dispatching on the index selectName finds in options, and
 * decodes both values through one shared String adapter. Unknown names are skipped, and a null or
 * missing member throws. toJson writes both members in a fixed order and rejects a null value.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class TitleContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TitleContext>() {
  /**
   * Order matters: selectName returns 0 for title and 1 for context, which the when branches below
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The capacity 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for
   * "TitleContext" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TitleContext").append(')')
      }

  override fun fromJson(reader: JsonReader): TitleContext {
    var title: String? = null
    var context: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = stringAdapter.fromJson(reader)
            // An explicit JSON null fails here at once rather than being treated like an absent
            // member.
            if (title == null) {
                throw JsonErrors.unexpectedNull("title", "title", reader)
            }
        }
        1 -> {
            context = stringAdapter.fromJson(reader)
            if (context == null) {
                throw JsonErrors.unexpectedNull("context", "context", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both halves of an unknown member are consumed, for example {"x":[1,2]}, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so member order does not matter and
    // a repeated name keeps its last value.
    return TitleContext(
        title = title ?: throw JsonErrors.missingProperty("title", "title", reader),
        context = context ?: throw JsonErrors.missingProperty("context", "context", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TitleContext?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("context")
    stringAdapter.toJson(writer, value_.context)

    writer.endObject()
  }
}
