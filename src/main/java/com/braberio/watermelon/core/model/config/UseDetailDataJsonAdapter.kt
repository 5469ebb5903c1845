/*
 * Converts JSON objects with snake_case keys to and from UseDetailData. While reading, each
 * recognised key is matched by its position in a fixed option list, decoded with a shared Int,
 * String or Long adapter, and held in a local variable until the object ends. The variable `mask`
 * records whether "user_charge2_is_use_coin" appeared, and that choice sends construction either
 * to the plain constructor or to a reflectively found defaults constructor, whose lookup is cached
 * across calls. Writing emits all sixteen keys in a fixed order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonAdapterSupport

/**
 * The Moshi instance is used only at construction, to fetch the three value adapters that every
 * field shares.
 */
class UseDetailDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UseDetailData>() {
    /**
     * selectName returns an index into this list, so the order here must match the numbered
     * branches in fromJson; inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "config_id",
            "config_name",
            "connect_id",
            "duration",
            "residue_coin",
            "time_value",
            "used_coin",
            "user_id",
            "user_name",
            "used_cy_coin",
            "residue_cy_coin",
            "card_status",
            "vip_time",
            "free_time",
            "vip_residue_time",
            "user_charge2_is_use_coin",
        )

    /**
     * The name argument only labels errors from this adapter; the same adapter decodes every Int
     * field, not just configId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "configId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "configName")

    /**
     * Decodes both time_value and free_time.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timeValue")

    /**
     * Caches the reflective constructor lookup. Two threads calling fromJson for the first time
     * may each do the lookup, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UseDetailData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UseDetailData)"

    /**
     * Reads every key before checking any of them. A null value for a known key throws at once,
     * while an absent required key is only reported after the object has ended.
     */
    override fun fromJson(reader: JsonReader): UseDetailData {
        reader.beginObject()
        // All 32 bits start set. Only the user_charge2_is_use_coin branch clears one, bit 15, so
        // after the loop the value is either -1 (key absent) or 0xFFFF7FFF (key present).
        var mask = -1
        var configId: Int? = null
        var configName: String? = null
        var connectId: String? = null
        var duration: String? = null
        var residueCoin: Int? = null
        var timeValue: Long? = null
        var usedCoin: Int? = null
        var userId: String? = null
        var userName: String? = null
        var usedCyCoin: Int? = null
        var residueCyCoin: Int? = null
        var cardStatus: Int? = null
        var vipTime: Int? = null
        var freeTime: Long? = null
        var vipResidueTime: Int? = null
        // Starts at 0 rather than null, so a value is always there to pass positionally to the
        // reflective constructor. When the key is absent, the set bit 15 makes the constructor
        // ignore this 0 and apply the property's declared default.
        var userCharge2IsUseCoin: Int? = 0
        // A repeated key runs its branch again, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed with their values and ignored, so extra
                    // server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws instead of leaving configId null; each branch below
                // follows the same rule.
                0 -> configId = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("configId", "config_id", reader)
                1 -> configName = stringAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("configName", "config_name", reader)
                2 -> connectId = stringAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("connectId", "connect_id", reader)
                3 -> duration = stringAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("duration", "duration", reader)
                4 -> residueCoin = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("residueCoin", "residue_coin", reader)
                5 -> timeValue = longAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("timeValue", "time_value", reader)
                6 -> usedCoin = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("usedCoin", "used_coin", reader)
                7 -> userId = stringAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("userId", "user_id", reader)
                8 -> userName = stringAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("userName", "user_name", reader)
                9 -> usedCyCoin = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("usedCyCoin", "used_cy_coin", reader)
                10 -> residueCyCoin = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("residueCyCoin", "residue_cy_coin", reader)
                11 -> cardStatus = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("cardStatus", "card_status", reader)
                12 -> vipTime = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("vipTime", "vip_time", reader)
                13 -> freeTime = longAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("freeTime", "free_time", reader)
                14 -> vipResidueTime = intAdapter.fromJson(reader)
                    ?: throw JsonAdapterSupport.unexpectedNull("vipResidueTime", "vip_residue_time", reader)
                15 -> {
                    userCharge2IsUseCoin = intAdapter.fromJson(reader)
                        ?: throw JsonAdapterSupport.unexpectedNull("userCharge2IsUseCoin", "user_charge2_is_use_coin", reader)
                    // Clearing bit 15 marks the defaulted property as present in the JSON.
                    mask = mask and 0xFFFF7FFF.toInt()
                }
            }
        }
        // The missing-property checks come after this call, so the error is raised only once the
        // whole object has been consumed.
        reader.endObject()
        // Example: {"config_id":1,…,"user_charge2_is_use_coin":2} clears bit 15, so mask equals
        // 0xFFFF7FFF and the plain constructor gets 2. Without that key, mask stays -1 and the
        // else branch runs.
        return if (mask == 0xFFFF7FFF.toInt()) {
            // The !! cannot fail here, because this branch runs only when the value was read, and
            // that branch throws on null.
            UseDetailData(
                configId = configId ?: throw JsonAdapterSupport.missingProperty("configId", "config_id", reader),
                configName = configName ?: throw JsonAdapterSupport.missingProperty("configName", "config_name", reader),
                connectId = connectId ?: throw JsonAdapterSupport.missingProperty("connectId", "connect_id", reader),
                duration = duration ?: throw JsonAdapterSupport.missingProperty("duration", "duration", reader),
                residueCoin = residueCoin ?: throw JsonAdapterSupport.missingProperty("residueCoin", "residue_coin", reader),
                timeValue = timeValue ?: throw JsonAdapterSupport.missingProperty("timeValue", "time_value", reader),
                usedCoin = usedCoin ?: throw JsonAdapterSupport.missingProperty("usedCoin", "used_coin", reader),
                userId = userId ?: throw JsonAdapterSupport.missingProperty("userId", "user_id", reader),
                userName = userName ?: throw JsonAdapterSupport.missingProperty("userName", "user_name", reader),
                usedCyCoin = usedCyCoin ?: throw JsonAdapterSupport.missingProperty("usedCyCoin", "used_cy_coin", reader),
                residueCyCoin = residueCyCoin ?: throw JsonAdapterSupport.missingProperty("residueCyCoin", "residue_cy_coin", reader),
                cardStatus = cardStatus ?: throw JsonAdapterSupport.missingProperty("cardStatus", "card_status", reader),
                vipTime = vipTime ?: throw JsonAdapterSupport.missingProperty("vipTime", "vip_time", reader),
                freeTime = freeTime ?: throw JsonAdapterSupport.missingProperty("freeTime", "free_time", reader),
                vipResidueTime = vipResidueTime ?: throw JsonAdapterSupport.missingProperty("vipResidueTime", "vip_residue_time", reader),
                userCharge2IsUseCoin = userCharge2IsUseCoin!!
            )
        } else {
            // Parameter types must match the defaults constructor exactly: the sixteen property
            // types in declaration order, then an Int bit mask, then the marker class. A type or
            // order mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef ?: UseDetailData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonAdapterSupport.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // Required values are still checked one by one and throw if absent. The trailing mask
            // tells the constructor which parameters should take their defaults, and the final
            // null fills the marker slot.
            localConstructor.newInstance(
                configId ?: throw JsonAdapterSupport.missingProperty("configId", "config_id", reader),
                configName ?: throw JsonAdapterSupport.missingProperty("configName", "config_name", reader),
                connectId ?: throw JsonAdapterSupport.missingProperty("connectId", "connect_id", reader),
                duration ?: throw JsonAdapterSupport.missingProperty("duration", "duration", reader),
                residueCoin ?: throw JsonAdapterSupport.missingProperty("residueCoin", "residue_coin", reader),
                timeValue ?: throw JsonAdapterSupport.missingProperty("timeValue", "time_value", reader),
                usedCoin ?: throw JsonAdapterSupport.missingProperty("usedCoin", "used_coin", reader),
                userId ?: throw JsonAdapterSupport.missingProperty("userId", "user_id", reader),
                userName ?: throw JsonAdapterSupport.missingProperty("userName", "user_name", reader),
                usedCyCoin ?: throw JsonAdapterSupport.missingProperty("usedCyCoin", "used_cy_coin", reader),
                residueCyCoin ?: throw JsonAdapterSupport.missingProperty("residueCyCoin", "residue_cy_coin", reader),
                cardStatus ?: throw JsonAdapterSupport.missingProperty("cardStatus", "card_status", reader),
                vipTime ?: throw JsonAdapterSupport.missingProperty("vipTime", "vip_time", reader),
                freeTime ?: throw JsonAdapterSupport.missingProperty("freeTime", "free_time", reader),
                vipResidueTime ?: throw JsonAdapterSupport.missingProperty("vipResidueTime", "vip_residue_time", reader),
                userCharge2IsUseCoin,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; nullable use has to go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UseDetailData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including userCharge2IsUseCoin even when it holds its default.
        // The key spellings match options, so fromJson can read this output back.
        writer.beginObject()
        writer.name("config_id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("config_name")
        stringAdapter.toJson(writer, value_.configName)
        writer.name("connect_id")
        stringAdapter.toJson(writer, value_.connectId)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("residue_coin")
        intAdapter.toJson(writer, value_.residueCoin)
        writer.name("time_value")
        longAdapter.toJson(writer, value_.timeValue)
        writer.name("used_coin")
        intAdapter.toJson(writer, value_.usedCoin)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("used_cy_coin")
        intAdapter.toJson(writer, value_.usedCyCoin)
        writer.name("residue_cy_coin")
        intAdapter.toJson(writer, value_.residueCyCoin)
        writer.name("card_status")
        intAdapter.toJson(writer, value_.cardStatus)
        writer.name("vip_time")
        intAdapter.toJson(writer, value_.vipTime)
        writer.name("free_time")
        longAdapter.toJson(writer, value_.freeTime)
        writer.name("vip_residue_time")
        intAdapter.toJson(writer, value_.vipResidueTime)
        writer.name("user_charge2_is_use_coin")
        intAdapter.toJson(writer, value_.userCharge2IsUseCoin)
        writer.endObject()
    }
}
