/*
 * Converts AppUpgradeInfo to and from JSON with five keys. fromJson reads the keys in any order,
 * skips unknown ones and clears one mask bit for each key it sees. The four strings accept JSON
 * null, but a null forceUpdate throws. With every key present it calls the primary constructor;
 * otherwise a cached defaults constructor found by reflection gets the mask, so absent fields take
 * the class defaults. toJson writes all five keys in a fixed order.
 */
package com.braberio.watermelon.core.model.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * [AppUpgradeInfo] 的 Moshi 生成适配器。
 */
class AppUpgradeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpgradeInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("appType", "version", "downloadUrl", "content", "forceUpdate")

    /**
     * One nullable adapter serves all four string fields, so a JSON null is stored as null rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appType")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "forceUpdate")

    /**
     * Set on the first fromJson call that has a missing key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<AppUpgradeInfo>? = null

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("AppUpgradeInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): AppUpgradeInfo {
        reader.beginObject()

        var appType: String? = null
        var version: String? = null
        var downloadUrl: String? = null
        var content: String? = null
        // Placeholder for the int slot; it is ignored while bit 4 of the mask stays set.
        var forceUpdate: Int? = 0

        // Bits 0 to 4 follow the option order appType, version, downloadUrl, content, forceUpdate;
        // a set bit means that key was absent.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    forceUpdate = intAdapter.fromJson(reader)
                    if (forceUpdate == null) {
                        throw JsonUtil.unexpectedNull(
                            "forceUpdate",
                            "forceUpdate",
                            reader
                        )
                    }
                    mask = mask and 16.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 参数全部到齐时，直接使用主构造函数
        if (mask == -32) {
            return AppUpgradeInfo(
                appType = appType,
                version = version,
                downloadUrl = downloadUrl,
                content = content,
                forceUpdate = forceUpdate!!
            )
        }

        // Reached only when mask is not -32, that is, when at least one of bits 0 to 4 is still
        // set. Example: JSON with only version and forceUpdate leaves -1 and ~2 and ~16 = -19, so
        // bits 0, 2 and 3 make appType, downloadUrl and content default to null.
        val localConstructor =
            constructorRef ?: AppUpgradeInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The arguments are the five fields, the mask and a null marker; the mask, not the values,
        // decides which parameters fall back to defaults.
        return localConstructor.newInstance(
            appType,
            version,
            downloadUrl,
            content,
            forceUpdate,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppUpgradeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("appType")
        nullableStringAdapter.toJson(writer, value_.appType)

        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)

        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("forceUpdate")
        intAdapter.toJson(writer, value_.forceUpdate)

        writer.endObject()
    }
}
