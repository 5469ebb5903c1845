/*
 * Converts GameBean to and from a JSON object with Moshi, reading and writing twenty named
 * properties. The fields hold one delegate adapter per value type, and each adapter is reused
 * across all properties of that type. fromJson matches each JSON name against options by index and
 * records which properties appeared in a bit mask. If all twenty appeared, the public constructor
 * is called directly. Otherwise a reflected constructor that also takes the mask is looked up
 * once, cached in constructorRef, and fills in GameBean's defaults for the absent properties.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GameBean>() {
    /**
     * Positions in this list are the indices selectName returns. The branch numbers in fromJson
     * and each property's mask bit (bit n for index n) depend on this order, so reordering or
     * inserting a name means shifting both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameID", "atID", "name",
            "gameName", "gameType", "coverImage", "logo", "tags", "keywords", "status",
            "publishTime", "sort", "isVip", "inputMethods", "keyboard", "xbox", "content",
            "modifierStatus", "modifierData", "videoUrl")

    /**
     * Shared by every String property that rejects JSON null: gameID, atID, name, gameName,
     * coverImage, logo and keywords. The caller turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "gameID")

    /**
     * Primitive int adapter shared by gameType, status and sort.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "gameType")

    /**
     * Used for both tags and inputMethods, where a JSON null is kept as null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "publishTime")

    /**
     * Uses the boxed Int type, unlike intAdapter, so isVip and modifierStatus can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
            "isVip")

    /**
     * Used for keyboard, xbox, content, modifierData and videoUrl, all of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "keyboard")

    /**
     * Caches the synthetic constructor for the partial-input path. It is volatile so a constructor
     * stored by one thread is visible to others; if two threads race, each does its own lookup and
     * either may store the result.
     */
    @Volatile
    private var constructorRef: Constructor<GameBean>? = null

    override fun toString(): String {
        // Capacity 30 matches the result length: 21 characters for the prefix, 8 for the class
        // name and 1 for the closing parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("GameBean").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GameBean {
        var gameID: String? = null
        var atID: String? = null
        var name: String? = null
        var gameName: String? = null
        // The primitive-typed properties start at zero instead of null because the synthetic
        // constructor takes them as primitives. When one is absent, its mask bit stays set and the
        // constructor replaces the zero with GameBean's default.
        var gameType: Int? = 0
        var coverImage: String? = null
        var logo: String? = null
        var tags: List<String>? = null
        var keywords: String? = null
        var status: Int? = 0
        var publishTime: Long? = 0L
        var sort: Int? = 0
        var isVip: Int? = null
        var inputMethods: List<String>? = null
        var keyboard: String? = null
        var xbox: String? = null
        var content: String? = null
        var modifierStatus: Int? = null
        var modifierData: String? = null
        var videoUrl: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is consumed together with its value, so the loop resumes at
                    // the next property and no mask bit changes.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails here, and the error
                    // carries the reader's path. An absent property is instead left to the
                    // constructor defaults.
                    gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
                            "gameID", reader)
                    // Clearing the bit only records presence. If a name appears twice, the later
                    // value wins and the bit is simply cleared again.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    atID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atID",
                            "atID", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName",
                            "gameName", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gameType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType",
                            "gameType", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
                            "coverImage", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo",
                            "logo", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // No null check here: tags is nullable, so a JSON null is stored as null and
                    // still counts as present.
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    keywords = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
                            "keywords", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    publishTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishTime",
                            "publishTime", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
                            "sort", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isVip = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    inputMethods = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    keyboard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    xbox = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    modifierStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    modifierData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all twenty low bits leaves only the twelve unused high bits set, which gives
        // 0xfff00000; any remaining low bit means a missing property. Example: if every name
        // except videoUrl appears, bit 19 stays set, mask0 is 0xfff80000, and the else branch
        // runs.
        if (mask0 == 0xfff00000.toInt()) {
            return GameBean(
                    gameID = gameID!!,
                    atID = atID!!,
                    name = name!!,
                    gameName = gameName!!,
                    gameType = gameType!!,
                    coverImage = coverImage!!,
                    logo = logo!!,
                    tags = tags,
                    keywords = keywords!!,
                    status = status!!,
                    publishTime = publishTime!!,
                    sort = sort!!,
                    isVip = isVip,
                    inputMethods = inputMethods,
                    keyboard = keyboard,
                    xbox = xbox,
                    content = content,
                    modifierStatus = modifierStatus,
                    modifierData = modifierData,
                    videoUrl = videoUrl
            )
        } else {
            // The parameter types mirror GameBean's constructor in declaration order. They are
            // followed by an int for the mask and the marker type, which together identify
            // Kotlin's defaults-aware synthetic constructor. Any mismatch makes the lookup throw.
            val localConstructor: Constructor<GameBean> = this.constructorRef ?: GameBean::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the looked-up constructor so later partial reads skip the reflective
                // search.
                this.constructorRef = it
            }
            // Arguments follow the same order as the parameter types. mask0 tells the constructor
            // which positions to replace with defaults, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    gameID,
                    atID,
                    name,
                    gameName,
                    gameType,
                    coverImage,
                    logo,
                    tags,
                    keywords,
                    status,
                    publishTime,
                    sort,
                    isVip,
                    inputMethods,
                    keyboard,
                    xbox,
                    content,
                    modifierStatus,
                    modifierData,
                    videoUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GameBean?) {
        // This adapter handles only non-null GameBean values; callers that must write null have to
        // wrap it first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, with one delegate call per property, and
        // nullable values go through the nullable adapters.
        writer.beginObject()
        writer.name("gameID")
        stringAdapter.toJson(writer, value_.gameID)
        writer.name("atID")
        stringAdapter.toJson(writer, value_.atID)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gameName")
        stringAdapter.toJson(writer, value_.gameName)
        writer.name("gameType")
        intAdapter.toJson(writer, value_.gameType)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("keywords")
        stringAdapter.toJson(writer, value_.keywords)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("publishTime")
        longAdapter.toJson(writer, value_.publishTime)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("isVip")
        nullableIntAdapter.toJson(writer, value_.isVip)
        writer.name("inputMethods")
        nullableListOfStringAdapter.toJson(writer, value_.inputMethods)
        writer.name("keyboard")
        nullableStringAdapter.toJson(writer, value_.keyboard)
        writer.name("xbox")
        nullableStringAdapter.toJson(writer, value_.xbox)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("modifierStatus")
        nullableIntAdapter.toJson(writer, value_.modifierStatus)
        writer.name("modifierData")
        nullableStringAdapter.toJson(writer, value_.modifierData)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }
}
