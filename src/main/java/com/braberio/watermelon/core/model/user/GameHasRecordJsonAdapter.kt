/*
 * Converts GameHasRecord to and from JSON with the single key has_record. fromJson tracks in a bit
 * mask which parameters were supplied. When the key is missing, it calls the data class's
 * defaults-aware constructor through reflection so that the declared default applies. That
 * constructor is looked up once and cached in a volatile field.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameHasRecordJsonAdapter(moshi: Moshi) : JsonAdapter<GameHasRecord>() {

    private val options: JsonReader.Options = JsonReader.Options.of("has_record")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasRecord")

    @Volatile
    private var constructorRef: Constructor<GameHasRecord>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("GameHasRecord").append(')')
        }

    override fun fromJson(reader: JsonReader): GameHasRecord {
        // When every bit is set, every parameter uses its default. Clearing bit 0 marks hasRecord
        // as supplied, so -1 becomes -2 once has_record is read.
        var mask0 = -1
        var hasRecord: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hasRecord = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRecord", "has_record", reader)
                    mask0 = (mask0 and -2)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 is -2 only if has_record appeared, since there is no other parameter. For example,
        // {} leaves -1 and takes the reflective path.
        return if (mask0 == -2) {
            GameHasRecord(hasRecord!!)
        } else {
            // has_record was absent: use the defaults constructor so the default value applies
            val localConstructor: Constructor<GameHasRecord> = this.constructorRef ?: GameHasRecord::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@GameHasRecordJsonAdapter.constructorRef = this }
            localConstructor.newInstance(hasRecord, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GameHasRecord?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("has_record")
        this.booleanAdapter.toJson(writer, value.hasRecord)
        writer.endObject()
    }
}
