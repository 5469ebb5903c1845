/*
 * Converts ContactData to and from a JSON object with the keys qq, tel, wechat, company and beian.
 * All five values are optional: fromJson starts every field at null, fills in whichever keys
 * appear, and builds ContactData with no missing-property check. toJson writes all five keys in
 * the options order through the single shared string adapter.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContactData>() {

    /**
     * Positions 0 to 4 select the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qq", "tel", "wechat", "company", "beian")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qq")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ContactData").append(')')
        }

    override fun fromJson(reader: JsonReader): ContactData {
        var qq: String? = null
        var tel: String? = null
        var wechat: String? = null
        var company: String? = null
        var beian: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Whatever the string adapter returns is stored as is, so an absent key leaves the
                // field null, and a repeated key keeps the last value.
                0 -> qq = this.nullableStringAdapter.fromJson(reader)
                1 -> tel = this.nullableStringAdapter.fromJson(reader)
                2 -> wechat = this.nullableStringAdapter.fromJson(reader)
                3 -> company = this.nullableStringAdapter.fromJson(reader)
                4 -> beian = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactData(qq, tel, wechat, company, beian)
    }

    override fun toJson(writer: JsonWriter, value: ContactData?) {
        // Only the top-level value must be non-null; null fields are handed to the string adapter
        // to write.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("qq")
        this.nullableStringAdapter.toJson(writer, value.qq)
        writer.name("tel")
        this.nullableStringAdapter.toJson(writer, value.tel)
        writer.name("wechat")
        this.nullableStringAdapter.toJson(writer, value.wechat)
        writer.name("company")
        this.nullableStringAdapter.toJson(writer, value.company)
        writer.name("beian")
        this.nullableStringAdapter.toJson(writer, value.beian)
        writer.endObject()
    }
}
