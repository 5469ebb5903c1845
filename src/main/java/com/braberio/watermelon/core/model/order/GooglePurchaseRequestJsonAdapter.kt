/*
 * Converts GooglePurchaseRequest to and from JSON objects keyed orderID, productID, planProductId
 * and purchaseToken, passing each value to a String, Int or nullable String adapter from Moshi.
 * fromJson reads the keys in any order into locals and records in a bit mask which defaultable
 * parameters arrived. It then builds the object through the plain constructor or through a cached
 * reflective constructor that fills in defaults. toJson writes all four keys in a fixed order.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GooglePurchaseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GooglePurchaseRequest>() {
  /**
   * The positions here are the cases in fromJson's when: 0 orderID, 1 productID, 2 planProductId,
   * 3 purchaseToken, so reordering names means reordering those cases.
   */
  private val options: Options = Options.of("orderID", "productID", "planProductId",
      "purchaseToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "productID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "planProductId")

  @Volatile
  private var constructorRef: Constructor<GooglePurchaseRequest>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GooglePurchaseRequest").append(')') }

  override fun fromJson(reader: JsonReader): GooglePurchaseRequest {
    var orderID: String? = null
    var productID: Int? = null
    var planProductId: String? = null
    var purchaseToken: String? = null
    // Every bit starts set; reading orderID clears bit 0 and reading planProductId clears bit 2,
    // and any bit still set makes the defaults constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderID",
              "orderID", reader)
          // $mask = $mask and (1.inv())
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> productID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID",
            "productID", reader)
        2 -> {
          planProductId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (4.inv())
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "purchaseToken", "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when {
      // 0xfffffffa is all bits except 0 and 2, so this branch runs only when both orderID and
      // planProductId were read; that is why the cast of orderID to String cannot meet null.
      mask0 == 0xfffffffa.toInt() -> {
        GooglePurchaseRequest(
          orderID = orderID as String,
          productID = productID ?: throw Util.missingProperty("productID", "productID", reader),
          planProductId = planProductId,
          purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
              "purchaseToken", reader)
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        (constructorRef ?: (GooglePurchaseRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // For example, {"productID":3,"purchaseToken":"t"} leaves mask0 at -1, so the
            // constructor gets null placeholders plus mask0 and a null marker, and it supplies the
            // defaults for orderID and planProductId.
            constructorRef = it })).newInstance(
            orderID,
            productID ?: throw Util.missingProperty("productID", "productID", reader),
            planProductId,
            purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader),
            mask0,
            null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GooglePurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderID")
    stringAdapter.toJson(writer, value_.orderID)
    writer.name("productID")
    intAdapter.toJson(writer, value_.productID)
    writer.name("planProductId")
    nullableStringAdapter.toJson(writer, value_.planProductId)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }
}
