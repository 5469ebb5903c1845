/*
 * Converts ShareVideoRecord to and from a JSON object with nine keys. fromJson collects each value
 * into a nullable local and builds the record after endObject, so keys may arrive in any order and
 * a repeated key keeps its last value. A required field fails in one of two ways: an explicit null
 * throws unexpectedNull at that key, while an absent key throws missingProperty at construction.
 * toJson writes all nine keys in declaration order and rejects a null record.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ShareVideoRecordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareVideoRecord>() {
    /**
     * A key's position in this list is the index selectName returns, so it must line up with the
     * numbered when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "activityID",
        "videoURL",
        "platform",
        "remark",
        "status",
        "createdTime",
        "content",
        "exchangeCode"
    )

    /**
     * Shared by id, activityID and status, even though it is requested under the name "id".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "videoURL"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "platform"
    )

    /**
     * createdTime is read as a Long, so a value beyond the Int range, such as 3000000000, parses
     * without overflow.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "createdTime"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShareVideoRecord)"

    override fun fromJson(reader: JsonReader): ShareVideoRecord {
        reader.beginObject()

        var id: Int? = null
        var activityID: Int? = null
        var videoURL: String? = null
        var platform: String? = null
        var remark: String? = null
        var status: Int? = null
        var createdTime: Long? = null
        var content: String? = null
        var exchangeCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field given as JSON null is rejected here with the key's name, before
                // it can reach the constructor.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> activityID = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("activityID", "activityID", reader)
                2 -> videoURL = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("videoURL", "videoURL", reader)
                3 -> platform = nullableStringAdapter.fromJson(reader)
                4 -> remark = nullableStringAdapter.fromJson(reader)
                5 -> status = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("status", "status", reader)
                6 -> createdTime = longAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("createdTime", "createdTime", reader)
                7 -> content = nullableStringAdapter.fromJson(reader)
                8 -> exchangeCode = nullableStringAdapter.fromJson(reader)
                else -> Unit
            }
        }

        // endObject runs before the required checks, so missingProperty is raised only after the
        // whole object has been consumed.
        reader.endObject()

        // Example: {"id":1,"activityID":2,"videoURL":"v","status":0} lacks createdTime, so this
        // throws missingProperty for createdTime. When several required fields are missing, the
        // first one in this argument list, starting with id, is the one reported.
        return ShareVideoRecord(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            activityID = activityID ?: throw JsonErrors.missingProperty("activityID", "activityID", reader),
            videoURL = videoURL ?: throw JsonErrors.missingProperty("videoURL", "videoURL", reader),
            platform = platform,
            remark = remark,
            status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
            createdTime = createdTime ?: throw JsonErrors.missingProperty("createdTime", "createdTime", reader),
            content = content,
            exchangeCode = exchangeCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareVideoRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order; null optional fields go through the nullable
        // adapter, and whether they appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("activityID")
        intAdapter.toJson(writer, value_.activityID)
        writer.name("videoURL")
        stringAdapter.toJson(writer, value_.videoURL)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("createdTime")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("exchangeCode")
        nullableStringAdapter.toJson(writer, value_.exchangeCode)
        writer.endObject()
    }
}
