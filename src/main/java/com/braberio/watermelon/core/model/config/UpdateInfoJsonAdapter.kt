/*
 * Converts UpdateInfo to and from a JSON object whose snake_case keys, such as app_md5 and
 * upgrade_flag, differ from the Kotlin property names. fromJson reads members in any order into
 * nullable locals, dispatching on the index selectName finds in options. It builds UpdateInfo only
 * after endObject, once all six members are known to be present and non-null. Two shared adapters
 * do the value work: the String one for four members and the Int one for app_version and
 * upgrade_flag. toJson writes the six keys back in a fixed order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UpdateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateInfo>() {
  /**
   * Positions 0 to 5 here must line up with the when branches in fromJson; reordering the list
   * would route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_md5", "app_url", "app_version",
      "describe", "name", "upgrade_flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appMD5")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "appVersion")

  /**
   * The capacity 32 is the exact result length: 21 for "GeneratedJsonAdapter(", 10 for
   * "UpdateInfo" and 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UpdateInfo").append(')')
      }

  override fun fromJson(reader: JsonReader): UpdateInfo {
    var appMD5: String? = null
    var appUrl: String? = null
    // A boxed Int? lets null mean not yet seen, so a JSON value of 0 still counts as present.
    var appVersion: Int? = null
    var describe: String? = null
    var name: String? = null
    var upgradeFlag: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            appMD5 = stringAdapter.fromJson(reader)
            if (appMD5 == null) {
                // The error carries both the Kotlin property name and the JSON key, here appMD5
                // and app_md5.
                throw JsonErrors.unexpectedNull("appMD5", "app_md5", reader)
            }
        }
        1 -> {
            appUrl = stringAdapter.fromJson(reader)
            if (appUrl == null) {
                throw JsonErrors.unexpectedNull("appUrl", "app_url", reader)
            }
        }
        2 -> {
            appVersion = intAdapter.fromJson(reader)
            if (appVersion == null) {
                throw JsonErrors.unexpectedNull("appVersion", "app_version", reader)
            }
        }
        3 -> {
            describe = stringAdapter.fromJson(reader)
            if (describe == null) {
                throw JsonErrors.unexpectedNull("describe", "describe", reader)
            }
        }
        4 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw JsonErrors.unexpectedNull("name", "name", reader)
            }
        }
        5 -> {
            upgradeFlag = intAdapter.fromJson(reader)
            if (upgradeFlag == null) {
                throw JsonErrors.unexpectedNull("upgradeFlag", "upgrade_flag", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not listed in options, such as an extra field in the payload, are consumed
          // without affecting the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing members are reported in argument order, so the first absent one wins: if both
    // app_url and name are missing, the error names appUrl.
    return UpdateInfo(
        appMD5 = appMD5 ?: throw JsonErrors.missingProperty("appMD5", "app_md5", reader),
        appUrl = appUrl ?: throw JsonErrors.missingProperty("appUrl", "app_url", reader),
        appVersion = appVersion ?: throw JsonErrors.missingProperty("appVersion", "app_version",
            reader),
        describe = describe ?: throw JsonErrors.missingProperty("describe", "describe", reader),
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        upgradeFlag = upgradeFlag ?: throw JsonErrors.missingProperty("upgradeFlag", "upgrade_flag",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written every time; nothing is omitted, even when a string is empty or a
    // number is 0.
    writer.beginObject()
    writer.name("app_md5")
    stringAdapter.toJson(writer, value_.appMD5)

    writer.name("app_url")
    stringAdapter.toJson(writer, value_.appUrl)

    writer.name("app_version")
    intAdapter.toJson(writer, value_.appVersion)

    writer.name("describe")
    stringAdapter.toJson(writer, value_.describe)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("upgrade_flag")
    intAdapter.toJson(writer, value_.upgradeFlag)

    writer.endObject()
  }
}
