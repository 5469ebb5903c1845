/*
 * Reads and writes CheckInResult as a JSON object with four integer fields. fromJson records which
 * fields were present in a bit mask. When all four were read, it calls the ordinary constructor.
 * Otherwise it calls the Kotlin default-argument constructor through reflection, so absent fields
 * get their declared defaults. That reflective constructor is looked up once and then kept in
 * constructorRef.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckInResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckInResult>() {
  /**
   * The name order sets indices 0 to 3 in fromJson, and each index is tied to a mask bit: id is
   * bit 0, duration bit 1, consecutiveDays bit 2 and totalDuration bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration",
      "consecutiveDays", "totalDuration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): kotlin.String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CheckInResult").append(')') }

  override
      fun fromJson(reader: JsonReader): CheckInResult {
      var id: Int? = 0
      var duration: Int? = 0
      var consecutiveDays: Int? = 0
      var totalDuration: Int? = 0
      // Starts with every bit set. Each field that is read clears its own bit, so a bit still set
      // marks a parameter that should take its default.
      var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // A null result is rejected for these non-null fields; the exception built by
              // Util.missingProperty is thrown, naming the field and the reader's position.
              id = intAdapter.fromJson(reader) ?: throw Util.missingProperty("id", "id", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
          1 -> {
              duration = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("duration", "duration", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
          2 -> {
              consecutiveDays = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("consecutiveDays", "consecutiveDays", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
          3 -> {
              totalDuration = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("totalDuration", "totalDuration", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The mask equals this value only when bits 0 to 3 have all been cleared, that is, when
      // every field was read. Example: JSON holding only id and duration leaves mask 0xfffffffc,
      // so control falls through to the reflective path, and consecutiveDays and totalDuration
      // become 0.
      if (mask0 == 0xfffffff0.toInt()) {
        // All parameters with defaults are non-null, we can call the constructor
        return CheckInResult(
            id = id as Int,
            duration = duration as Int,
            consecutiveDays = consecutiveDays as Int,
            totalDuration = totalDuration as Int
        )
      }

      // The parameter types are the four ints, then the int mask, then the marker; the trailing
      // null passed to newInstance fills the marker slot. Threads that call this concurrently for
      // the first time may each look up the constructor.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<CheckInResult> = this.constructorRef ?: CheckInResult::class.java.getDeclaredConstructor(
        Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
      return localConstructor.newInstance(
      id,
      duration,
      consecutiveDays,
      totalDuration,
      mask0,
      null)
      }

  override fun toJson(writer: JsonWriter, value_: CheckInResult?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("duration")
      intAdapter.toJson(writer, value_.duration)
      writer.name("consecutiveDays")
      intAdapter.toJson(writer, value_.consecutiveDays)
      writer.name("totalDuration")
      intAdapter.toJson(writer, value_.totalDuration)
      writer.endObject()
      }
  /**
   * Volatile so that a constructor cached by one thread is visible to the others; it stays null
   * until a fromJson call finds some field missing.
   */
  @Volatile
  private
      var constructorRef:
      Constructor<CheckInResult>? = null
}
