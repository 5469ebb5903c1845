/*
 * Converts between JSON objects and PayEntranceAppBean values with Moshi, mapping snake_case keys
 * such as pay_kind to the bean's properties. fromJson walks the object once. It matches each key
 * against options by index and decodes it with the shared Int or String adapter into a local. It
 * then builds the bean through the plain constructor, or, when sort was absent, through a
 * reflected defaults constructor cached in constructorRef. toJson writes the same eighteen keys
 * back in a fixed order, and null values or missing keys other than sort end decoding with an
 * exception from Moshi's Util helpers.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PayEntranceAppBean].
 */
public class PayEntranceAppBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PayEntranceAppBean>() {
    /**
     * Key list whose positions are what selectName returns, so index 0 is id and 17 is sort; the
     * when branches in fromJson rely on this order, and reordering or inserting a key without
     * renumbering them would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "pay_kind",
            "pay_url", "pay_picture_id", "platform", "status", "active_id", "pay_name", "channel_ids",
            "user_type", "primary_status", "channel", "create_time", "update_time", "url", "name",
            "sort")

    /**
     * One Int adapter shared by every numeric key in both directions; the trailing name only
     * labels the request and does not limit which fields use it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared String adapter for every text key, used the same way as intAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "payUrl")

    /**
     * Lazily filled cache of the reflected defaults constructor, so the lookup normally runs once;
     * volatile makes a value stored by one thread visible to others, and concurrent first calls
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<PayEntranceAppBean>? = null

    /**
     * Capacity 40 is the exact length of the result: GeneratedJsonAdapter( is 21 characters, the
     * class name 18, the closing parenthesis 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PayEntranceAppBean").append(')')
    }

    /**
     * If a key repeats, the later value overwrites the earlier local; each required local stays
     * null until its key is seen, so absence can be detected after the loop.
     */
    override fun fromJson(reader: JsonReader): PayEntranceAppBean {
        var id: Int? = null
        var position: Int? = null
        var payKind: Int? = null
        var payUrl: String? = null
        var pay_picture_id: Int? = null
        var platform: String? = null
        var status: Int? = null
        var active_id: Int? = null
        var payName: String? = null
        var channelIds: String? = null
        var user_type: String? = null
        var primaryStatus: Int? = null
        var channel: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var url: String? = null
        var name: String? = null
        // Unlike the others, sort starts at 0 rather than null because its constructor parameter
        // has a default; this 0 is only a placeholder when the mask says the default applies.
        var sort: Int = 0
        // Bit mask for parameters with defaults, every bit starting set to mean use the default;
        // only bit 17, matching sort's position in the constructor, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws through Util.unexpectedNull, naming both the
                    // property and the JSON key, rather than leaving id null for the later
                    // missing-key check.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                }
                2 -> {
                    payKind = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payKind",
                            "pay_kind", reader)
                }
                3 -> {
                    payUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payUrl",
                            "pay_url", reader)
                }
                4 -> {
                    pay_picture_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pay_picture_id",
                            "pay_picture_id", reader)
                }
                5 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                            "platform", reader)
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                7 -> {
                    active_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeId",
                            "active_id", reader)
                }
                8 -> {
                    payName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payName",
                            "pay_name", reader)
                }
                9 -> {
                    channelIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelIds",
                            "channel_ids", reader)
                }
                10 -> {
                    user_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType",
                            "user_type", reader)
                }
                11 -> {
                    primaryStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryStatus",
                            "primary_status", reader)
                }
                12 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel", reader)
                }
                13 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                            "create_time", reader)
                }
                14 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                            "update_time", reader)
                }
                15 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                16 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                17 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                            reader)
                    // Clears bit 17 (value 0x00020000), so -1 becomes 0xfffdffff, recording that
                    // sort came from the JSON and its default must not be used.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, nested objects or arrays
                    // included, leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when sort was read: input with all eighteen keys leaves mask0 at 0xfffdffff
        // and takes this branch, while input without sort keeps mask0 at -1 and goes through the
        // reflective path.
        if (mask0 == 0xfffdffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PayEntranceAppBean(id ?: throw Util.missingProperty("id", "id", reader), position ?: throw Util.missingProperty("position", "position", reader), payKind ?: throw Util.missingProperty("payKind", "pay_kind", reader), payUrl ?: throw Util.missingProperty("payUrl", "pay_url", reader), pay_picture_id ?: throw Util.missingProperty("pay_picture_id", "pay_picture_id", reader), platform ?: throw Util.missingProperty("platform", "platform", reader), status ?: throw Util.missingProperty("status", "status", reader), active_id ?: throw Util.missingProperty("activeId", "active_id", reader), payName ?: throw Util.missingProperty("payName", "pay_name", reader), channelIds ?: throw Util.missingProperty("channelIds", "channel_ids", reader), user_type ?: throw Util.missingProperty("userType", "user_type", reader), primaryStatus ?: throw Util.missingProperty("primaryStatus", "primary_status", reader), channel ?: throw Util.missingProperty("channel", "channel", reader), createTime ?: throw Util.missingProperty("createTime", "create_time", reader), updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader), url ?: throw Util.missingProperty("url", "url", reader), name ?: throw Util.missingProperty("name", "name", reader), sort
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PayEntranceAppBean> =
                    this.constructorRef ?: PayEntranceAppBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the looked-up constructor, whose signature is the eighteen
                        // property types followed by an Int mask and the marker type.
                        this.constructorRef = it
                    }
            // Passes the placeholder sort with mask0 still -1, so the constructor applies sort's
            // own default; each other value still throws missingProperty if its key never
            // appeared, and the marker argument is null.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    position ?: throw Util.missingProperty("position", "position", reader), payKind ?: throw Util.missingProperty("payKind", "pay_kind", reader),
                    payUrl ?: throw Util.missingProperty("payUrl", "pay_url", reader),
                    pay_picture_id ?: throw Util.missingProperty("pay_picture_id", "pay_picture_id", reader),
                    platform ?: throw Util.missingProperty("platform", "platform", reader),
                    status ?: throw Util.missingProperty("status", "status", reader), active_id
                    ?: throw Util.missingProperty("activeId", "active_id", reader), payName
                    ?: throw Util.missingProperty("payName", "pay_name", reader), channelIds
                    ?: throw Util.missingProperty("channelIds", "channel_ids", reader), user_type
                    ?: throw Util.missingProperty("userType", "user_type", reader), primaryStatus
                    ?: throw Util.missingProperty("primaryStatus", "primary_status", reader), channel
                    ?: throw Util.missingProperty("channel", "channel", reader), createTime
                    ?: throw Util.missingProperty("createTime", "create_time", reader), updateTime
                    ?: throw Util.missingProperty("updateTime", "update_time", reader), url
                    ?: throw Util.missingProperty("url", "url", reader), name
                    ?: throw Util.missingProperty("name", "name", reader), sort, mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * A null value throws at once, so callers that need null written must use the nullSafe
     * wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: PayEntranceAppBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eighteen keys are written every time in the order of options, sort included, so this
        // output carries every key fromJson requires.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("position")
        intAdapter.toJson(writer, value_.position)

        writer.name("pay_kind")
        intAdapter.toJson(writer, value_.payKind)

        writer.name("pay_url")
        stringAdapter.toJson(writer, value_.payUrl)

        writer.name("pay_picture_id")
        intAdapter.toJson(writer, value_.pay_picture_id)

        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)

        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.name("active_id")
        intAdapter.toJson(writer, value_.activeId)

        writer.name("pay_name")
        stringAdapter.toJson(writer, value_.payName)

        writer.name("channel_ids")
        stringAdapter.toJson(writer, value_.channelIds)

        writer.name("user_type")
        stringAdapter.toJson(writer, value_.userType)

        writer.name("primary_status")
        intAdapter.toJson(writer, value_.primaryStatus)

        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)

        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)

        writer.name("update_time")
        stringAdapter.toJson(writer, value_.updateTime)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)

        writer.endObject()
    }
}
