/*
 * Reads and writes AppUpgrade as a flat JSON object with five keys. The four string fields share
 * one string adapter, and forceUpdate uses an int adapter. Both adapters come from the Moshi
 * instance at construction. fromJson requires every key to be present and non-null and ignores
 * unknown keys. toJson always writes the five keys in declaration order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppUpgradeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppUpgrade>() {
  /**
   * Positions 0 to 4 here match the when branches in fromJson, so the two lists must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appType", "version",
      "downloadUrl", "content", "forceUpdate")

  /**
   * This one adapter serves appType, version, downloadUrl and content. The "appType" argument is
   * only a label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "forceUpdate")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppUpgrade").append(')') }

  override fun fromJson(reader: JsonReader): AppUpgrade {
    // Every local starts null so that a key absent from the input is detected after the loop.
    var appType: String? = null
    var version: String? = null
    var downloadUrl: String? = null
    var content: String? = null
    var forceUpdate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, naming both the property and the JSON key. For example,
        // {"appType":null} throws before any later key is read.
        0 -> appType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appType", "appType", reader)
        1 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        2 -> downloadUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadUrl", "downloadUrl", reader)
        3 -> content = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        4 -> forceUpdate = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("forceUpdate", "forceUpdate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping name and value keeps extra server fields from breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only after the whole object is consumed, in argument order. An object
    // lacking both version and content reports version.
    return AppUpgrade(
        appType = appType ?: throw Util.missingProperty("appType", "appType", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl",
            reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppUpgrade?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed and does not depend on the order the input had.
    writer.beginObject()
    writer.name("appType")
    stringAdapter.toJson(writer, value_.appType)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("downloadUrl")
    stringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("forceUpdate")
    intAdapter.toJson(writer, value_.forceUpdate)
    writer.endObject()
  }
}
