/*
 * Converts ReplyItem to and from JSON for Moshi, passing each field to an int, string or long
 * adapter taken from the Moshi instance. Reading walks the object once and records in a bit mask
 * which of the five keys appeared. It then builds the item with the plain constructor, or with
 * Kotlin's default-arguments constructor found by reflection and cached when keys are missing.
 * Writing emits all five keys in a fixed order.
 */
package com.braberio.watermelon.core.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReplyItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplyItem>() {
  /**
   * selectName returns an index in this order, so the when branches 0 to 4 must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "image",
      "exchangeCode", "createdTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "createdTime")

  @Volatile
  private var constructorRef: Constructor<ReplyItem>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReplyItem").append(')') }

  override fun fromJson(reader: JsonReader): ReplyItem {
    var id: Int? = 0
    var content: String? = null
    var image: String? = null
    var exchangeCode: String? = null
    var createdTime: Long? = 0L
    // Each bit starts set, meaning "use the default". Reading a key clears its bit: id 1, content
    // 2, image 4, exchangeCode 8, createdTime 16.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected rather than replaced by the default.
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          content = stringAdapter.fromJson(reader)
          if (content == null) {
              throw Util.unexpectedNull("content", "content", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          if (image == null) {
              throw Util.unexpectedNull("image", "image", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          exchangeCode = stringAdapter.fromJson(reader)
          if (exchangeCode == null) {
              throw Util.unexpectedNull("exchangeCode", "exchangeCode", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          createdTime = longAdapter.fromJson(reader)
          if (createdTime == null) {
              throw Util.unexpectedNull("createdTime", "createdTime", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all five low bits turns -1 into -32, so every value was read and the plain
    // constructor applies.
    if (mask0 == -32) {
      @Suppress("UNCHECKED_CAST") return ReplyItem(
        id = id!!,
        content = content!!,
        image = image!!,
        exchangeCode = exchangeCode!!,
        createdTime = createdTime!!
      )
    }
    // The lookup is cached in a volatile field, so at worst two racing threads both perform it.
    val localConstructorRef = this.constructorRef
    val constructor: Constructor<ReplyItem> =
        localConstructorRef ?:
        ReplyItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // Set mask bits make the constructor use defaults. With only id and content read, the mask is
    // -4, so image and exchangeCode become empty strings and createdTime becomes 0. The trailing
    // null fills the marker parameter.
    return constructor.newInstance(id, content, image, exchangeCode, createdTime, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: ReplyItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("exchangeCode")
    stringAdapter.toJson(writer, value_.exchangeCode)
    writer.name("createdTime")
    longAdapter.toJson(writer, value_.createdTime)
    writer.endObject()
  }
}
