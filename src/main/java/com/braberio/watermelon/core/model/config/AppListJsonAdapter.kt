/*
 * Converts AppList to and from a JSON object whose app key holds a list of UpdateInfo and whose
 * app_latest key holds a single UpdateInfo. AppList declares no defaults, so both keys are
 * required. fromJson works without a mask or reflection and throws if either key is absent.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppList>() {
  /**
   * Index 0 is app and index 1 is app_latest. These are JSON names that differ from the property
   * appLatest.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "app_latest")

  private val listOfUpdateInfoAdapter: JsonAdapter<List<UpdateInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UpdateInfo::class.java),
      emptySet(), "app")

  private val updateInfoAdapter: JsonAdapter<UpdateInfo> = moshi.adapter(UpdateInfo::class.java,
      emptySet(), "appLatest")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AppList").append(')') }

  override fun fromJson(reader: JsonReader): AppList {
    var app: List<UpdateInfo>? = null
    var appLatest: UpdateInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> app = listOfUpdateInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("app", "app", reader)
        // Errors report both the property name and the JSON key.
        1 -> appLatest = updateInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appLatest", "app_latest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here after the object is closed. Unknown keys were already skipped.
    return AppList(
        app = app ?: throw Util.missingProperty("app", "app", reader),
        appLatest = appLatest ?: throw Util.missingProperty("appLatest", "app_latest", reader)
    )
  }

  /**
   * Both keys are always written in this order.
   */
  override fun toJson(writer: JsonWriter, `value`: AppList?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app")
    listOfUpdateInfoAdapter.toJson(writer, `value`.app)
    writer.name("app_latest")
    updateInfoAdapter.toJson(writer, `value`.appLatest)
    writer.endObject()
  }
}
