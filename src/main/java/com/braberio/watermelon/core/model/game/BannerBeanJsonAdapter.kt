/*
 * Converts JSON objects to `BannerBean` and back with Moshi. The name table and the two value
 * adapters are built once in the constructor and shared by every call. `fromJson` first fills
 * nullable locals by key, then builds the bean only when all six were set. `toJson` writes the six
 * keys in a fixed order that `fromJson` can read back.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BannerBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerBean>() {
    /**
     * `selectName` returns the index of the matched name here, so the order of these six names
     * must match the `when` branches 0 to 5 in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerName", "jumpType",
            "gameID", "jumpUrl", "promoImage", "sort")

    /**
     * One string adapter serves all five string fields; only the first property name is passed
     * with it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bannerName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "sort")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerBean").append(')')
    }

    /**
     * Each local starts as null, so a null left after the loop means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): BannerBean {
        reader.beginObject()
        var bannerName: String? = null
        var jumpType: String? = null
        var gameID: String? = null
        var jumpUrl: String? = null
        var promoImage: String? = null
        var sort: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field fails at once, e.g. "bannerName": null
                // throws before later keys are read; a repeated key keeps its last value.
                0 -> bannerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerName", "bannerName", reader)
                1 -> jumpType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpType", "jumpType", reader)
                2 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID", "gameID", reader)
                3 -> jumpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpUrl", "jumpUrl", reader)
                4 -> promoImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoImage", "promoImage", reader)
                5 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: the unknown key and its whole value, nested objects
                    // included, are consumed so extra keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the six keys absent from the object throws here, even when the others were read.
        return BannerBean(
            bannerName = bannerName ?: throw Util.missingProperty("bannerName", "bannerName", reader),
            jumpType = jumpType ?: throw Util.missingProperty("jumpType", "jumpType", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            jumpUrl = jumpUrl ?: throw Util.missingProperty("jumpUrl", "jumpUrl", reader),
            promoImage = promoImage ?: throw Util.missingProperty("promoImage", "promoImage", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    /**
     * A null value is rejected; callers must wrap this adapter with `nullSafe()` to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: BannerBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerName")
        stringAdapter.toJson(writer, value.bannerName)
        writer.name("jumpType")
        stringAdapter.toJson(writer, value.jumpType)
        writer.name("gameID")
        stringAdapter.toJson(writer, value.gameID)
        writer.name("jumpUrl")
        stringAdapter.toJson(writer, value.jumpUrl)
        writer.name("promoImage")
        stringAdapter.toJson(writer, value.promoImage)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
