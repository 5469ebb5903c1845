/*
 * Converts KeyboardInfo to and from a JSON object whose keys are the snake_case names in options.
 * fromJson reads each name and maps it through options to an index. It decodes the value with the
 * shared Int or String adapter into a nullable local, then builds the object only once every key
 * has been seen. toJson writes all eight keys in a fixed order. Reading and writing use the same
 * key strings, so a written object reads back into an equal value.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class KeyboardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeyboardInfo>() {
    /**
     * The when branches in fromJson match on the index order here, from id at 0 to collect_count
     * at 7, so reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "create_time",
        "hotkey_id", "hotkey_name", "keyboard", "user_id", "is_top", "collect_count")

    /**
     * One Int adapter is reused for all four Int properties, since none carries a qualifier
     * annotation.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createTime")

    /**
     * Capacity 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("KeyboardInfo").append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): KeyboardInfo {
        var id: Int? = null
        var createTime: String? = null
        var hotkeyId: Int? = null
        var hotkeyName: String? = null
        var keyboard: String? = null
        var userId: String? = null
        var isTop: Int? = null
        var collectCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result for a key that is present fails at once with unexpectedNull, which
                // names both the property and its JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "create_time", reader)
                2 -> hotkeyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotkeyId",
                        "hotkey_id", reader)
                3 -> hotkeyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hotkeyName", "hotkey_name", reader)
                4 -> keyboard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keyboard", "keyboard", reader)
                5 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                6 -> isTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTop",
                        "is_top", reader)
                7 -> collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collectCount", "collect_count", reader)
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and missingProperty throws; for example, an
        // object lacking is_top fails even if the other seven keys are valid.
        return KeyboardInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time",
                reader),
            hotkeyId = hotkeyId ?: throw Util.missingProperty("hotkeyId", "hotkey_id", reader),
            hotkeyName = hotkeyName ?: throw Util.missingProperty("hotkeyName", "hotkey_name",
                reader),
            keyboard = keyboard ?: throw Util.missingProperty("keyboard", "keyboard", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            isTop = isTop ?: throw Util.missingProperty("isTop", "is_top", reader),
            collectCount = collectCount ?: throw Util.missingProperty("collectCount",
                "collect_count", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null; callers that want null output use
     * nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: KeyboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("hotkey_id")
        intAdapter.toJson(writer, value_.hotkeyId)
        writer.name("hotkey_name")
        stringAdapter.toJson(writer, value_.hotkeyName)
        writer.name("keyboard")
        stringAdapter.toJson(writer, value_.keyboard)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("is_top")
        intAdapter.toJson(writer, value_.isTop)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.endObject()
    }
}
