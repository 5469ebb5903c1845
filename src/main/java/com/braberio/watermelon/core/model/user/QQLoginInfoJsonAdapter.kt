/*
 * Converts QQLoginInfo to and from a JSON object with two required string keys. Keys may arrive in
 * any order, and unknown keys are skipped. A null or missing key throws. One string adapter serves
 * both fields.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QQLoginInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QQLoginInfo>() {
  /**
   * Index 0 is openid and index 1 is access_token; these must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openid", "access_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "openid")

  /**
   * The capacity of 33 is the exact length: 21 plus 11 for "QQLoginInfo" plus 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("QQLoginInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): QQLoginInfo {
    var openid: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> openid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openid",
            "openid", reader)
        // A JSON null throws here, while an absent key is caught after the loop.
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, openid is reported first.
    return QQLoginInfo(
        openid = openid ?: throw Util.missingProperty("openid", "openid", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader)
    )
  }

  /**
   * Output order is always openid, then access_token.
   */
  override fun toJson(writer: JsonWriter, value: QQLoginInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openid")
    stringAdapter.toJson(writer, value.openid)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }
}
