/*
 * Converts DurationHistoryResponse to and from a JSON object with cursor, hasMore and list keys,
 * using Moshi. fromJson reads each known key with its typed adapter, clears one bit of mask0 per
 * key found, and skips unknown keys. If all three keys appeared, it calls the constructor
 * directly; otherwise it reflects on the mask-taking constructor, so absent keys get the data
 * class defaults of 0, false and an empty list. toJson writes all three keys every time.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class DurationHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DurationHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cursor", "hasMore", "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cursor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  /**
   * Asks Moshi for an adapter of the parameterized type List<DurationHistoryItem>, which decodes
   * each array element with whatever adapter Moshi resolves for the item class.
   */
  private val listOfDurationHistoryItemAdapter:
      JsonAdapter<List<DurationHistoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DurationHistoryItem::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<DurationHistoryResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DurationHistoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): DurationHistoryResponse {
    var cursor: Long? = 0L
    var hasMore: Boolean? = false
    // list starts as null because it has no primitive placeholder; if the key is absent, that null
    // is passed but replaced by emptyList() through the mask.
    var list: List<DurationHistoryItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cursor = longAdapter.fromJson(reader) ?: throw unexpectedNull("cursor", "cursor", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasMore", "hasMore",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A list key holding JSON null throws instead of yielding an empty list.
          list = listOfDurationHistoryItemAdapter.fromJson(reader) ?: throw unexpectedNull("list",
              "list", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared; for example, {} leaves mask0 at -1, giving
    // a response with cursor 0, hasMore false and an empty list.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      DurationHistoryResponse(
        cursor = cursor!!,
        hasMore = hasMore!!,
        list = list!!
      )
    } else {
      // Reflection with constructor marker
      val localConstructor: Constructor<DurationHistoryResponse> = this.constructorRef ?:
          DurationHistoryResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          cursor,
          hasMore,
          list,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DurationHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    longAdapter.toJson(writer, value_.cursor)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("list")
    listOfDurationHistoryItemAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
