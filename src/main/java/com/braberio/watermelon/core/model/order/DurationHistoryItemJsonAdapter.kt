/*
 * Reads and writes DurationHistoryItem as a JSON object with nine named fields, using Moshi.
 * fromJson matches each key against options and decodes it with the shared adapter for its type.
 * For each field it sees, it clears one bit of mask0; unknown keys are skipped and explicit nulls
 * raise an error. If every field was seen, it calls the constructor directly; otherwise it
 * reflects on the mask-taking constructor, so each field whose bit is still set takes the class's
 * default. toJson always writes all nine fields in the same order.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class DurationHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<DurationHistoryItem>() {
  /**
   * The key order fixes the selectName indices 0 to 8, and both the when branches and the mask
   * bits in fromJson follow that order, so reordering keys here means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "balance", "createdTime",
      "duration", "gameName", "id", "remark", "type", "billingPeriodName")

  /**
   * One string adapter serves all five string fields, and doubleAdapter below serves both balance
   * and duration.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "balance")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Looked up on the first use of the reflective path and then cached; if two calls race on first
   * use, each may look it up, and the last write stands.
   */
  @Volatile
  private var constructorRef: Constructor<DurationHistoryItem>? = null

  /**
   * The capacity of 41 is the exact length of the finished text: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DurationHistoryItem").append(')') }

  override fun fromJson(reader: JsonReader): DurationHistoryItem {
    var action: String? = null
    var balance: Double? = 0.0
    var createdTime: Long? = 0L
    var duration: Double? = 0.0
    var gameName: String? = null
    var id: Int? = 0
    var remark: String? = null
    var type: String? = null
    var billingPeriodName: String? = null
    // Starts with all 32 bits set, and the field at index n clears bit n when read, so a bit that
    // is still set marks a field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key holding JSON null throws here instead of falling back to a default; only a
          // missing key leaves the default in place.
          action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          balance = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("balance", "balance", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          createdTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdTime",
              "createdTime", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          duration = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("duration", "duration",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          gameName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gameName", "gameName",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          remark = stringAdapter.fromJson(reader) ?: throw unexpectedNull("remark", "remark",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          billingPeriodName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "billingPeriodName", "billingPeriodName", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with bits 0 to 8 cleared, which is the state after all nine keys appear;
    // for example, an object with only action and id leaves 0xffffffde, so the reflective path
    // runs.
    return if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      DurationHistoryItem(
        action = action!!,
        balance = balance!!,
        createdTime = createdTime!!,
        duration = duration!!,
        gameName = gameName!!,
        id = id!!,
        remark = remark!!,
        type = type!!,
        billingPeriodName = billingPeriodName!!
      )
    } else {
      // Reflection with constructor marker
      val localConstructor: Constructor<DurationHistoryItem> = this.constructorRef ?:
          DurationHistoryItem::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaPrimitiveType, Long::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask goes in as the extra Int parameter and tells the constructor which arguments to
      // replace with defaults, so the placeholder values passed for those, such as 0.0 or null,
      // are ignored.
      localConstructor.newInstance(
          action,
          balance,
          createdTime,
          duration,
          gameName,
          id,
          remark,
          type,
          billingPeriodName,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DurationHistoryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, even ones equal to their defaults, so the output always carries all
    // nine keys.
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("balance")
    doubleAdapter.toJson(writer, value_.balance)
    writer.name("createdTime")
    longAdapter.toJson(writer, value_.createdTime)
    writer.name("duration")
    doubleAdapter.toJson(writer, value_.duration)
    writer.name("gameName")
    stringAdapter.toJson(writer, value_.gameName)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("billingPeriodName")
    stringAdapter.toJson(writer, value_.billingPeriodName)
    writer.endObject()
  }
}
