/*
 * Converts SystemNoticeListResponse to and from a JSON object whose one known key is "list", using
 * Moshi. Reading walks the object's names and decodes "list" through a delegate adapter for a list
 * of SystemNotice. It skips any other key and records in a bit mask whether "list" appeared. If it
 * did, the primary constructor is called directly. Otherwise a reflected default-arguments
 * constructor is looked up once, cached in a volatile field and reused.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SystemNoticeListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemNoticeListResponse>() {

    /**
     * Filled lazily on the first read that lacks "list". Volatile makes the stored reference
     * visible to other threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SystemNoticeListResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableListOfSystemNoticeAdapter: JsonAdapter<List<SystemNotice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SystemNotice::class.java
            ), emptySet(), "list"
        )

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("SystemNoticeListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SystemNoticeListResponse {
        reader.beginObject()
        var list: List<SystemNotice>? = null
        // Bit 0 is cleared once "list" is read. Example: {"list":[]} leaves 0xFFFFFFFE, so the
        // constructor is called directly; {} keeps -1, so the default value for list applies.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfSystemNoticeAdapter.fromJson(reader)
                    _mask = _mask and 0x1.inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (_mask == 0xFFFFFFFE.toInt()) {
            SystemNoticeListResponse(list)
        } else {
            // Falls back to the synthetic default-arguments constructor
            val localConstructor: Constructor<SystemNoticeListResponse> =
                this.constructorRef ?: SystemNoticeListResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters take their defaults; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(list, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SystemNoticeListResponse?) {
        if (value_ == null) {
            // Null is rejected here; wrapping the adapter with nullSafe() is what handles null
            // values.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfSystemNoticeAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
