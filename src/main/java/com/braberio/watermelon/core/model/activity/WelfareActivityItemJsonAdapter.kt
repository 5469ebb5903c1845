/*
 * Converts WelfareActivityItem to and from JSON objects through Moshi. fromJson matches each key
 * against options and reads its value with a per-type adapter. It also clears one bit of a mask
 * for each property it reads. When all ten properties were read, it calls the constructor
 * directly; otherwise it passes the mask to a constructor found by reflection, so absent
 * properties keep their declared defaults. toJson writes all ten keys in a fixed order, and
 * constructorRef is the only state shared across calls.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class WelfareActivityItemJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareActivityItem>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering this list means renumbering those branches and
     * their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activityKey",
        "name",
        "participationStatus",
        "rewardPoints",
        "nextAvailableTime",
        "dailyLimit",
        "id",
        "requiredImages",
        "createdTime",
        "updatedTime",
    )

    /**
     * One adapter serves both activityKey and name, just as intAdapter serves both
     * participationStatus and requiredImages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activityKey")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "participationStatus")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "rewardPoints")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "nextAvailableTime")

    /**
     * The boxed Java types let JSON null through for dailyLimit, id, createdTime and updatedTime,
     * which the non-null adapters above never return without the code throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dailyLimit")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Filled on the first fromJson call that lacks a key and reused afterwards; two threads may
     * both look it up, and the later write only replaces an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareActivityItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "WelfareActivityItem" + ")"

    override fun fromJson(reader: JsonReader): WelfareActivityItem {
        // Both strings start as null rather than their defaults; if a key is missing, that null
        // goes to the reflective constructor, whose set mask bit makes it use the default instead.
        var activityKey: String? = null
        var name: String? = null
        var participationStatus: Int? = 0
        var rewardPoints: Double? = 0.0
        var nextAvailableTime: Long? = 0L
        var dailyLimit: Int? = null
        var id: Long? = null
        var requiredImages: Int? = 0
        var createdTime: Long? = null
        var updatedTime: Long? = null

        // Each cleared bit marks a property read from JSON; untouched bits take the default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default, unlike a missing key.
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("activityKey", "activityKey", reader)
                    }
                    activityKey = result
                    // A duplicated key is read again and the later value wins; the bit is simply
                    // cleared twice.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                    name = result
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("participationStatus", "participationStatus", reader)
                    }
                    participationStatus = result
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    val result = doubleAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("rewardPoints", "rewardPoints", reader)
                    }
                    rewardPoints = result
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("nextAvailableTime", "nextAvailableTime", reader)
                    }
                    nextAvailableTime = result
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // A JSON null here is stored as is and still clears the bit, which gives the
                    // same result as the default of null.
                    dailyLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonUtil.unexpectedNull("requiredImages", "requiredImages", reader)
                    }
                    requiredImages = result
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    createdTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    updatedTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with its low ten bits cleared, reached only when every key appeared; with
        // only activityKey and name present the mask is -1 & ~1 & ~2 = -4, so the else branch
        // runs.
        if (mask == -1024) {
            @Suppress("UNCHECKED_CAST")
            return WelfareActivityItem(
                activityKey = activityKey!!,
                name = name!!,
                participationStatus = participationStatus!!,
                rewardPoints = rewardPoints!!,
                nextAvailableTime = nextAvailableTime!!,
                dailyLimit = dailyLimit,
                id = id,
                requiredImages = requiredImages!!,
                createdTime = createdTime,
                updatedTime = updatedTime,
            )
        } else {
            // The volatile field is read once into a local so the null check and the use see the
            // same value.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the ten property types in declaration order, followed by
                // an Int for the mask and the marker type; a change to the data class's properties
                // must be matched here and in newInstance below.
                localConstructor = WelfareActivityItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Double::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = localConstructor
            }
            // For each set bit i in the mask, the constructor ignores argument i and uses that
            // property's default, so the 0 placeholders and null strings above never reach the
            // object.
            return localConstructor.newInstance(
                activityKey,
                name,
                participationStatus,
                rewardPoints,
                nextAvailableTime,
                dailyLimit,
                id,
                requiredImages,
                createdTime,
                updatedTime,
                mask,
                null,
            )
        }
    }

    /**
     * A null item is rejected here; callers that must write null have to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WelfareActivityItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order regardless of input order; whether a null value
        // appears as JSON null or is left out is decided by the writer's null setting.
        writer.beginObject()
        writer.name("activityKey")
        stringAdapter.toJson(writer, value_.activityKey)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("participationStatus")
        intAdapter.toJson(writer, value_.participationStatus)

        writer.name("rewardPoints")
        doubleAdapter.toJson(writer, value_.rewardPoints)

        writer.name("nextAvailableTime")
        longAdapter.toJson(writer, value_.nextAvailableTime)

        writer.name("dailyLimit")
        nullableIntAdapter.toJson(writer, value_.dailyLimit)

        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)

        writer.name("requiredImages")
        intAdapter.toJson(writer, value_.requiredImages)

        writer.name("createdTime")
        nullableLongAdapter.toJson(writer, value_.createdTime)

        writer.name("updatedTime")
        nullableLongAdapter.toJson(writer, value_.updatedTime)

        writer.endObject()
    }
}
