/*
 * Converts between ActivityListResponse and a JSON object with "list", "page" and "total" keys.
 * fromJson matches each key against options, hands the value to the list adapter or the nullable
 * Int adapter, and builds the response once the object closes. toJson writes the same three keys
 * in a fixed order. Both delegate adapters are obtained from the Moshi instance once, at
 * construction, and reused on every call.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ActivityListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityListResponse>() {
  /**
   * The position of each name is the index that selectName returns and that the when in fromJson
   * matches: 0 is list, 1 is page, 2 is total.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "page", "total")

  private val nullableListOfActivityItemAdapter:
      JsonAdapter<List<ActivityItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityItem::class.java),
      emptySet(), "list")

  /**
   * This one adapter serves both page and total; javaObjectType requests the boxed Integer type,
   * so a JSON null can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "page")

  override fun toString(): kotlin.String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivityListResponse").append(')') }

  override
      fun fromJson(reader: JsonReader): ActivityListResponse {
      // A key missing from the JSON leaves its variable null, and a repeated key keeps the last
      // value read.
      var list: List<ActivityItem>? = null
      var page: Int? = null
      var total: Int? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> list = nullableListOfActivityItemAdapter.fromJson(reader)
          1 -> page = nullableIntAdapter.fromJson(reader)
          2 -> total = nullableIntAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ActivityListResponse(
          list = list,
          page = page,
          total = total
      )
      }

  override fun toJson(writer: JsonWriter, value_: ActivityListResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("list")
      nullableListOfActivityItemAdapter.toJson(writer, value_.list)
      writer.name("page")
      nullableIntAdapter.toJson(writer, value_.page)
      writer.name("total")
      nullableIntAdapter.toJson(writer, value_.total)
      writer.endObject()
      }
}
