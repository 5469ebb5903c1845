/*
 * Converts ProductListResponse to and from JSON with the single key list, whose elements pass
 * through the ProductInfo adapter. fromJson uses the plain constructor when the key is present.
 * When the key is absent it uses the reflected defaults constructor, which is cached in
 * constructorRef after its first lookup.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

class ProductListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterized List<ProductInfo> type makes Moshi supply a list adapter that applies the
   * ProductInfo adapter to each element.
   */
  private val listOfProductInfoAdapter: JsonAdapter<List<ProductInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductInfo::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ProductListResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProductListResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductListResponse {
    var list: List<ProductInfo>? = null
    // -1 while "list" is absent, so the default constructor supplies it.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // With a single option, selectName yields only 0 or -1, so these two branches cover every
      // key.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for list throws; only a missing key falls back to the empty-list default.
          list = listOfProductInfoAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("list",
              "list", reader)
          // Clearing bit 0 records that list was read.
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {

      return ProductListResponse(
        list = list!!
      )
    } else {

      // When list was absent, mask is still -1 and the defaults constructor fills in an empty
      // list; the constructor is looked up on first use and stored through also.
      val localConstructor: Constructor<ProductListResponse> = this.constructorRef ?:
          ProductListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(list, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    // The list is always written, even when it is empty.
    listOfProductInfoAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
