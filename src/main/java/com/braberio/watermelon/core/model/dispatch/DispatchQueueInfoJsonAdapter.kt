/*
 * Converts DispatchQueueInfo to and from a JSON object whose keys match the model's @Json names.
 * fromJson walks the object once and matches each key against a prebuilt option list. It stores
 * each value in a nullable local and builds the model only after all seven keys were seen. toJson
 * writes all seven keys in the same fixed order. One Boolean adapter and one Int adapter, both
 * taken from the Moshi instance at construction, convert every individual value.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DispatchQueueInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DispatchQueueInfo>() {

    /**
     * The index of each name here drives the when branches in fromJson: position 0 maps to
     * isUseFastQueueProp and position 6 to waitVipNum. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_use_fast_queue_prop",
            "last_user_wait_second", "total_num", "wait_fast_queue_num", "wait_num",
            "wait_second", "wait_vip_num")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isUseFastQueueProp")

    /**
     * This single adapter serves all six Int fields, not only lastUserWaitSecond.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "lastUserWaitSecond")

    /**
     * A capacity of 39 equals the length of the final text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("DispatchQueueInfo").append(')') }

    override fun fromJson(reader: JsonReader): DispatchQueueInfo {
        // Null here means the key has not been seen yet. A key that appears twice overwrites the
        // earlier value.
        var isUseFastQueueProp: Boolean? = null
        var lastUserWaitSecond: Int? = null
        var totalNum: Int? = null
        var waitFastQueueNum: Int? = null
        var waitNum: Int? = null
        var waitSecond: Int? = null
        var waitVipNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails at once with
                // unexpectedNull, which is a different error from the missing-key check at the
                // end.
                0 -> isUseFastQueueProp = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("isUseFastQueueProp", "is_use_fast_queue_prop", reader)
                1 -> lastUserWaitSecond = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("lastUserWaitSecond", "last_user_wait_second", reader)
                2 -> totalNum = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("totalNum", "total_num", reader)
                3 -> waitFastQueueNum = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("waitFastQueueNum", "wait_fast_queue_num", reader)
                4 -> waitNum = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("waitNum", "wait_num", reader)
                5 -> waitSecond = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("waitSecond", "wait_second", reader)
                6 -> waitVipNum = intAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("waitVipNum", "wait_vip_num", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After the unmatched name is skipped, its whole value, including any nested
                    // object or array, is discarded so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in parameter order, so the first absent key is the one reported.
        // For example, an object lacking both "total_num" and "wait_num" fails naming totalNum.
        return DispatchQueueInfo(
                isUseFastQueueProp = isUseFastQueueProp ?: throw JsonErrors.missingProperty("isUseFastQueueProp",
                    "is_use_fast_queue_prop", reader),
                lastUserWaitSecond = lastUserWaitSecond ?: throw JsonErrors.missingProperty("lastUserWaitSecond",
                    "last_user_wait_second", reader),
                totalNum = totalNum ?: throw JsonErrors.missingProperty("totalNum", "total_num", reader),
                waitFastQueueNum = waitFastQueueNum ?: throw JsonErrors.missingProperty("waitFastQueueNum",
                    "wait_fast_queue_num", reader),
                waitNum = waitNum ?: throw JsonErrors.missingProperty("waitNum", "wait_num", reader),
                waitSecond = waitSecond ?: throw JsonErrors.missingProperty("waitSecond", "wait_second", reader),
                waitVipNum = waitVipNum ?: throw JsonErrors.missingProperty("waitVipNum", "wait_vip_num", reader)
        )
    }

    /**
     * Null input is refused rather than written as JSON null. Callers that need nullable output
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DispatchQueueInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as the option list, so the output always
        // carries all seven keys.
        writer.beginObject()
        writer.name("is_use_fast_queue_prop")
        booleanAdapter.toJson(writer, value_.isUseFastQueueProp)
        writer.name("last_user_wait_second")
        intAdapter.toJson(writer, value_.lastUserWaitSecond)
        writer.name("total_num")
        intAdapter.toJson(writer, value_.totalNum)
        writer.name("wait_fast_queue_num")
        intAdapter.toJson(writer, value_.waitFastQueueNum)
        writer.name("wait_num")
        intAdapter.toJson(writer, value_.waitNum)
        writer.name("wait_second")
        intAdapter.toJson(writer, value_.waitSecond)
        writer.name("wait_vip_num")
        intAdapter.toJson(writer, value_.waitVipNum)
        writer.endObject()
    }
}
