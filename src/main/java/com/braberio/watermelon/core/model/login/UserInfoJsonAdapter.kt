/*
 * Converts between JSON objects and UserInfo values with Moshi, reading and writing nineteen fixed
 * keys through per-type delegate adapters that are built once from the Moshi instance. fromJson
 * walks the object key by key, fills one local per property and records in a bit mask which
 * defaultable properties were seen. It then calls either the primary constructor or, when some of
 * those properties were absent, the Kotlin synthetic defaults constructor, which it finds by
 * reflection and caches. toJson writes every property back under the same keys in the same order.
 * The only state kept across calls is that cached constructor.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi passed in is used only during construction, to obtain the delegate adapters below; it
 * is not stored.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {

    /**
     * The position of each key here is what selectName returns in fromJson, so the when branches 0
     * to 18 depend on this exact order; reordering or inserting a key means renumbering those
     * branches. The JSON key userID is read into the userId property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userID",
            "nickname",
            "phone",
            "openID",
            "level",
            "duration",
            "inviteCode",
            "realName",
            "idCard",
            "expires",
            "orders",
            "channelCode",
            "avatar",
            "unionID",
            "vipName",
            "points",
            "hasUnreadStationMessage",
            "vipFreePoints",
            "pointExpires",
        )


    /**
     * Serves userID, avatar, unionID and vipName, whose JSON null is kept as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")


    /**
     * Shared by every non-null string property; a JSON null still comes back as null from it,
     * which each caller turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nickname")


    /**
     * These primitive adapters return boxed values, so fromJson can hold them in nullable locals
     * before checking them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "level")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "duration")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expires")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasUnreadStationMessage")

    /**
     * Caches the defaults constructor looked up in fromJson; Volatile makes a stored reference
     * visible to other threads, and concurrent first calls at worst repeat the same reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    /**
     * Produces the fixed label GeneratedJsonAdapter(UserInfo); the 30 is only the builder's
     * initial capacity.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("UserInfo")
            append(')')
        }

    /**
     * Reads one JSON object. Unknown keys are skipped, and a later duplicate key overwrites an
     * earlier one. A JSON null for a non-null property throws at once, while an absent required
     * property throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        var userId: String? = null
        var nickname: String? = null
        var phone: String? = null
        var openID: String? = null
        // Defaultable primitive locals start at zero only so that they can be passed into the
        // reflective call; while their mask bit stays set, the synthetic constructor ignores that
        // value and uses UserInfo's own default.
        var level: Int? = 0
        var duration: Double? = null
        var inviteCode: String? = null
        var realName: String? = null
        var idCard: String? = null
        var expires: Long? = 0L
        var orders: Int? = 0
        var channelCode: String? = null
        var avatar: String? = null
        var unionID: String? = null
        var vipName: String? = null
        var points: Double? = 0.0
        var hasUnreadStationMessage: Boolean? = false
        var vipFreePoints: Double? = 0.0
        var pointExpires: Long? = 0L

        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // nickname
                    nickname = stringAdapter.fromJson(reader)
                    // The result is checked even though the non-null adapter is used, because a
                    // JSON null makes the adapter return null; the error names both the property
                    // and the JSON key.
                    nickname ?: throw Util.unexpectedNull(
                        "nickname", "nickname", reader
                    )
                }

                2 -> {
                    // phone
                    phone = stringAdapter.fromJson(reader)
                    phone ?: throw Util.unexpectedNull("phone", "phone", reader)
                }

                3 -> {
                    // openID
                    openID = stringAdapter.fromJson(reader)
                    openID ?: throw Util.unexpectedNull("openID", "openID", reader)
                }

                4 -> {
                    // level
                    level = intAdapter.fromJson(reader)
                    level ?: throw Util.unexpectedNull("level", "level", reader)
                    // Bit 4 is cleared because level is the fifth constructor parameter. Each
                    // defaultable property clears the bit at its own parameter index, so expires
                    // clears bit 9 (0x200) and pointExpires clears bit 18 (0x40000).
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // duration
                    duration = doubleAdapter.fromJson(reader)
                    // duration has no mask bit, so it has no default and must be present; it is
                    // checked again before construction.
                    duration ?: throw Util.unexpectedNull("duration", "duration", reader)
                }

                6 -> {
                    // inviteCode
                    inviteCode = stringAdapter.fromJson(reader)
                    inviteCode ?: throw Util.unexpectedNull(
                        "inviteCode", "inviteCode", reader
                    )
                }

                7 -> {
                    // realName
                    realName = stringAdapter.fromJson(reader)
                    realName ?: throw Util.unexpectedNull(
                        "realName", "realName", reader
                    )
                }

                8 -> {
                    // idCard
                    idCard = stringAdapter.fromJson(reader)
                    idCard ?: throw Util.unexpectedNull("idCard", "idCard", reader)
                }

                9 -> {
                    // expires
                    expires = longAdapter.fromJson(reader)
                    expires ?: throw Util.unexpectedNull("expires", "expires", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    // orders
                    orders = intAdapter.fromJson(reader)
                    orders ?: throw Util.unexpectedNull("orders", "orders", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // channelCode
                    channelCode = stringAdapter.fromJson(reader)
                    channelCode ?: throw Util.unexpectedNull(
                        "channelCode", "channelCode", reader
                    )
                }

                12 -> {
                    // avatar
                    avatar = nullableStringAdapter.fromJson(reader)
                    // avatar may be null yet still clears its bit, so an explicit JSON null
                    // replaces the default, while an absent key leaves the default in place.
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    // unionID
                    unionID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    // vipName
                    vipName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    // points
                    points = doubleAdapter.fromJson(reader)
                    points ?: throw Util.unexpectedNull("points", "points", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    // hasUnreadStationMessage
                    hasUnreadStationMessage = booleanAdapter.fromJson(reader)
                    hasUnreadStationMessage
                        ?: throw Util.unexpectedNull(
                            "hasUnreadStationMessage", "hasUnreadStationMessage", reader
                        )
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    // vipFreePoints
                    vipFreePoints = doubleAdapter.fromJson(reader)
                    vipFreePoints
                        ?: throw Util.unexpectedNull(
                            "vipFreePoints", "vipFreePoints", reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    // pointExpires
                    pointExpires = longAdapter.fromJson(reader)
                    pointExpires
                        ?: throw Util.unexpectedNull(
                            "pointExpires", "pointExpires", reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }

                -1 -> {
                    // Both the unknown name and its value, including any nested object or array,
                    // are consumed so that the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present: call the primary constructor directly
        if (mask0 == -0x7F611) {
            @Suppress("UNCHECKED_CAST")
            return UserInfo(
                userId = userId,
                nickname = nickname ?: throw Util.missingProperty(
                    "nickname", "nickname", reader
                ),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                openID = openID ?: throw Util.missingProperty("openID", "openID", reader),
                level = level!!,
                duration = duration ?: throw Util.missingProperty(
                    "duration", "duration", reader
                ),
                inviteCode = inviteCode ?: throw Util.missingProperty(
                    "inviteCode", "inviteCode", reader
                ),
                realName = realName ?: throw Util.missingProperty(
                    "realName", "realName", reader
                ),
                idCard = idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
                expires = expires!!,
                orders = orders!!,
                channelCode = channelCode ?: throw Util.missingProperty(
                    "channelCode", "channelCode", reader
                ),
                avatar = avatar,
                unionID = unionID,
                vipName = vipName,
                points = points!!,
                hasUnreadStationMessage = hasUnreadStationMessage!!,
                vipFreePoints = vipFreePoints!!,
                pointExpires = pointExpires!!
            )
        } else {
            // Some defaults are needed: use the synthetic defaults constructor with the mask
            @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<UserInfo>? =
                this.constructorRef
            // The lookup runs only on the first call that needs defaults; later calls reuse the
            // cached constructor.
            if (localConstructor == null) {
                // The parameter list mirrors the nineteen properties, with primitive types for
                // Int, Double, Long and Boolean, followed by an Int for the mask and the marker
                // type that identifies the synthetic defaults constructor.
                localConstructor = UserInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor

            }
            // Arguments must follow the declared order, with mask0 in the mask slot and null in
            // the marker slot. Required properties are still checked here, so an absent nickname
            // throws missingProperty on this path too.
            return localConstructor.newInstance(
                userId,

                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),

                phone ?: throw Util.missingProperty("phone", "phone", reader),

                openID ?: throw Util.missingProperty("openID", "openID", reader),

                level,

                duration ?: throw Util.missingProperty("duration", "duration", reader),

                inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode", reader),

                realName ?: throw Util.missingProperty("realName", "realName", reader),

                idCard ?: throw Util.missingProperty("idCard", "idCard", reader),

                expires,

                orders,

                channelCode ?: throw Util.missingProperty("channelCode", "channelCode", reader),

                avatar, unionID, vipName,

                points,

                hasUnreadStationMessage,

                vipFreePoints,

                pointExpires,

                mask0, null

            )
        }
    }

    /**
     * Writes every property, so the output for a UserInfo that was read with defaults contains the
     * defaulted values instead of omitting them.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        // A null UserInfo is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        // The key names match options exactly, so anything written here can be read back by
        // fromJson.
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("openID")
        stringAdapter.toJson(writer, value.openID)

        writer.name("level")
        intAdapter.toJson(writer, value.level)

        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)

        writer.name("inviteCode")
        stringAdapter.toJson(writer, value.inviteCode)

        writer.name("realName")
        stringAdapter.toJson(writer, value.realName)

        writer.name("idCard")
        stringAdapter.toJson(writer, value.idCard)

        writer.name("expires")
        longAdapter.toJson(writer, value.expires)

        writer.name("orders")
        intAdapter.toJson(writer, value.orders)

        writer.name("channelCode")
        stringAdapter.toJson(writer, value.channelCode)

        // For avatar, unionID and vipName a null value is handed to the writer, which either emits
        // null or drops the key depending on its serializeNulls setting.
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)

        writer.name("unionID")
        nullableStringAdapter.toJson(writer, value.unionID)

        writer.name("vipName")
        nullableStringAdapter.toJson(writer, value.vipName)

        writer.name("points")
        doubleAdapter.toJson(writer, value.points)

        writer.name("hasUnreadStationMessage")
        booleanAdapter.toJson(writer, value.hasUnreadStationMessage)

        writer.name("vipFreePoints")
        doubleAdapter.toJson(writer, value.vipFreePoints)

        writer.name("pointExpires")
        longAdapter.toJson(writer, value.pointExpires)

        // Closing the object after the last value leaves the writer ready for whatever value or
        // container comes next.
        writer.endObject()
    }

}
