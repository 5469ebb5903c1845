/*
 * Converts PreventIndulgeInfo to and from JSON objects. fromJson reads keys in any order into
 * nullable locals, matching each key to an index through the options table. It builds the object
 * only after the closing brace, and fails if a key was null or never seen. toJson always writes
 * all ten keys in one fixed order. The three delegate adapters are fetched from Moshi once at
 * construction and reused on every call.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreventIndulgeInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PreventIndulgeInfo>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches below
   * depend on it; for example ca_type sits at index 4 and lands in caType. Reordering this list
   * without renumbering the branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "platform",
      "status",
      "indulge_type",
      "ca_type",
      "primary_status",
      "channel",
      "create_time",
      "update_time",
      "start_up_type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  /**
   * This single Int adapter serves all five Int properties, not just status.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * The capacity of 40 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 18
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PreventIndulgeInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): PreventIndulgeInfo {
    // Every local starts as null, so a null after the loop means that key never appeared. A
    // duplicate key simply overwrites the earlier value, so the last occurrence wins.
    var id: Long? = null
    var platform: String? = null
    var status: Int? = null
    var indulgeType: Int? = null
    var caType: Int? = null
    var primaryStatus: Int? = null
    var channel: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var startUpType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull at once instead of leaving the local unset.
        // This keeps "present but null" apart from "absent", which is reported later by
        // missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> indulgeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indulgeType",
            "indulge_type", reader)
        4 -> caType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caType", "ca_type",
            reader)
        5 -> primaryStatus = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("primaryStatus", "primary_status", reader)
        6 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        7 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        8 -> updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "update_time", reader)
        9 -> startUpType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startUpType",
            "start_up_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested arrays or objects, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before construction, so missing-field checks only run after every
    // key has been seen.
    reader.endObject()
    // The checks run in argument order, so only the first absent field is reported. If both id and
    // channel are missing, the error names id.
    return PreventIndulgeInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        indulgeType = indulgeType ?: throw Util.missingProperty("indulgeType", "indulge_type",
            reader),
        caType = caType ?: throw Util.missingProperty("caType", "ca_type", reader),
        primaryStatus = primaryStatus ?: throw Util.missingProperty("primaryStatus",
            "primary_status", reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
        startUpType = startUpType ?: throw Util.missingProperty("startUpType", "start_up_type",
            reader)
    )
  }

  /**
   * A null value is rejected here, so callers that need null must use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: PreventIndulgeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they were read in, so a parse and
    // re-serialize round trip may reorder them.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("indulge_type")
    intAdapter.toJson(writer, value.indulgeType)
    writer.name("ca_type")
    intAdapter.toJson(writer, value.caType)
    writer.name("primary_status")
    intAdapter.toJson(writer, value.primaryStatus)
    writer.name("channel")
    stringAdapter.toJson(writer, value.channel)
    writer.name("create_time")
    stringAdapter.toJson(writer, value.createTime)
    writer.name("update_time")
    stringAdapter.toJson(writer, value.updateTime)
    writer.name("start_up_type")
    intAdapter.toJson(writer, value.startUpType)
    writer.endObject()
  }
}
