/*
 * Converts SpareadRecord to and from a JSON object with the keys "SpareadRecords" and "Count". A
 * Moshi adapter for List<SpareadRecords> handles the list and an Int adapter handles the count.
 * fromJson loops over the names, matching each by index against options and skipping unknown ones.
 * toJson always writes both keys in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpareadRecordJsonAdapter(moshi: Moshi) : JsonAdapter<SpareadRecord>() {
  /**
   * The position of each name here is the branch number it selects in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SpareadRecords", "Count")

  private val nullableListOfSpareadRecordsAdapter: JsonAdapter<List<SpareadRecords>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SpareadRecords::class.java), emptySet(), "spareadRecords")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SpareadRecord").append(')') }

  override fun fromJson(reader: JsonReader): SpareadRecord {
    var spareadRecords: List<SpareadRecords>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> spareadRecords = nullableListOfSpareadRecordsAdapter.fromJson(reader)
        // An explicit JSON null for Count throws at once, before the missing-property check below
        // is reached.
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "SpareadRecords" key leaves the list null, but a missing "Count" throws because
    // count is a non-null Int; for example {"SpareadRecords":[]} fails.
    return SpareadRecord(
        spareadRecords = spareadRecords,
        count = count ?: throw Util.missingProperty("count", "Count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpareadRecord?) {
    if (value == null) {
      // Throws before anything is written, so a null record leaves the writer untouched.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SpareadRecords")
    nullableListOfSpareadRecordsAdapter.toJson(writer, value.spareadRecords)
    writer.name("Count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
