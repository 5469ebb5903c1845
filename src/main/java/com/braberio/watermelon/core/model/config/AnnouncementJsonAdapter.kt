/*
 * Converts Announcement to and from a JSON object with keys id, title, content, msgType and
 * publishTime, reading each value through an Int, String or Long adapter from the Moshi instance.
 * fromJson marks which keys it saw in a bitmask. When a key is missing, it builds the object
 * through Kotlin's default-argument constructor, so the data class defaults fill the gaps.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AnnouncementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Announcement>() {
  /**
   * Key order must match the when branches below: selectName returns the matched key's index here,
   * or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "msgType", "publishTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "publishTime")

  /**
   * The constructor is looked up on the first read that lacks a key and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<Announcement>? = null

  /**
   * Capacity 34 is the exact result length: 21 for the prefix, 12 for the name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Announcement").append(')') }

  override fun fromJson(reader: JsonReader): Announcement {
    // A key never read keeps its mask bit set, so the declared default replaces this placeholder.
    var id: Int? = 0
    var title: String? = null
    var content: String? = null
    var msgType: Int? = 0
    var publishTime: Long? = 0L
    reader.beginObject()
    // Bits 0 to 4 stand for the five fields, each cleared when its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than falling back to the default.
          id = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          msgType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("msgType", "msgType", reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          publishTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("publishTime", "publishTime", reader)
          mask0 = mask0 and 0x0010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all five keys were present. With only id and title, mask0 is
    // 0xfffffffc, which gives content "", msgType 1 and publishTime 0.
    if (mask0 == 0xffffffe0.toInt()) {
      return Announcement(
        id = id as Int,
        title = title as String,
        content = content as String,
        msgType = msgType as Int,
        publishTime = publishTime as Long,
      )
    } else {
      // The parameters are the five fields, the mask, and then the marker type that sets this
      // constructor apart from the primary one.
      val localConstructor: Constructor<Announcement> = this.constructorRef ?:
          Announcement::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          id,
          title,
          content,
          msgType,
          publishTime,
      mask0,
      null)
    }
  }

  /**
   * A null value throws, so nullable positions need nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: Announcement?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, `value`.id)
    writer.name("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("content")
    stringAdapter.toJson(writer, `value`.content)
    writer.name("msgType")
    intAdapter.toJson(writer, `value`.msgType)
    writer.name("publishTime")
    longAdapter.toJson(writer, `value`.publishTime)
    writer.endObject()
  }
}
