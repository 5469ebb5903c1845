/*
 * Reads and writes CheckInStatus as a JSON object with five fields: an int, a boolean, an int, a
 * list of longs and an int. fromJson clears one mask bit for each field it reads. If all five were
 * read, it uses the ordinary constructor. Otherwise it calls the Kotlin default-argument
 * constructor through reflection, passing the mask so that the unread fields take their declared
 * defaults. The reflective constructor is cached in constructorRef after its first lookup. toJson
 * always writes all five keys in a fixed order.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckInStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckInStatus>() {
  /**
   * Volatile so that a constructor cached by one thread is seen by the others; it stays null until
   * some fromJson call finds a field missing.
   */
  @Volatile
  private var constructorRef: Constructor<CheckInStatus>? = null

  /**
   * Index order must match both the when branches and the mask bits: consecutiveDays is bit 0,
   * todayChecked bit 1, todayReward bit 2, checkInDates bit 3 and totalDuration bit 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("consecutiveDays", "todayChecked", "todayReward", "checkInDates",
          "totalDuration")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "consecutiveDays")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "todayChecked")

  /**
   * Long::class.javaObjectType requests boxed Long elements, which is the element type that
   * List<Long> needs.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "checkInDates")

  override fun toString(): kotlin.String = buildString(35) { append("GeneratedJsonAdapter(").append("CheckInStatus").append(')') }

  override fun fromJson(reader: JsonReader): CheckInStatus {
      var consecutiveDays: Int? = 0
      var todayChecked: Boolean? = false
      var todayReward: Int? = 0
      // Unlike the other fields, this one starts as null rather than at its default. When the key
      // is absent, null is passed to the reflective constructor, and because bit 3 is still set,
      // the constructor substitutes emptyList().
      var checkInDates: List<Long>? = null
      var totalDuration: Int? = 0
      // Starts with every bit set; a bit that remains set tells the default-argument constructor
      // to use that parameter's default.
      var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              consecutiveDays = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("consecutiveDays", "consecutiveDays", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
          1 -> {
              todayChecked = booleanAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("todayChecked", "todayChecked", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
          2 -> {
              todayReward = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("todayReward", "todayReward", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
          3 -> {
              // An explicit JSON null for the list is rejected here rather than being replaced by
              // the default.
              checkInDates = listOfLongAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("checkInDates", "checkInDates", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
          4 -> {
              totalDuration = intAdapter.fromJson(reader)
                  ?: throw Util.missingProperty("totalDuration", "totalDuration", reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // This value has bits 0 to 4 cleared, so the shortcut applies only when all five fields were
      // read. Example: the object {"todayChecked":true} leaves the mask at 0xfffffffd, so the
      // other four fields take their defaults through reflection.
      if (mask0 == 0xffffffe0.toInt()) {
        // All parameters with defaults are non-null, we can call the constructor
        return CheckInStatus(
            consecutiveDays = consecutiveDays as Int,
            todayChecked = todayChecked as Boolean,
            todayReward = todayReward as Int,
            checkInDates = checkInDates as List<Long>,
            totalDuration = totalDuration as Int
        )
      }

      @Suppress("DEPRECATION")
      val localConstructor: Constructor<CheckInStatus> = this.constructorRef ?: CheckInStatus::class.java.getDeclaredConstructor(
        Integer.TYPE, java.lang.Boolean.TYPE, Integer.TYPE, List::class.java, Integer.TYPE, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
      consecutiveDays,
      todayChecked,
      todayReward,
      checkInDates,
      totalDuration,
      mask0,
      null)
      }

  override fun toJson(writer: JsonWriter, value_: CheckInStatus?) {
      // A null value is refused with an exception; nullable values need the adapter wrapped with
      // nullSafe().
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("consecutiveDays")
      intAdapter.toJson(writer, value_.consecutiveDays)
      writer.name("todayChecked")
      booleanAdapter.toJson(writer, value_.todayChecked)
      writer.name("todayReward")
      intAdapter.toJson(writer, value_.todayReward)
      writer.name("checkInDates")
      listOfLongAdapter.toJson(writer, value_.checkInDates)
      writer.name("totalDuration")
      intAdapter.toJson(writer, value_.totalDuration)
      writer.endObject()
      }
}
