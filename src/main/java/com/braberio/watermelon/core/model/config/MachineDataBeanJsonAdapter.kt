/*
 * Converts MachineDataBean to and from a JSON object with the keys config_id, name, status,
 * room_list and config. Each value goes to an adapter that the given Moshi supplies at
 * construction, and both directions reuse these adapters. fromJson accepts the keys in any order,
 * matches each through options by index and holds its value in a nullable local. Once the object
 * closes, it requires all five keys to have been seen before it builds the bean. toJson writes the
 * same five keys in that fixed order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MachineDataBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MachineDataBean>() {
    /**
     * Each name's position is the index selectName returns, so fromJson's when branches 0 to 4
     * depend on this order; reordering or inserting a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "config_id",
        "name",
        "status",
        "room_list",
        "config"
    )

    /**
     * Shared by config_id and status; the third argument names the property for Moshi's lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "configId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Built from a parameterized type so Moshi resolves the element adapter for ServerListBean
     * rather than treating it as a raw list.
     */
    private val mutableListOfServerListBeanAdapter: JsonAdapter<MutableList<ServerListBean>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ServerListBean::class.java
            ),
            emptySet(),
            "roomList"
        )

    private val machineListConfigAdapter: JsonAdapter<MachineListConfig> =
        moshi.adapter(
            MachineListConfig::class.java,
            emptySet(),
            "configInfo"
        )

    /**
     * 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MachineDataBean")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MachineDataBean {
        var configId: Int? = null
        var name: String? = null
        var status: Int? = null
        var roomList: MutableList<ServerListBean>? = null
        var configInfo: MachineListConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key whose value is JSON null throws unexpectedNull at once, naming both the
            // property and the key; a repeated key simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    configId = intAdapter.fromJson(reader)
                    if (configId == null) {
                        throw Util.unexpectedNull(
                            "configId",
                            "config_id",
                            reader
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                3 -> {
                    roomList = mutableListOfServerListBeanAdapter.fromJson(reader)
                    if (roomList == null) {
                        throw Util.unexpectedNull(
                            "roomList",
                            "room_list",
                            reader
                        )
                    }
                }

                4 -> {
                    configInfo = machineListConfigAdapter.fromJson(reader)
                    if (configInfo == null) {
                        throw Util.unexpectedNull(
                            "configInfo",
                            "config",
                            reader
                        )
                    }
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means the key never appeared, since explicit nulls were already
        // rejected; for example, an object lacking status fails below with missingProperty.
        if (configId == null) {
            throw Util.missingProperty(
                "configId",
                "config_id",
                reader
            )
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (roomList == null) {
            throw Util.missingProperty(
                "roomList",
                "room_list",
                reader
            )
        }
        if (configInfo == null) {
            throw Util.missingProperty(
                "configInfo",
                "config",
                reader
            )
        }
        return MachineDataBean(
            configId = configId,
            name = name,
            status = status,
            roomList = roomList,
            configInfo = configInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: MachineDataBean?) {
        // Writing null is refused; callers that need it must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config_id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("room_list")
        // toMutableList builds a new list so the value matches the MutableList type the list
        // adapter was created for.
        mutableListOfServerListBeanAdapter.toJson(writer, value_.roomList.toMutableList())
        writer.name("config")
        machineListConfigAdapter.toJson(writer, value_.configInfo)
        writer.endObject()
    }
}
