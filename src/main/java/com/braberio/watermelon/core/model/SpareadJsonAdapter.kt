/*
 * Converts the 15-property Sparead to and from a JSON object in which every property is optional
 * and nullable. fromJson collects values into nullable locals and records in a bit mask which keys
 * appeared. When all 15 keys were seen, it calls the 15-argument constructor. Otherwise it calls
 * Sparead's Kotlin defaults constructor through reflection, passing the mask so that absent
 * properties take their default values. That reflective constructor is looked up on first need and
 * cached in a volatile field shared across calls, and toJson writes all 15 keys in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpareadJsonAdapter(moshi: Moshi) : JsonAdapter<Sparead>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "CreatedAt",
        "UpdatedAt",
        "DeletedAt",
        "name",
        "index",
        "status",
        "channel",
        "platform_win",
        "platform_android",
        "platform_mac",
        "platform_ott",
        "platform_web",
        "platform_ios",
        "svip",
    )

    /**
     * Both adapters use reference types (boxed Integer, String), so a JSON null yields null
     * instead of failing; the Int adapter serves all nine Int properties and the String adapter
     * all six String ones.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "CreatedAt")

    @Volatile
    private var constructorRef: Constructor<Sparead>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Sparead" + ")"
    }

    override fun fromJson(reader: JsonReader): Sparead {
        var ID: Int? = null
        var CreatedAt: String? = null
        var UpdatedAt: String? = null
        var DeletedAt: String? = null
        var name: String? = null
        var index: Int? = null
        var status: Int? = null
        var channel: String? = null
        var platformWin: Int? = null
        var platformAndroid: Int? = null
        var platformMac: Int? = null
        var platformOtt: Int? = null
        var platformWeb: Int? = null
        var platformIos: Int? = null
        var svip: String? = null
        // Starts with every bit set; bit i is cleared when the key at options index i is read,
        // even if its value is null, so an explicit JSON null overrides the default while an
        // absent key keeps it.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated key overwrites the earlier value and clears the
            // same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    CreatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    UpdatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    DeletedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    platformWin = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    platformAndroid = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    platformMac = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    platformOtt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    platformWeb = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    platformIos = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    svip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
            }
        }
        reader.endObject()
        // All 15 properties present: call the constructor directly
        if (mask == -32768) {
            // Reached only when mask is -32768, which is -1 with its low 15 bits cleared, so every
            // key was read at least once; values may still be null.
            return Sparead(
                ID,
                CreatedAt,
                UpdatedAt,
                DeletedAt,
                name,
                index,
                status,
                channel,
                platformWin,
                platformAndroid,
                platformMac,
                platformOtt,
                platformWeb,
                platformIos,
                svip,
            )
        }
        // Otherwise use the synthetic defaults constructor; set mask bits select default values
        var constructor = constructorRef
        if (constructor == null) {
            // The types must match the defaults constructor exactly: the 15 property types in the
            // same order as the direct call above, with Int properties as boxed Integer, then a
            // primitive int for the mask and Util.DEFAULT_CONSTRUCTOR_MARKER; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val params = arrayOf<Class<*>?>(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructor = Sparead::class.java.getDeclaredConstructor(*params)
            constructorRef = constructor
        }
        // Example: with only "ID" and "name" read, mask is -1 and ~1 and ~16 = -18, so bits 1 to 3
        // and 5 to 14 stay set and those parameters take Sparead's defaults; the trailing null
        // fills the marker parameter, and the argument order must match params.
        return constructor.newInstance(
            ID,
            CreatedAt,
            UpdatedAt,
            DeletedAt,
            name,
            index,
            status,
            channel,
            platformWin,
            platformAndroid,
            platformMac,
            platformOtt,
            platformWeb,
            platformIos,
            svip,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Sparead?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null; Moshi's JsonWriter drops a
        // null value together with its name unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.ID)
        writer.name("CreatedAt")
        nullableStringAdapter.toJson(writer, value.CreatedAt)
        writer.name("UpdatedAt")
        nullableStringAdapter.toJson(writer, value.UpdatedAt)
        writer.name("DeletedAt")
        nullableStringAdapter.toJson(writer, value.DeletedAt)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("platform_win")
        nullableIntAdapter.toJson(writer, value.platformWin)
        writer.name("platform_android")
        nullableIntAdapter.toJson(writer, value.platformAndroid)
        writer.name("platform_mac")
        nullableIntAdapter.toJson(writer, value.platformMac)
        writer.name("platform_ott")
        nullableIntAdapter.toJson(writer, value.platformOtt)
        writer.name("platform_web")
        nullableIntAdapter.toJson(writer, value.platformWeb)
        writer.name("platform_ios")
        nullableIntAdapter.toJson(writer, value.platformIos)
        writer.name("svip")
        nullableStringAdapter.toJson(writer, value.svip)
        writer.endObject()
    }
}
