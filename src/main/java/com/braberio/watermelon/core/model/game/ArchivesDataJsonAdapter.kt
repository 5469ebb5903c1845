/*
 * Reads and writes ArchivesData as a JSON object with the keys "list", "target" and "code",
 * passing each value to an adapter taken from the given Moshi instance. fromJson records in a bit
 * mask which keys appeared. When all three did, it calls the primary constructor. Otherwise it
 * calls the default-arguments constructor, found by reflection and cached in constructorRef, so
 * absent properties get their Kotlin defaults. toJson writes all three keys in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ArchivesDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArchivesData>() {

    @Volatile
    private var constructorRef: Constructor<ArchivesData>? = null

    /**
     * Index order here matches the when branches in fromJson: 0 is list, 1 is target, 2 is code.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "target", "code")

    private val nullableListOfArchivesAdapter: JsonAdapter<List<Archives>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Archives::class.java
        ),
        emptySet(), "list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "target"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    /**
     * The capacity of 34 is the exact length of "GeneratedJsonAdapter(ArchivesData)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArchivesData").append(')')
    }

    override fun fromJson(reader: JsonReader): ArchivesData? {
        var list: List<Archives>? = null
        var target: String? = null
        var code: Int = 0
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so null and
                    // absent differ: only an absent key leaves the default to the constructor.
                    list = nullableListOfArchivesAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    target = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 1, 2 and 4, leaving -1 and 7.inv() = -8; target was
        // then read non-null, so the cast cannot fail.
        if (mask == -8) {
            return ArchivesData(
                list = list,
                target = target as String,
                code = code
            )
        }
        // Some properties were absent: the default-arguments constructor fills them in.
        val localConstructor = constructorRef ?: ArchivesData::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set tell the constructor which arguments take their defaults. For example,
        // without "code" the mask is -4 and bit 4 stays set, so code gets its default.
        return localConstructor.newInstance(list, target, code, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ArchivesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        nullableListOfArchivesAdapter.toJson(writer, value_.list)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
