/*
 * Reads and writes a `BannerListWrapper` as a one-key JSON object. The list value is handed to
 * Moshi's adapter for `List<BannerBean>`, which handles each element. A missing "list" key and an
 * explicit null both give a null list, and other keys are skipped.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerListWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerListWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The list type is built with `Types.newParameterizedType`, so Moshi knows the element type is
     * `BannerBean`.
     */
    private val nullableListOfBannerBeanAdapter: JsonAdapter<List<BannerBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerBean::class.java),
            emptySet(), "list")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BannerListWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): BannerListWrapper {
        reader.beginObject()
        var list: List<BannerBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here, so "list": null is accepted; a repeated key keeps
                // its last value.
                0 -> list = nullableListOfBannerBeanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerListWrapper(
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerListWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The "list" key is always written; a null list is passed to the list adapter as it is.
        nullableListOfBannerBeanAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
