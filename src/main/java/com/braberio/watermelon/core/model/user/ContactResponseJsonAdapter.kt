/*
 * Maps ContactResponse to a JSON object whose only recognised key is data, and hands the nested
 * object to the ContactData adapter that the Moshi instance provides.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContactResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableContactDataAdapter: JsonAdapter<ContactData> = moshi.adapter(ContactData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ContactResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ContactResponse {
        // data stays null when the key is absent, and ContactResponse is built without checks
        // because its field is nullable.
        var data: ContactData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.nullableContactDataAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped along with their values, so extra fields in a
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactResponse(data)
    }

    override fun toJson(writer: JsonWriter, value: ContactResponse?) {
        // A null ContactResponse throws here, while a null data field is passed on to the nested
        // adapter.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        this.nullableContactDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
