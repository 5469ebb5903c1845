/*
 * Converts QQGroupConfig to and from a JSON object with snake_case keys using Moshi. Reading walks
 * the object once, matching each key against a fixed option list, storing each value in a local
 * and building the config only after the object closes. Writing emits the four fields in a fixed
 * order through the same string and int adapters.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QQGroupConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QQGroupConfig>() {
    /**
     * Key order sets the indices selectName returns: qq_group_qrcode is 0 and dialog_state is 3,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qq_group_qrcode",
            "qq_group_number", "qq_group_key", "dialog_state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "qqGroupQRCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "dialogState")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("QQGroupConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): QQGroupConfig {
        reader.beginObject()
        var qqGroupQRCode: String? = null
        var qqGroupNumber: String? = null
        var qqGroupKey: String? = null
        var dialogState: Int? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null value throws here, which is separate from the
                // missing-key error raised at construction.
                0 -> qqGroupQRCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupQRCode",
                            "qq_group_qrcode", reader)
                1 -> qqGroupNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupNumber",
                            "qq_group_number", reader)
                2 -> qqGroupKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupKey",
                            "qq_group_key", reader)
                3 -> dialogState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialogState",
                            "dialog_state", reader)
            }
        }
        reader.endObject()
        // All four keys are required; if any one is absent this throws before the config is built,
        // naming both the property and its JSON key.
        return QQGroupConfig(qqGroupQRCode = qqGroupQRCode ?: throw Util.missingProperty("qqGroupQRCode",
                "qq_group_qrcode", reader), qqGroupNumber = qqGroupNumber ?: throw Util.missingProperty("qqGroupNumber",
                "qq_group_number", reader), qqGroupKey = qqGroupKey ?: throw Util.missingProperty("qqGroupKey",
                "qq_group_key", reader), dialogState = dialogState ?: throw Util.missingProperty("dialogState",
                "dialog_state", reader))
    }

    override fun toJson(writer: JsonWriter, value: QQGroupConfig?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qq_group_qrcode")
        stringAdapter.toJson(writer, value.qqGroupQRCode)
        writer.name("qq_group_number")
        stringAdapter.toJson(writer, value.qqGroupNumber)
        writer.name("qq_group_key")
        stringAdapter.toJson(writer, value.qqGroupKey)
        writer.name("dialog_state")
        intAdapter.toJson(writer, value.dialogState)
        writer.endObject()
    }
}
