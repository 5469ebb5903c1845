/*
 * Converts InviteUseResponse to and from JSON with Moshi. Each key read clears a bit in a mask,
 * and any absent key sends construction through a cached reflective defaults constructor.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

public class InviteUseResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteUseResponse>() {
  @Volatile
  private var constructorRef: Constructor<InviteUseResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("inviterCount",
      "rewardPoints")

  /**
   * These are primitive-type adapters, so the fields can't hold null, and fromJson guards against
   * null reads itself.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "inviterCount")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "rewardPoints")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InviteUseResponse").append(')') }

  public override fun fromJson(reader: JsonReader): InviteUseResponse {
    var inviterCount: Int = 0
    var rewardPoints: Double = 0.0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws through unexpectedNull rather than falling back to 0, unlike a
          // missing key.
          inviterCount = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("inviterCount",
              "inviterCount", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          rewardPoints = this.doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rewardPoints",
              "rewardPoints", reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> {
          Unit
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. With only rewardPoints present, mask0 is -1
    // and not 2 = 0xfffffffd, so inviterCount comes from its default of 0.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InviteUseResponse(
          inviterCount = inviterCount,
          rewardPoints = rewardPoints)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InviteUseResponse> = this.constructorRef
          ?: InviteUseResponse::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The local inviterCount stays 0 when the key is absent, but it is the set mask bit that
      // makes the constructor apply the declared default.
      return localConstructor.newInstance(
          inviterCount,
          rewardPoints,
          mask0,
          null)
    }
  }

  /**
   * Writes both keys in a fixed order. A null value_ is rejected, so callers use nullSafe() for
   * optional values.
   */
  public override fun toJson(writer: JsonWriter, value_: InviteUseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inviterCount")
    this.intAdapter.toJson(writer, value_.inviterCount)
    writer.name("rewardPoints")
    this.doubleAdapter.toJson(writer, value_.rewardPoints)
    writer.endObject()
  }
}
