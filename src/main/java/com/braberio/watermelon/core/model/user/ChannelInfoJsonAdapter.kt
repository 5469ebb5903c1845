/*
 * Reads and writes ChannelInfo as a JSON object with the keys channel_type, channel_parent and
 * is_user_charge2. The options table fixes the index each key maps to. fromJson collects the three
 * values into locals and only then builds the object. toJson emits the same keys in the same
 * order. Both strings share one String adapter and the integer uses an Int adapter, each obtained
 * once from the Moshi instance passed in.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfo>() {

    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson; reordering these names
     * without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_type", "channel_parent", "is_user_charge2")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isUserCharge2")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ChannelInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): ChannelInfo {
        var channelType: String? = null
        var channelParent: String? = null
        var isUserCharge2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws at once, while a key that never appears is
            // reported only after the object ends; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> channelType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelType", "channel_type", reader)
                1 -> channelParent = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelParent", "channel_parent", reader)
                2 -> isUserCharge2 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserCharge2", "is_user_charge2", reader)
                -1 -> {
                    // Names outside options give -1, and both the name and its value are consumed
                    // so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelInfo(
            channelType ?: throw Util.missingProperty("channelType", "channel_type", reader),
            channelParent ?: throw Util.missingProperty("channelParent", "channel_parent", reader),
            isUserCharge2 ?: throw Util.missingProperty("isUserCharge2", "is_user_charge2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelInfo?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channel_type")
        this.stringAdapter.toJson(writer, value.channelType)
        writer.name("channel_parent")
        this.stringAdapter.toJson(writer, value.channelParent)
        writer.name("is_user_charge2")
        this.intAdapter.toJson(writer, value.isUserCharge2)
        writer.endObject()
    }
}
