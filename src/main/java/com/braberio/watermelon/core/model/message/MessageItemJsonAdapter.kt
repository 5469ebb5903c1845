/*
 * Converts MessageItem to and from JSON objects keyed by its seven property names. fromJson reads
 * keys in any order and hands each value to a per-type adapter taken from the shared Moshi
 * instance. It records which keys appeared by clearing bits in an int mask. A complete object goes
 * through the primary constructor; a partial one goes through Kotlin's defaults constructor, found
 * by reflection and cached, so absent properties take their declared defaults.
 */
package com.braberio.watermelon.core.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MessageItemJsonAdapter(moshi: Moshi) : JsonAdapter<MessageItem>() {
  /**
   * Set on the first read that lacks a key and reused afterwards; volatile so a constructor cached
   * by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<MessageItem>? = null

  /**
   * selectName returns the position in this list, so this order fixes both the when branches in
   * fromJson and which mask bit each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "phone",
      "content", "createdTime", "status", "replies")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdTime")

  private val listOfReplyItemAdapter: JsonAdapter<List<ReplyItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReplyItem::class.java),
      emptySet(), "replies")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MessageItem").append(')') }

  override fun fromJson(reader: JsonReader): MessageItem {
    // Primitive slots start at 0 rather than null because the defaults constructor takes primitive
    // parameters; for an absent key the placeholder is ignored in favour of the declared default.
    var id: Int? = 0
    var image: String? = null
    var phone: String? = null
    var content: String? = null
    var createdTime: Long? = 0L
    var status: Int? = 0
    var replies: List<ReplyItem>? = null
    // Bit n set means the key at options index n has not been read yet; all 32 bits start set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values, nested or not, are consumed and dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value: Int? = intAdapter.fromJson(reader)
          // An explicit JSON null throws even though the property has a default; only a missing
          // key gets the default.
          if (value == null) {
            throw Util.unexpectedNull("id", "id", reader)
          } else {
            id = value
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          val value: String? = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("image", "image", reader)
          } else {
            image = value
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          val value: String? = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("phone", "phone", reader)
          } else {
            phone = value
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          val value: String? = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("content", "content", reader)
          } else {
            content = value
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          val value: Long? = longAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("createdTime", "createdTime", reader)
          } else {
            createdTime = value
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          val value: Int? = intAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("status", "status", reader)
          } else {
            status = value
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          val value: List<ReplyItem>? = listOfReplyItemAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("replies", "replies", reader)
          } else {
            replies = value
          }
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is the mask with its low seven bits cleared, meaning all seven keys were read, so
    // every local is non-null and none of the !! calls can throw.
    if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MessageItem(
          id = id!!,
          image = image!!,
          phone = phone!!,
          content = content!!,
          createdTime = createdTime!!,
          status = status!!,
          replies = replies!!
      )
    } else {
      // The parameter list is the seven properties followed by the int mask and a marker, matching
      // Kotlin's defaults constructor.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<MessageItem> = this.constructorRef ?:
          MessageItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits select defaults: if status and replies were absent, bits 5 and 6 stay set, the
      // mask is 0xffffffe0, and status becomes 0 and replies an empty list, ignoring the values
      // passed in those slots.
      return localConstructor.newInstance(
          id,
          image,
          phone,
          content,
          createdTime,
          status,
          replies,
          mask,
          null
      )
    }
  }

  /**
   * A null item throws instead of being written as JSON null; otherwise all seven keys are
   * written, so reading the output back takes the primary-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: MessageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createdTime")
    longAdapter.toJson(writer, value_.createdTime)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("replies")
    listOfReplyItemAdapter.toJson(writer, value_.replies)
    writer.endObject()
  }
}
