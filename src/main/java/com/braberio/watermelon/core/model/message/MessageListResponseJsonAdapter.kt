/*
 * Converts the paged response { total, page, list } to and from JSON, reading the entries through
 * the adapter Moshi supplies for List<MessageItem>. Keys that appear are tracked in a three-bit
 * mask. A complete object goes through the primary constructor, and a partial one goes through the
 * defaults constructor, found by reflection and cached.
 */
package com.braberio.watermelon.core.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MessageListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListResponse>() {
  /**
   * Looked up on the first read that is missing a key, then reused; volatile so other threads see
   * the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<MessageListResponse>? = null

  /**
   * Index order here sets the branch and mask bit for each key: total is bit 0, page is bit 1 and
   * list is bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val listOfMessageItemAdapter: JsonAdapter<List<MessageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageItem::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MessageListResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageListResponse {
    var total: Int? = 0
    var page: Int? = 0
    var list: List<MessageItem>? = null
    // Set bits mark keys not yet read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value: Int? = intAdapter.fromJson(reader)
          // A JSON null for any key throws, while a missing key falls back to its default.
          if (value == null) {
            throw Util.unexpectedNull("total", "total", reader)
          } else {
            total = value
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          val value: Int? = intAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("page", "page", reader)
          } else {
            page = value
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          val value: List<MessageItem>? = listOfMessageItemAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("list", "list", reader)
          } else {
            list = value
          }
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were read.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MessageListResponse(
          total = total!!,
          page = page!!,
          list = list!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<MessageListResponse> =
          this.constructorRef ?: MessageListResponse::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: { "total": 5, "page": 1 } leaves only bit 2 set, giving mask 0xfffffffc, so list
      // becomes an empty list and the null passed for it is ignored.
      return localConstructor.newInstance(
          total,
          page,
          list,
          mask,
          null
      )
    }
  }

  /**
   * A null response throws; otherwise all three keys are written in option order.
   */
  override fun toJson(writer: JsonWriter, value_: MessageListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("list")
    listOfMessageItemAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
