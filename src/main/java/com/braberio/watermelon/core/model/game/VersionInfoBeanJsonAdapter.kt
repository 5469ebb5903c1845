/*
 * Reads and writes VersionInfoBean JSON objects in which all seven properties are required and
 * non-null. fromJson collects values into nullable locals and rejects an explicit JSON null at
 * once. It reports any key that never appeared only after the object is closed, and it skips
 * unknown keys. toJson writes the seven snake_case keys in a fixed order. Three adapters from
 * Moshi, for strings, ints and floats, are shared by both directions.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [VersionInfoBean]
 */
class VersionInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfoBean>() {
    /**
     * Indices 0 to 6 here must match the when branches in fromJson. These are the JSON names,
     * which differ from the Kotlin names for three of the keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "shark_goods_id", "platform", "shark_cost_price", "price", "original_price",
        "supplier"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Int::class.javaPrimitiveType is non-null for Int, so the !! holds. The same is true for
     * Float below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sharkGoodsId")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "sharkCostPrice")

    /**
     * The capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "VersionInfoBean" and 1 for ")".
     */
    override fun toString(): String {
        return StringBuilder(37).apply { append("GeneratedJsonAdapter(").append("VersionInfoBean")
            append(')') }.toString()
    }

    /**
     * The locals are nullable only to mark "not seen yet". Because every property type is
     * non-null, a null left after the loop means the key was absent.
     */
    override fun fromJson(reader: JsonReader): VersionInfoBean {
        reader.beginObject()
        var type: String? = null
        var sharkGoodsId: Int? = null
        var platform: String? = null
        var sharkCostPrice: Float? = null
        var price: String? = null
        var originalPrice: String? = null
        var supplier: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails right here, before the rest of the object is read. For
                // example, {"type":null} throws, naming both type and its JSON key.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> sharkGoodsId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharkGoodsId", "shark_goods_id", reader)
                2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                3 -> sharkCostPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharkCostPrice", "shark_cost_price", reader)
                4 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                        reader)
                5 -> originalPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalPrice", "original_price", reader)
                6 -> supplier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier",
                        "supplier", reader)
                -1 -> {
                    // Unknown keys are discarded with their values, so extra server fields do not
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so only the first absent property is reported.
        // For example, an object containing only "type" throws a missingProperty error for
        // sharkGoodsId.
        return VersionInfoBean(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            sharkGoodsId = sharkGoodsId ?: throw Util.missingProperty("sharkGoodsId", "shark_goods_id",
                    reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            sharkCostPrice = sharkCostPrice ?: throw Util.missingProperty("sharkCostPrice",
                    "shark_cost_price", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            originalPrice = originalPrice ?: throw Util.missingProperty("originalPrice",
                    "original_price", reader),
            supplier = supplier ?: throw Util.missingProperty("supplier", "supplier", reader)
        )
    }

    /**
     * Since every property is non-null, each of the seven keys is always written with a value.
     */
    override fun toJson(writer: JsonWriter, value: VersionInfoBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("shark_goods_id")
        intAdapter.toJson(writer, value.sharkGoodsId)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("shark_cost_price")
        floatAdapter.toJson(writer, value.sharkCostPrice)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("original_price")
        stringAdapter.toJson(writer, value.originalPrice)
        writer.name("supplier")
        intAdapter.toJson(writer, value.supplier)
        writer.endObject()
    }
}
