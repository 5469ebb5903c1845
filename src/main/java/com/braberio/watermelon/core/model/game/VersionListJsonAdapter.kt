/*
 * Reads and writes VersionList objects that have one required key, version_list. The array is
 * delegated to the adapter Moshi resolves for List<VersionInfoBean>, so element-level errors come
 * from the VersionInfoBean decoding.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [VersionList]
 */
class VersionListJsonAdapter(moshi: Moshi) : JsonAdapter<VersionList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version_list")
    /**
     * Building the parameterized type makes Moshi return a list adapter whose elements decode as
     * VersionInfoBean, rather than as untyped values.
     */
    private val listOfVersionInfoBeanAdapter: JsonAdapter<List<VersionInfoBean>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VersionInfoBean::class.java
            ),
            emptySet(),
            "versionList"
        )

    /**
     * The capacity 33 is 21 for "GeneratedJsonAdapter(", 11 for "VersionList" and 1 for ")".
     */
    override fun toString(): String {
        return StringBuilder(33).apply { append("GeneratedJsonAdapter(").append("VersionList")
            append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): VersionList {
        reader.beginObject()
        var versionList: List<VersionInfoBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, while an empty array [] is accepted and yields an
                // empty list.
                0 -> versionList = listOfVersionInfoBeanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionList", "version_list", reader)
                -1 -> {
                    // Any key other than version_list is consumed together with its value and
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If version_list never appeared, building fails. For example, {} throws a missingProperty
        // error for versionList.
        return VersionList(
            versionList = versionList ?: throw Util.missingProperty("versionList", "version_list",
                    reader)
        )
    }

    /**
     * Null input is rejected, so callers needing null support must use nullSafe(). The list is
     * always written under version_list.
     */
    override fun toJson(writer: JsonWriter, value: VersionList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version_list")
        listOfVersionInfoBeanAdapter.toJson(writer, value.versionList)
        writer.endObject()
    }
}
