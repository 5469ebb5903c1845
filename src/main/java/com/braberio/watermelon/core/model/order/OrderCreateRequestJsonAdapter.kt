/*
 * Converts OrderCreateRequest to and from JSON with keys num, openID, paymentType, platform,
 * productID and redirect, using shared Int, String and nullable String adapters. fromJson collects
 * the values into locals and marks in a bit mask which of the three defaulted parameters were
 * present. It then calls the plain constructor when all three appeared, or else a cached
 * reflective defaults constructor. Required keys that are missing or explicitly null raise Moshi
 * errors, and unknown keys are skipped.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderCreateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderCreateRequest>() {
  private val options: Options = Options.of("num", "openID", "paymentType", "platform", "productID",
      "redirect")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "num")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "openID")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "paymentType")

  @Volatile
  private var constructorRef: Constructor<OrderCreateRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrderCreateRequest").append(')') }

  override fun fromJson(reader: JsonReader): OrderCreateRequest {
    // The 0 is only a placeholder: if num is absent, bit 0 stays set and the defaults constructor
    // substitutes the declared default of 1.
    var num: Int? = 0
    var openID: String? = null
    var paymentType: String? = null
    var platform: String? = null
    var productID: Int? = null
    var redirect: String? = null
    // Bits 0, 1 and 5 track num, openID and redirect, the parameters with defaults; required keys
    // never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
          // $mask = $mask and (1.inv())
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          openID = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (2.inv())
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit JSON null fails here at once, while an absent key is reported by
        // missingProperty only after endObject.
        2 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentType", "paymentType", reader)
        3 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        4 -> productID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID",
            "productID", reader)
        5 -> {
          redirect = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (32.inv())
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when {
      // 0xffffffdc is all bits except 0, 1 and 5 (0x23), so this branch needs num, openID and
      // redirect all present, which makes num!! non-null here.
      mask0 == 0xffffffdc.toInt() -> {
        OrderCreateRequest(
          num = num!!,
          openID = openID,
          paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
              reader),
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          productID = productID ?: throw Util.missingProperty("productID", "productID", reader),
          redirect = redirect
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        (constructorRef ?: (OrderCreateRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // For example, {"paymentType":"x","platform":"y","productID":5} leaves mask0 at -1, so
            // placeholders 0, null and null are passed and the constructor replaces them with 1,
            // null and null.
            constructorRef = it })).newInstance(
            num,
            openID,
            paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            productID ?: throw Util.missingProperty("productID", "productID", reader),
            redirect,
            mask0,
            null)
      }
    }
  }

  /**
   * Writes all six keys in declaration order; a null value is rejected, so callers who need JSON
   * null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OrderCreateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num")
    intAdapter.toJson(writer, value_.num)
    writer.name("openID")
    nullableStringAdapter.toJson(writer, value_.openID)
    writer.name("paymentType")
    stringAdapter.toJson(writer, value_.paymentType)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("productID")
    intAdapter.toJson(writer, value_.productID)
    writer.name("redirect")
    nullableStringAdapter.toJson(writer, value_.redirect)
    writer.endObject()
  }
}
