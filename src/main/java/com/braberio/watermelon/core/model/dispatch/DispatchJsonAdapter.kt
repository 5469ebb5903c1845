/*
 * Converts between Dispatch objects and JSON objects with snake_case keys, using Moshi's streaming
 * reader and writer. fromJson matches each key against the options table by index and reads the
 * value with one of two shared adapters (String or Int) into a nullable local. Once the object
 * closes, it builds Dispatch and fails if any of the twelve keys was absent. toJson writes all
 * twelve keys, in the same fixed order, from a non-null Dispatch. The order of the options table
 * and the branch numbers in fromJson must stay in step.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DispatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dispatch>() {
    /**
     * Key table for selectName. A key's position here is its branch number in fromJson, so "id" at
     * position 6 lands in branch 6. Inserting or reordering a name without renumbering the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("create_time",
            "dispatch_addr", "dispatch_addr_bak", "dispatch_addr_bak_wss", "dispatch_addr_wss",
            "fast_queue_dev_per", "id", "name", "special_channel_dev_per", "status", "update_time",
            "vip_dev_per")

    /**
     * One String adapter serves every text field in both directions; the "createTime" label is
     * only the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "createTime")

    /**
     * Shared by all five numeric fields, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "fastQueueDevPer")

    /**
     * Returns a fixed label naming the Dispatch type, for debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"Dispatch"})"

    override fun fromJson(reader: JsonReader): Dispatch {
        // Each field starts as null, so after the loop null means the key never appeared. A key
        // that appears twice keeps its last value.
        var createTime: String? = null
        var dispatchAddr: String? = null
        var dispatchAddrBak: String? = null
        var dispatchAddrBakWss: String? = null
        var dispatchAddrWss: String? = null
        var fastQueueDevPer: Int? = null
        var id: Int? = null
        var name: String? = null
        var specialChannelDevPer: Int? = null
        var status: Int? = null
        var updateTime: String? = null
        var vipDevPer: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key matches none of
            // them.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its whole value, nested objects and arrays included, are
                    // dropped, so extra fields don't make parsing fail.
                    reader.skipValue()
                }
                // A key that is present but whose value reads back as null is rejected here,
                // before the missing-key check, so an explicit null and an absent key give
                // different errors.
                0 -> createTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "create_time", reader)
                1 -> dispatchAddr = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddr",
                        "dispatch_addr", reader)
                2 -> dispatchAddrBak = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrBak",
                        "dispatch_addr_bak", reader)
                3 -> dispatchAddrBakWss = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrBakWss",
                        "dispatch_addr_bak_wss", reader)
                4 -> dispatchAddrWss = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrWss",
                        "dispatch_addr_wss", reader)
                5 -> fastQueueDevPer = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastQueueDevPer",
                        "fast_queue_dev_per", reader)
                6 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                7 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                8 -> specialChannelDevPer = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialChannelDevPer",
                        "special_channel_dev_per", reader)
                9 -> status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                10 -> updateTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                        "update_time", reader)
                11 -> vipDevPer = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipDevPer",
                        "vip_dev_per", reader)
            }
        }
        reader.endObject()
        // Every constructor argument is required. Arguments are checked left to right, and the
        // first one still null raises missingProperty with both the Kotlin name and the JSON key;
        // for example, a body without "vip_dev_per" fails on vipDevPer.
        return Dispatch(
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time",
                    reader),
            dispatchAddr = dispatchAddr ?: throw Util.missingProperty("dispatchAddr",
                    "dispatch_addr", reader),
            dispatchAddrBak = dispatchAddrBak ?: throw Util.missingProperty("dispatchAddrBak",
                    "dispatch_addr_bak", reader),
            dispatchAddrBakWss = dispatchAddrBakWss ?: throw Util.missingProperty("dispatchAddrBakWss",
                    "dispatch_addr_bak_wss", reader),
            dispatchAddrWss = dispatchAddrWss ?: throw Util.missingProperty("dispatchAddrWss",
                    "dispatch_addr_wss", reader),
            fastQueueDevPer = fastQueueDevPer ?: throw Util.missingProperty("fastQueueDevPer",
                    "fast_queue_dev_per", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            specialChannelDevPer = specialChannelDevPer ?: throw Util.missingProperty("specialChannelDevPer",
                    "special_channel_dev_per", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
            vipDevPer = vipDevPer ?: throw Util.missingProperty("vipDevPer", "vip_dev_per", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dispatch?) {
        // Null is refused outright; a caller that writes an optional Dispatch must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every field is always
        // written.
        writer.beginObject()
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("dispatch_addr")
        stringAdapter.toJson(writer, value_.dispatchAddr)
        writer.name("dispatch_addr_bak")
        stringAdapter.toJson(writer, value_.dispatchAddrBak)
        writer.name("dispatch_addr_bak_wss")
        stringAdapter.toJson(writer, value_.dispatchAddrBakWss)
        writer.name("dispatch_addr_wss")
        stringAdapter.toJson(writer, value_.dispatchAddrWss)
        writer.name("fast_queue_dev_per")
        intAdapter.toJson(writer, value_.fastQueueDevPer)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("special_channel_dev_per")
        intAdapter.toJson(writer, value_.specialChannelDevPer)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("update_time")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("vip_dev_per")
        intAdapter.toJson(writer, value_.vipDevPer)
        writer.endObject()
    }
}
