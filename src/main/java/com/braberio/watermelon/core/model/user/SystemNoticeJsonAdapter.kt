/*
 * Converts SystemNotice values to and from JSON objects keyed id, title, content, uid and
 * createdTime, and any of these keys may be absent on input. While reading, each key found clears
 * one bit in an int mask. If all five keys were present, the notice is built directly. Otherwise a
 * reflectively found constructor receives the mask, so absent properties take the class defaults;
 * it is looked up once and cached in a volatile field. Writing always emits all five keys.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SystemNoticeJsonAdapter(moshi: Moshi) : JsonAdapter<SystemNotice>() {
    /**
     * The indices 0 to 4 of these names are the case numbers in fromJson and also the mask bits
     * those cases clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "uid", "createdTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<SystemNotice>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SystemNotice"})"

    override fun fromJson(reader: JsonReader): SystemNotice {
        // The longs start at 0L rather than null because the reflective call passes them into
        // primitive long parameters even when they were absent, and reflection rejects null there.
        var id: Long? = 0L
        var title: String? = null
        var content: String? = null
        var uid: String? = null
        var createdTime: Long? = 0L
        // -1 has every bit set; the low five bits mean id, title, content, uid and createdTime are
        // still missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0 for id; the other cases clear bits 1 to 4 in option order. A
                    // duplicate key clears an already-cleared bit, so only its value changes.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("uid", "uid", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    createdTime = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("createdTime", "createdTime", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties present: call the primary constructor directly
        return if (mask == 0xFFFFFFE0.toInt()) {
            // This branch runs only if bits 0 to 4 were all cleared, which means every local was
            // assigned a non-null value and the casts and !! hold.
            SystemNotice(
                id = id!!,
                title = title as String,
                content = content as String,
                uid = uid as String,
                createdTime = createdTime!!,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The constructor Kotlin emits for default arguments takes the five property
                // types, then the int mask, then the marker parameter.
                localConstructor = SystemNotice::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // Set bits tell the constructor to use the declared defaults for those slots. For
            // example, input {"id":7} leaves the mask at 0xFFFFFFFE, so title, content and uid
            // become empty strings, createdTime becomes 0L, and the null strings passed here are
            // ignored.
            localConstructor.newInstance(id, title, content, uid, createdTime, mask, null)
        }
    }

    /**
     * Always writes the five keys in option order under the same names fromJson reads. A null
     * notice throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SystemNotice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("createdTime")
        longAdapter.toJson(writer, value_.createdTime)
        writer.endObject()
    }
}
