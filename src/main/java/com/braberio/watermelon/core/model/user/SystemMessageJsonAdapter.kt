/*
 * Converts SystemMessage values to and from JSON objects with eighteen fixed keys, using
 * snake_case names such as push_type and image_url for the multi-word properties. Reading walks
 * the object once and matches each key against a prebuilt name table. Each value is stored in a
 * local, and the message is built only if every key appeared with a non-null value. Writing emits
 * all eighteen keys in one fixed order. Two shared delegate adapters, one for strings and one for
 * ints, do the per-value work in both directions.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessage>() {
    /**
     * selectName in fromJson uses this key table, and each name's position is its case number
     * there (title is 0, reply_content is 17). Adding, removing or reordering names means
     * renumbering those cases and updating the names written in toJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "content", "attribute", "push_type", "push_time", "platform", "msg_type",
        "url", "image_url", "game_id", "game_name", "alias", "describe", "user_icon",
        "praise_num", "is_read", "my_evaluate_id", "reply_content"
    )

    /**
     * One string adapter serves all twelve text keys, even though the field name passed to Moshi
     * here is only title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Requested through the primitive int class so it reads and writes plain JSON numbers; it is
     * shared by all six integer keys (push_type, msg_type, game_id, praise_num, is_read,
     * my_evaluate_id).
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pushType")

    /**
     * Debug label only; it names the target type and takes no part in conversion.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"SystemMessage"})"

    /**
     * Every property is required and non-nullable. A key whose value is JSON null fails at once
     * with unexpectedNull, and a key that never appears fails after the object ends with
     * missingProperty. If a key is repeated, its last value wins, because each case simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SystemMessage {
        reader.beginObject()
        // A null local means the key has not been seen yet; a read never stores null because each
        // case throws instead.
        var title: String? = null
        var content: String? = null
        var attribute: String? = null
        var pushType: Int? = null
        var pushTime: String? = null
        var platform: String? = null
        var msgType: Int? = null
        var url: String? = null
        var imageUrl: String? = null
        var gameId: Int? = null
        var gameName: String? = null
        var alias: String? = null
        var describe: String? = null
        var userIcon: String? = null
        var praiseNum: Int? = null
        var isRead: Int? = null
        var myEvaluateId: Int? = null
        var replyContent: String? = null
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content", "content", reader)
                2 -> attribute = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("attribute", "attribute", reader)
                3 -> pushType = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pushType", "push_type", reader)
                4 -> pushTime = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pushTime", "push_time", reader)
                5 -> platform = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("platform", "platform", reader)
                6 -> msgType = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("msgType", "msg_type", reader)
                7 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
                8 -> imageUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("imageUrl", "image_url", reader)
                9 -> gameId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("gameId", "game_id", reader)
                10 -> gameName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("gameName", "game_name", reader)
                11 -> alias = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("alias", "alias", reader)
                12 -> describe = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("describe", "describe", reader)
                13 -> userIcon = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("userIcon", "user_icon", reader)
                14 -> praiseNum = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("praiseNum", "praise_num", reader)
                15 -> isRead = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isRead", "is_read", reader)
                16 -> myEvaluateId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("myEvaluateId", "my_evaluate_id", reader)
                17 -> replyContent = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("replyContent", "reply_content", reader)
                -1 -> {
                    // Unknown keys are consumed and discarded, name first and then value, so an
                    // extra field such as {"extra":1} does not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before any missing key is reported, so the reader is past
        // the closing brace when construction is attempted.
        reader.endObject()
        // Arguments are passed by position, so their order must match the SystemMessage
        // constructor exactly. Each Elvis check turns a still-null local into a missingProperty
        // error that names both the property and its JSON key.
        return SystemMessage(
            title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
            content ?: throw com.squareup.moshi.internal.Util.missingProperty("content", "content", reader),
            attribute ?: throw com.squareup.moshi.internal.Util.missingProperty("attribute", "attribute", reader),
            pushType ?: throw com.squareup.moshi.internal.Util.missingProperty("pushType", "push_type", reader),
            pushTime ?: throw com.squareup.moshi.internal.Util.missingProperty("pushTime", "push_time", reader),
            platform ?: throw com.squareup.moshi.internal.Util.missingProperty("platform", "platform", reader),
            msgType ?: throw com.squareup.moshi.internal.Util.missingProperty("msgType", "msg_type", reader),
            url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader),
            imageUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("imageUrl", "image_url", reader),
            gameId ?: throw com.squareup.moshi.internal.Util.missingProperty("gameId", "game_id", reader),
            gameName ?: throw com.squareup.moshi.internal.Util.missingProperty("gameName", "game_name", reader),
            alias ?: throw com.squareup.moshi.internal.Util.missingProperty("alias", "alias", reader),
            describe ?: throw com.squareup.moshi.internal.Util.missingProperty("describe", "describe", reader),
            userIcon ?: throw com.squareup.moshi.internal.Util.missingProperty("userIcon", "user_icon", reader),
            praiseNum ?: throw com.squareup.moshi.internal.Util.missingProperty("praiseNum", "praise_num", reader),
            isRead ?: throw com.squareup.moshi.internal.Util.missingProperty("isRead", "is_read", reader),
            myEvaluateId ?: throw com.squareup.moshi.internal.Util.missingProperty("myEvaluateId", "my_evaluate_id", reader),
            replyContent ?: throw com.squareup.moshi.internal.Util.missingProperty("replyContent", "reply_content", reader)
        )
    }

    /**
     * Writes all eighteen keys every time, in the same order as the options table and with the
     * same JSON names fromJson accepts, so the output can be read back. A null message is rejected
     * with NullPointerException, and callers that need to write null use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("attribute")
        stringAdapter.toJson(writer, value_.attribute)
        writer.name("push_type")
        intAdapter.toJson(writer, value_.pushType)
        writer.name("push_time")
        stringAdapter.toJson(writer, value_.pushTime)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("msg_type")
        intAdapter.toJson(writer, value_.msgType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("game_id")
        intAdapter.toJson(writer, value_.gameId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value_.gameName)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("describe")
        stringAdapter.toJson(writer, value_.describe)
        writer.name("user_icon")
        stringAdapter.toJson(writer, value_.userIcon)
        writer.name("praise_num")
        intAdapter.toJson(writer, value_.praiseNum)
        writer.name("is_read")
        intAdapter.toJson(writer, value_.isRead)
        writer.name("my_evaluate_id")
        intAdapter.toJson(writer, value_.myEvaluateId)
        writer.name("reply_content")
        stringAdapter.toJson(writer, value_.replyContent)
        writer.endObject()
    }
}
