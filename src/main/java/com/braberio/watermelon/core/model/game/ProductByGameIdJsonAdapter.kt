/*
 * Converts ProductByGameId to and from JSON with Moshi, using one shared Int adapter and one
 * shared String adapter for all eight keys. fromJson collects each field into a nullable local
 * while it walks the object, then builds the data class and throws if any key was absent. A key
 * that is present with a JSON null value throws as soon as it is read. toJson writes all eight
 * keys back in a fixed order under the same names.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ProductByGameIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductByGameId>() {

  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with the branches 0 to 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "product_name",
    "first_type",
    "shark_game_id",
    "shark_product_kind",
    "shark_product_desc",
    "shark_cdk_version_info",
    "shark_version_info"
  )

  /**
   * Shared by the three Int properties id, firstType and sharkGameId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType!!,
    emptySet(), "id")

  /**
   * Shared by the five String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "productName")

  override fun toString(): String {
    // The initial capacity of 37 is exactly the length of the result, since 21 + 15 + 1 characters
    // come from the three appended pieces.
    val sb = StringBuilder(37)
    return sb.append("GeneratedJsonAdapter(").append("ProductByGameId").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): ProductByGameId {
    reader.beginObject()
    // Each local stays null until its key is seen, which is how a missing key is detected after
    // the loop. If a key repeats, the later value overwrites the earlier one.
    var id: Int? = null
    var productName: String? = null
    var firstType: Int? = null
    var sharkGameId: Int? = null
    var sharkProductKind: String? = null
    var sharkProductDesc: String? = null
    var sharkCdkVersionInfo: String? = null
    var sharkVersionInfo: String? = null
    while (reader.hasNext()) {
      // selectName gives the index of a matching entry in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields in the payload are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null throws unexpectedNull, which reports both the Kotlin property name and the
        // JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
          "id",
          "id",
          reader
        )

        1 -> productName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
          "productName",
          "product_name",
          reader
        )

        2 -> firstType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
          "firstType",
          "first_type",
          reader
        )

        3 -> sharkGameId = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
          "sharkGameId",
          "shark_game_id",
          reader
        )

        4 -> sharkProductKind = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull(
            "sharkProductKind",
            "shark_product_kind",
            reader
        )

        5 -> sharkProductDesc = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull(
            "sharkProductDesc",
            "shark_product_desc",
            reader
        )

        6 -> sharkCdkVersionInfo = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull(
                "sharkCdkVersionInfo",
                "shark_cdk_version_info",
                reader
        )

        7 -> sharkVersionInfo = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull(
                "sharkVersionInfo",
                "shark_version_info",
                reader
        )
      }
    }
    // endObject runs only after hasNext reports no more members, which closes the object that
    // beginObject opened.
    reader.endObject()
    // Missing keys are checked in argument order, so when several are absent the error names the
    // first of them, with id checked before product_name.
    return ProductByGameId(
      id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
      productName = productName ?: throw JsonErrors.missingProperty("productName", "product_name", reader),
      firstType = firstType ?: throw JsonErrors.missingProperty("firstType", "first_type", reader),
      sharkGameId = sharkGameId ?: throw JsonErrors.missingProperty(
        "sharkGameId",
        "shark_game_id",
        reader
      ),
      sharkProductKind = sharkProductKind ?: throw JsonErrors.missingProperty(
        "sharkProductKind",
        "shark_product_kind",
        reader
      ),
      sharkProductDesc = sharkProductDesc ?: throw JsonErrors.missingProperty(
        "sharkProductDesc",
        "shark_product_desc",
        reader
      ),
      sharkCdkVersionInfo = sharkCdkVersionInfo ?: throw JsonErrors.missingProperty(
        "sharkCdkVersionInfo",
        "shark_cdk_version_info",
        reader
      ),
      sharkVersionInfo = sharkVersionInfo ?: throw JsonErrors.missingProperty(
        "sharkVersionInfo",
        "shark_version_info",
        reader
      ),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductByGameId?) {
    // A null value is refused here. Wrapping the adapter with nullSafe lets null be written as a
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("product_name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("first_type")
    intAdapter.toJson(writer, value_.firstType)
    writer.name("shark_game_id")
    intAdapter.toJson(writer, value_.sharkGameId)
    writer.name("shark_product_kind")
    stringAdapter.toJson(writer, value_.sharkProductKind)
    writer.name("shark_product_desc")
    stringAdapter.toJson(writer, value_.sharkProductDesc)
    writer.name("shark_cdk_version_info")
    stringAdapter.toJson(writer, value_.sharkCdkVersionInfo)
    writer.name("shark_version_info")
    stringAdapter.toJson(writer, value_.sharkVersionInfo)
    writer.endObject()
  }
}
