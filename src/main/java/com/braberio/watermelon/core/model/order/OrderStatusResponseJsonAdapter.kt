/*
 * Converts order-status JSON objects to and from OrderStatusResponse. fromJson reads the keys in
 * any order, skips unknown ones and records each field it sees by clearing a bit in a mask. When
 * all five fields were present, it calls the constructor directly; otherwise it passes the mask to
 * a cached reflective constructor so the class defaults fill the gaps. toJson writes all five keys
 * in a fixed order.
 */
package com.braberio.watermelon.core.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusResponse>() {
  /**
   * The position of each name selects its when branch and its mask bit in fromJson: amount 1,
   * orderNo 2, payTime 4, productName 8, status 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "orderNo", "payTime",
      "productName", "status")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderNo")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "payTime")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<OrderStatusResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): OrderStatusResponse {
    // Numeric fields start at zero rather than null because the reflective constructor takes
    // primitive double, long and int parameters, where a null would fail in newInstance. The
    // placeholder is ignored whenever its mask bit stays set.
    var amount: Double? = 0.0
    var orderNo: String? = null
    var payTime: Long? = 0L
    var productName: String? = null
    var status: Int? = 0
    // For example, input with only orderNo and status clears bits 2 and 16, leaving -19, so
    // amount, payTime and productName take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask0 = mask0 and (1).inv()
        }

        1 -> {
          orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
              "orderNo", reader)
          mask0 = mask0 and (2).inv()
        }

        2 -> {
          payTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payTime", "payTime",
              reader)
          mask0 = mask0 and (4).inv()
        }

        3 -> {
          productName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productName", "productName", reader)
          mask0 = mask0 and (8).inv()
        }

        4 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and (16).inv()
        }

      }
    }
    reader.endObject()
    // A mask of -32 means bits 1 through 16 were all cleared, so every local holds a parsed
    // non-null value and the casts cannot fail.
    if (mask0 == -32) {
      @Suppress( "UNCHECKED_CAST")
      return OrderStatusResponse(
        amount = amount as Double,
        orderNo = orderNo as String,
        payTime = payTime as Long,
        productName = productName as String,
        status = status as Int
      )
    } else {
      // The parameters follow Kotlin's default-argument constructor: the five fields, then the
      // mask, then a marker for which null is passed.
      val localConstructor: Constructor<OrderStatusResponse> = this.constructorRef ?:
          OrderStatusResponse::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(amount, orderNo, payTime, productName, status, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("orderNo")
    stringAdapter.toJson(writer, value.orderNo)
    writer.name("payTime")
    longAdapter.toJson(writer, value.payTime)
    writer.name("productName")
    stringAdapter.toJson(writer, value.productName)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
