/*
 * Converts AnnouncementListResponse to and from a JSON object with keys total, page and list.
 * Elements of list go through the Announcement adapter that Moshi supplies. Like the announcement
 * adapter, fromJson tracks the keys it has seen in a bitmask and uses the cached default-argument
 * constructor when a key is absent.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AnnouncementListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnnouncementListResponse>() {
  /**
   * The indices 0, 1 and 2 returned by selectName map to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  /**
   * The element type is built with Types.newParameterizedType so Moshi can resolve an adapter for
   * List<Announcement>.
   */
  private val listOfAnnouncementAdapter: JsonAdapter<List<Announcement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Announcement::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<AnnouncementListResponse>? = null

  /**
   * 46 = 21 for the prefix + 24 for the class name + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AnnouncementListResponse").append(')') }

  override fun fromJson(reader: JsonReader): AnnouncementListResponse {
    var total: Int? = 0
    // A page that stays at this placeholder is replaced by the declared default 1, because bit 1
    // stays set.
    var page: Int? = 0
    var list: List<Announcement>? = null
    reader.beginObject()
    // Bits 0, 1 and 2 clear as total, page and list are read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          page = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          // An explicit null list throws; only an absent key gets emptyList().
          list = listOfAnnouncementAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when all three keys appeared. With only list present, mask0 is 0xfffffffb,
    // so the object gets total 0 and page 1.
    if (mask0 == 0xfffffff8.toInt()) {
      return AnnouncementListResponse(
        total = total as Int,
        page = page as Int,
        list = list as List<Announcement>,
      )
    } else {
      // The signature is (int, int, List, mask int, marker), matching the three fields.
      val localConstructor: Constructor<AnnouncementListResponse> = this.constructorRef ?:
          AnnouncementListResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          total,
          page,
          list,
      mask0,
      null)
    }
  }

  /**
   * The adapter refuses null; total, page and the full list are always written.
   */
  override fun toJson(writer: JsonWriter, `value`: AnnouncementListResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, `value`.total)
    writer.name("page")
    intAdapter.toJson(writer, `value`.page)
    writer.name("list")
    listOfAnnouncementAdapter.toJson(writer, `value`.list)
    writer.endObject()
  }
}
