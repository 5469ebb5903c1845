/*
 * Converts order-creation responses between JSON objects and OrderCreateResponse, using the keys
 * orderNo, payUrl and paymentParams. fromJson reads the keys in any order, skips unknown ones and
 * records each key it sees by clearing a bit in a mask. If all three keys were present, it calls
 * the plain constructor. If any key is missing, it calls a cached reflective constructor that
 * fills the missing values from the class defaults. toJson writes all three keys in a fixed order.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderCreateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderCreateResponse>() {
  /**
   * The position of each name here selects its when branch in fromJson (0 orderNo, 1 payUrl, 2
   * paymentParams), so reordering this list means renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderNo", "payUrl",
      "paymentParams")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderNo")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "paymentParams")

  /**
   * fromJson fills this on first use; two threads racing may both do the lookup, and each stores
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderCreateResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderCreateResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrderCreateResponse {
    var orderNo: String? = null
    var payUrl: String? = null
    var paymentParams: Map<String, String>? = null
    // The mask starts with every bit set, and each key found clears its bit (1, 2, 4). With all
    // three keys present it becomes -8, while {"orderNo":"A1","payUrl":"u"} leaves -4, with only
    // the paymentParams bit still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
              "orderNo", reader)
          mask0 = mask0 and (1).inv()
        }

        1 -> {
          payUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payUrl", "payUrl",
              reader)
          mask0 = mask0 and (2).inv()
        }

        2 -> {
          // A JSON null is accepted here, unlike the two string keys, and a repeated key
          // overwrites the earlier value.
          paymentParams = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }

      }
    }
    reader.endObject()
    if (mask0 == -8) {
      @Suppress( "UNCHECKED_CAST")
      return OrderCreateResponse(
        orderNo = orderNo as String,
        payUrl = payUrl as String,
        paymentParams = paymentParams
      )
    } else {
      // The lookup matches Kotlin's default-argument constructor: the three fields, then the mask
      // whose set bits mark parameters to default, then a marker for which null is passed.
      val localConstructor: Constructor<OrderCreateResponse> = this.constructorRef ?:
          OrderCreateResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(orderNo, payUrl, paymentParams,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderCreateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderNo")
    stringAdapter.toJson(writer, value.orderNo)
    writer.name("payUrl")
    stringAdapter.toJson(writer, value.payUrl)
    writer.name("paymentParams")
    nullableMapOfStringStringAdapter.toJson(writer, value.paymentParams)
    writer.endObject()
  }
}
