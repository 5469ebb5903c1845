/*
 * Converts SpareadModule to and from JSON using the keys from its @Json annotations. fromJson
 * accepts keys in any order and requires "ID", "name" and "mark_url". It tracks in a bit mask
 * which of the four optional keys appeared. If all four were seen, it calls the primary
 * constructor; otherwise it calls the defaults constructor by reflection, looked up once and
 * cached in constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SpareadModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpareadModule>() {
    /**
     * Each key's position here is the value selectName returns in fromJson, from 0 for "ID" to 6
     * for "name_switch", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", "name", "is_top",
        "mark_url", "module_type", "index", "name_switch"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * This adapter uses the boxed Int type, so unlike intAdapter it can return null, which lets
     * the optional fields hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "isTop"
    )

    @Volatile
    private var constructorRef: Constructor<SpareadModule>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpareadModule").append(')')
    }

    override fun fromJson(reader: JsonReader): SpareadModule {
        // Bit positions match the constructor parameter positions: isTop is bit 2, moduleType bit
        // 4, index bit 5 and nameSwitch bit 6. The required fields at positions 0, 1 and 3 never
        // have their bits cleared.
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var isTop: Int? = null
        var markUrl: String? = null
        var moduleType: Int? = null
        var index: Int? = null
        var nameSwitch: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "ID", reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                2 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as seen.
                    isTop = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> markUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "markUrl", "mark_url", reader
                )

                4 -> {
                    moduleType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    nameSwitch = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff8b is every bit set except bits 2, 4, 5 and 6. For example, a body without
        // "index" leaves bit 5 set, giving mask0 = 0xffffffab, so the reflective path runs and
        // index receives its declared null default. An explicit "index": null instead takes the
        // direct path with the same result.
        return if (mask0 == 0xffffff8b.toInt()) {
            // All parameters with default values are seen, we can call the constructor directly.
            SpareadModule(
                id = id ?: throw Util.missingProperty("id", "ID", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isTop = isTop,
                markUrl = markUrl ?: throw Util.missingProperty("markUrl", "mark_url", reader),
                moduleType = moduleType,
                index = index,
                nameSwitch = nameSwitch
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<SpareadModule> = this.constructorRef ?:
            SpareadModule::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the seven fields, then the mask, then null
            // for the marker parameter. Required fields still throw missingProperty when they are
            // absent.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "ID", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                isTop,
                markUrl ?: throw Util.missingProperty("markUrl", "mark_url", reader),
                moduleType,
                index,
                nameSwitch,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written even when its value is null. Whether such a null appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SpareadModule?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_top")
        nullableIntAdapter.toJson(writer, value_.isTop)
        writer.name("mark_url")
        stringAdapter.toJson(writer, value_.markUrl)
        writer.name("module_type")
        nullableIntAdapter.toJson(writer, value_.moduleType)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("name_switch")
        nullableIntAdapter.toJson(writer, value_.nameSwitch)
        writer.endObject()
    }
}
