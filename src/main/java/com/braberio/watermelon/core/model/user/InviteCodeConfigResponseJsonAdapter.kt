/*
 * Converts InviteCodeConfigResponse to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed options table and reads its value with a shared nullable Int, String or
 * Double adapter. Each key it sees clears one bit in a mask. When all eight keys were seen it
 * calls the constructor directly; otherwise it passes the mask to the defaults constructor, which
 * it finds by reflection and caches. toJson writes all eight keys in the same order.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

public class InviteCodeConfigResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteCodeConfigResponse>() {
  /**
   * Set on first use by the defaults path and volatile so other threads see the stored value;
   * concurrent first calls may each look it up before one is kept.
   */
  @Volatile
  private var constructorRef: Constructor<InviteCodeConfigResponse>? = null

  /**
   * The position of each name here is the number matched in fromJson, so reordering names means
   * renumbering the cases and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expireTime",
      "inviteCode", "invitedCount", "inviteeRewardPoints", "maxCumulativePoints",
      "playtimeThreshold", "stepRewardPoints", "totalRewardPoints")

  /**
   * Shared by expireTime and invitedCount, even though only the first is named here.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expireTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inviteCode")

  /**
   * Shared by all five Double fields.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "inviteeRewardPoints")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InviteCodeConfigResponse").append(')') }

  public override fun fromJson(reader: JsonReader): InviteCodeConfigResponse {
    var expireTime: Int? = null
    var inviteCode: String? = null
    var invitedCount: Int? = null
    var inviteeRewardPoints: Double? = null
    var maxCumulativePoints: Double? = null
    var playtimeThreshold: Double? = null
    var stepRewardPoints: Double? = null
    var totalRewardPoints: Double? = null
    // Starts with all bits set, and bit i is cleared when option i is read, so a bit that is still
    // set means that key was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Keys not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is stored as null and still clears the bit, and a repeated key
          // overwrites the earlier value.
          expireTime = this.nullableIntAdapter.fromJson(reader)
          // $mask is inv 1 because we want set bit to be 0.
          mask = mask and 0x1.inv()
        }
        1 -> {
          inviteCode = this.nullableStringAdapter.fromJson(reader)
          // $mask is inv 2 because we want set bit to be 0.
          mask = mask and 0x2.inv()
        }
        2 -> {
          invitedCount = this.nullableIntAdapter.fromJson(reader)
          // $mask is inv 4 because we want set bit to be 0.
          mask = mask and 0x4.inv()
        }
        3 -> {
          inviteeRewardPoints = this.nullableDoubleAdapter.fromJson(reader)
          // $mask is inv 8 because we want set bit to be 0.
          mask = mask and 0x8.inv()
        }
        4 -> {
          maxCumulativePoints = this.nullableDoubleAdapter.fromJson(reader)
          // $mask is inv 16 because we want set bit to be 0.
          mask = mask and 0x10.inv()
        }
        5 -> {
          playtimeThreshold = this.nullableDoubleAdapter.fromJson(reader)
          // $mask is inv 32 because we want set bit to be 0.
          mask = mask and 0x20.inv()
        }
        6 -> {
          stepRewardPoints = this.nullableDoubleAdapter.fromJson(reader)
          // $mask is inv 64 because we want set bit to be 0.
          mask = mask and 0x40.inv()
        }
        7 -> {
          totalRewardPoints = this.nullableDoubleAdapter.fromJson(reader)
          // $mask is inv 128 because we want set bit to be 0.
          mask = mask and 0x80.inv()
        }
        else -> {
          Unit
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means the low eight bits are all cleared, so every key appeared. For JSON holding
    // only inviteCode, mask is -1 and not 2 = 0xfffffffd, so the else branch runs.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InviteCodeConfigResponse(
          expireTime = expireTime,
          inviteCode = inviteCode,
          invitedCount = invitedCount,
          inviteeRewardPoints = inviteeRewardPoints,
          maxCumulativePoints = maxCumulativePoints,
          playtimeThreshold = playtimeThreshold,
          stepRewardPoints = stepRewardPoints,
          totalRewardPoints = totalRewardPoints)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InviteCodeConfigResponse> = this.constructorRef
          ?: InviteCodeConfigResponse::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The extra Int is the mask: its set bits tell the defaults constructor to use each declared
      // default (here null) for the absent keys, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          expireTime,
          inviteCode,
          invitedCount,
          inviteeRewardPoints,
          maxCumulativePoints,
          playtimeThreshold,
          stepRewardPoints,
          totalRewardPoints,
          mask,
          null)
    }
  }

  /**
   * Null properties are still handed to the value adapters, so whether a key is written as null
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: InviteCodeConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expireTime")
    this.nullableIntAdapter.toJson(writer, value_.expireTime)
    writer.name("inviteCode")
    this.nullableStringAdapter.toJson(writer, value_.inviteCode)
    writer.name("invitedCount")
    this.nullableIntAdapter.toJson(writer, value_.invitedCount)
    writer.name("inviteeRewardPoints")
    this.nullableDoubleAdapter.toJson(writer, value_.inviteeRewardPoints)
    writer.name("maxCumulativePoints")
    this.nullableDoubleAdapter.toJson(writer, value_.maxCumulativePoints)
    writer.name("playtimeThreshold")
    this.nullableDoubleAdapter.toJson(writer, value_.playtimeThreshold)
    writer.name("stepRewardPoints")
    this.nullableDoubleAdapter.toJson(writer, value_.stepRewardPoints)
    writer.name("totalRewardPoints")
    this.nullableDoubleAdapter.toJson(writer, value_.totalRewardPoints)
    writer.endObject()
  }
}
