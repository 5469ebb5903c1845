/*
 * Converts ProductInfo to and from a JSON object. fromJson matches each key against the options
 * table and reads values through three shared type adapters. It records in a bit mask which of the
 * eleven properties were seen. It then builds the object through the ordinary constructor when
 * every key was present, or else through a reflected defaults constructor cached in
 * constructorRef. toJson writes every property back under the same keys in a fixed order.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

class ProductInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductInfo>() {
  /**
   * Key order here fixes the indexes selectName returns, so positions 0 through 10 must stay in
   * step with the when branches and with mask bits 0x01 through 0x400.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstPrice", "id",
      "itemDuration", "itemType", "price", "productName", "googleProductId", "itemPoints",
      "points", "hourlyRate", "pointValidityDays")

  /**
   * One Double adapter serves all seven double properties; the int and String adapters below are
   * likewise shared.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "firstPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemType")

  @Volatile
  private var constructorRef: Constructor<ProductInfo>? = null

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(ProductInfo).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductInfo").append(')') }

  override fun fromJson(reader: JsonReader): ProductInfo {
    // Numeric locals start at the declared defaults and string locals at null; a string local
    // stays null only when its key never appears, and then its mask bit tells the defaults
    // constructor to ignore it.
    var firstPrice: Double? = 0.0
    var id: Int? = 0
    var itemDuration: Double? = 0.0
    var itemType: String? = null
    var price: Double? = 0.0
    var productName: String? = null
    var googleProductId: String? = null
    var itemPoints: Double? = 0.0
    var points: Double? = 0.0
    var hourlyRate: Double? = 0.0
    var pointValidityDays: Double? = 0.0

    reader.beginObject()

    // Each property read clears its bit; the remaining bits mark properties that take their default.
    var mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is not treated as missing: it throws instead of falling back to
          // the default.
          firstPrice = doubleAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("firstPrice", "firstPrice", reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("id", "id", reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          itemDuration = doubleAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("itemDuration", "itemDuration", reader)
          mask = mask and 0x04.inv()
        }
        3 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("itemType", "itemType", reader)
          mask = mask and 0x08.inv()
        }
        4 -> {
          price = doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("price", "price",
              reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          productName = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("productName",
              "productName", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          googleProductId = stringAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("googleProductId", "googleProductId", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          itemPoints = doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("itemPoints",
              "itemPoints", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          points = doubleAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("points", "points",
              reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          hourlyRate = doubleAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("hourlyRate", "hourlyRate", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          // Error reports name both the Kotlin property validityDays and the JSON key
          // pointValidityDays.
          pointValidityDays = doubleAdapter.fromJson(reader) ?: throw
              AdapterUtil.unexpectedNull("validityDays", "pointValidityDays", reader)
          mask = mask and 0x400.inv()
        }
        else -> { }
      }
    }

    reader.endObject()
    // 0xfffff800 is -1 with the low eleven bits cleared, which means every key was present, so the
    // plain constructor can be used and every !! below holds.
    if (mask == 0xfffff800.toInt()) {

      return ProductInfo(
        firstPrice = firstPrice!!,
        id = id!!,
        itemDuration = itemDuration!!,
        itemType = itemType!!,
        price = price!!,
        productName = productName!!,
        googleProductId = googleProductId!!,
        itemPoints = itemPoints!!,
        points = points!!,
        hourlyRate = hourlyRate!!,
        validityDays = pointValidityDays!!
      )
    } else {

      // Example: JSON with only id and price clears bits 0x02 and 0x10, leaving mask 0xffffffed;
      // the defaults constructor then substitutes defaults for the nine properties whose bits are
      // still set.
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter list is the eleven property types in ProductInfo's declaration order,
        // followed by the Int mask and the constructor marker; it must match the data class
        // exactly.
        localConstructor = ProductInfo::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
            Double::class.javaPrimitiveType, String::class.java, String::class.java,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(firstPrice, id, itemDuration, itemType, price,
          productName, googleProductId, itemPoints, points, hourlyRate, pointValidityDays,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductInfo?) {
    // Null input throws rather than writing a JSON null; callers that need null output wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, so the output always carries all eleven keys.
    writer.beginObject()
    writer.name("firstPrice")
    doubleAdapter.toJson(writer, value_.firstPrice)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("itemDuration")
    doubleAdapter.toJson(writer, value_.itemDuration)
    writer.name("itemType")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("productName")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("googleProductId")
    stringAdapter.toJson(writer, value_.googleProductId)
    writer.name("itemPoints")
    doubleAdapter.toJson(writer, value_.itemPoints)
    writer.name("points")
    doubleAdapter.toJson(writer, value_.points)
    writer.name("hourlyRate")
    doubleAdapter.toJson(writer, value_.hourlyRate)
    writer.name("pointValidityDays")
    doubleAdapter.toJson(writer, value_.validityDays)
    writer.endObject()
  }
}
