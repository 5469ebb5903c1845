/*
 * Converts SpareadList to and from a JSON object with the keys "Spareads" and "Count". Each list
 * element goes through a Moshi adapter for SpareadList.Sparead, and the count goes through an int
 * adapter. fromJson records in a bit mask whether "Spareads" appeared. It then uses either the
 * plain constructor or a defaults constructor found by reflection and cached for later calls.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SpareadListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpareadList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Spareads",
      "Count")

  private val listOfSpareadAdapter: JsonAdapter<List<SpareadList.Sparead>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpareadList.Sparead::class.java),
      emptySet(), "spareads")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<SpareadList>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SpareadList").append(')') }

  override fun fromJson(reader: JsonReader): SpareadList {
    // Every bit starts set, and bit 0 is cleared once "Spareads" is read. "Count" gets no bit
    // because it is required on both construction paths.
    var mask0 = -1
    var spareads: List<SpareadList.Sparead>? = null
    var count: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          spareads = listOfSpareadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spareads",
              "Spareads", reader)
          // A JSON null in "Spareads" throws before this line, so a cleared bit always comes with
          // a non-null list.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
            "Count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"Spareads":[],"Count":2} leaves mask0 at 0xfffffffe and takes the direct
    // constructor. {"Count":2} leaves mask0 at -1, so the reflective path passes a null list with
    // bit 0 set, and the defaults constructor supplies the list's default. A missing "Count"
    // throws missingProperty on either path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values are seen, we can call the constructor directly.
      SpareadList(
          spareads = spareads!!,
          count = count ?: throw Util.missingProperty("count", "Count", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor = this.constructorRef ?: SpareadList::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
        this.constructorRef = it }
      localConstructor.newInstance(
          spareads,
          count ?: throw Util.missingProperty("count", "Count", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SpareadList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Spareads")
    listOfSpareadAdapter.toJson(writer, value_.spareads)
    writer.name("Count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
