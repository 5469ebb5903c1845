/*
 * Reads and writes MachineListConfig as a JSON object whose keys id, vip_cost, normal_cost, name,
 * environment, home_intrd and title_context map to its seven properties. fromJson gathers values
 * in any key order into nullable locals. It rejects explicit nulls and absent keys for the six
 * required fields, but lets title_context be null or missing. toJson emits all seven keys in a
 * fixed order. Moshi supplies the three value adapters once, and fields of the same type share
 * them.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MachineListConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MachineListConfig>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vip_cost",
        "normal_cost",
        "name",
        "environment",
        "home_intrd",
        "title_context"
    )

    /**
     * One Int adapter serves id, vip_cost, normal_cost and environment.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "configId"
    )

    /**
     * Serves both name and home_intrd.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Typed as nullable to match titleContext, the only property fromJson stores without a null
     * check.
     */
    private val nullableListOfTitleContextAdapter: JsonAdapter<MutableList<TitleContext>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TitleContext::class.java
            ),
            emptySet(),
            "titleContext"
        )

    /**
     * 39 is the exact result length: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MachineListConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MachineListConfig {
        var configId: Int? = null
        var vipCost: Int? = null
        var normalCost: Int? = null
        var name: String? = null
        var environment: Int? = null
        var homeIntrd: String? = null
        var titleContext: MutableList<TitleContext>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any of the first six keys throws unexpectedNull immediately; a
            // duplicated key keeps only its last value.
            when (reader.selectName(this.options)) {
                0 -> {
                    configId = intAdapter.fromJson(reader)
                    if (configId == null) {
                        throw Util.unexpectedNull(
                            "configId",
                            "id",
                            reader
                        )
                    }
                }

                1 -> {
                    vipCost = intAdapter.fromJson(reader)
                    if (vipCost == null) {
                        throw Util.unexpectedNull(
                            "vipCost",
                            "vip_cost",
                            reader
                        )
                    }
                }

                2 -> {
                    normalCost = intAdapter.fromJson(reader)
                    if (normalCost == null) {
                        throw Util.unexpectedNull(
                            "normalCost",
                            "normal_cost",
                            reader
                        )
                    }
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                4 -> {
                    environment = intAdapter.fromJson(reader)
                    if (environment == null) {
                        throw Util.unexpectedNull(
                            "environment",
                            "environment",
                            reader
                        )
                    }
                }

                5 -> {
                    homeIntrd = stringAdapter.fromJson(reader)
                    if (homeIntrd == null) {
                        throw Util.unexpectedNull(
                            "homeIntrd",
                            "home_intrd",
                            reader
                        )
                    }
                }

                // There is no null check here, so an explicit null and an absent title_context
                // both leave titleContext null in the result.
                6 -> titleContext= nullableListOfTitleContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name then value, because selectName leaves an
                    // unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the six required properties are checked; titleContext is passed through as read.
        if (configId == null) {
            throw Util.missingProperty(
                "configId",
                "id",
                reader
            )
        }
        if (vipCost == null) {
            throw Util.missingProperty(
                "vipCost",
                "vip_cost",
                reader
            )
        }
        if (normalCost == null) {
            throw Util.missingProperty(
                "normalCost",
                "normal_cost",
                reader
            )
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (environment == null) {
            throw Util.missingProperty(
                "environment",
                "environment",
                reader
            )
        }
        if (homeIntrd == null) {
            throw Util.missingProperty(
                "homeIntrd",
                "home_intrd",
                reader
            )
        }
        return MachineListConfig(
            configId = configId,
            vipCost = vipCost,
            normalCost = normalCost,
            name = name,
            environment = environment,
            homeIntrd = homeIntrd,
            titleContext = titleContext
        )
    }

    override fun toJson(writer: JsonWriter, value_: MachineListConfig?) {
        // A null value cannot be written directly; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("vip_cost")
        intAdapter.toJson(writer, value_.vipCost)
        writer.name("normal_cost")
        intAdapter.toJson(writer, value_.normalCost)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("environment")
        intAdapter.toJson(writer, value_.environment)
        writer.name("home_intrd")
        stringAdapter.toJson(writer, value_.homeIntrd)
        writer.name("title_context")
        // A present list is copied into a MutableList to fit the adapter's type; a null one is
        // passed on as null.
        nullableListOfTitleContextAdapter.toJson(writer, value_.titleContext?.toMutableList())
        writer.endObject()
    }
}
