/*
 * Converts ExpiredPopupConfig to and from JSON with Moshi, handing each value to a nullable
 * Boolean, Int or Double adapter that is fetched once from the Moshi instance. fromJson records in
 * a bitmask which of the six keys appeared. When all six are present it calls the constructor
 * normally; otherwise it calls Kotlin's defaults constructor by reflection, so absent keys take
 * the class defaults. toJson writes all six keys in a fixed order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonSupport

class ExpiredPopupConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExpiredPopupConfig>() {
  /**
   * A key's position in this list is the index selectName returns, so it must line up with
   * branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad", "ad_minutes", "invite",
      "invite_hours_num", "min_price_per_hour", "task")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ad")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "adMinutes")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "minPricePerHour")

  /**
   * The reflective constructor lookup is cached after first use; Volatile makes the stored
   * reference visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ExpiredPopupConfig>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExpiredPopupConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ExpiredPopupConfig {
    var ad: Boolean? = null
    var adMinutes: Int? = null
    var invite: Boolean? = null
    var inviteHoursNum: Int? = null
    var minPricePerHour: Double? = null
    var task: Boolean? = null
    // All bits start set, and each key read clears its own bit (ad 0x1 through task 0x20), so a
    // bit still set marks a parameter that should take its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null still clears the bit, so the field stays null instead of taking its
          // default; a repeated key overwrites the earlier value.
          ad = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          adMinutes = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          invite = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          inviteHoursNum = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          minPricePerHour = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          task = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key was seen.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExpiredPopupConfig(
          ad = ad,
          adMinutes = adMinutes,
          invite = invite,
          inviteHoursNum = inviteHoursNum,
          minPricePerHour = minPricePerHour,
          task = task
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ExpiredPopupConfig> = this.constructorRef ?:
        ExpiredPopupConfig::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
        Double::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        JsonSupport.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
    // The mask goes in as the extra int, followed by a null marker. For example, with only ad and
    // task present the mask is 0xffffffde, so adMinutes, invite, inviteHoursNum and
    // minPricePerHour become 0, true, 0 and 0.0.
    return localConstructor.newInstance(
        ad,
        adMinutes,
        invite,
        inviteHoursNum,
        minPricePerHour,
        task,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExpiredPopupConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad")
    nullableBooleanAdapter.toJson(writer, value_.ad)
    writer.name("ad_minutes")
    nullableIntAdapter.toJson(writer, value_.adMinutes)
    writer.name("invite")
    nullableBooleanAdapter.toJson(writer, value_.invite)
    writer.name("invite_hours_num")
    nullableIntAdapter.toJson(writer, value_.inviteHoursNum)
    writer.name("min_price_per_hour")
    nullableDoubleAdapter.toJson(writer, value_.minPricePerHour)
    writer.name("task")
    nullableBooleanAdapter.toJson(writer, value_.task)
    writer.endObject()
  }
}
