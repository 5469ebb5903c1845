/*
 * Converts JSON objects to LoginResponse and back. fromJson reads each known name, stores its
 * value in a local, and clears that property's bit in a mask. If all six properties appeared, it
 * calls the normal constructor. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, passing the mask so that absent properties take their declared defaults. That
 * constructor is looked up once and cached in a volatile field.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

internal class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * selectName returns a name's index in this list, and the when in fromJson relies on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken", "refreshToken", "expiresIn", "user", "deviceId",
            "isFirst")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "expiresIn")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
        emptySet(), "user")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isFirst")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var user: UserInfo? = null
        var deviceId: String? = null
        var isFirst: Boolean? = false
        // The mask starts with all bits set, and reading property n clears bit n: bit 0 is
        // accessToken and bit 5 is isFirst.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped along with its whole value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    expiresIn = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    user = nullableUserInfoAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // An explicit JSON null for isFirst throws rather than falling back to false.
                    isFirst = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isFirst",
                            "isFirst", reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low six bits cleared, meaning every property appeared. If deviceId
        // is missing, bit 4 stays set, the mask is 0xFFFFFFD0, and the reflective path below runs.
        if (mask == 0xFFFFFFC0.toInt()) {
            return LoginResponse(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresIn = expiresIn,
                user = user,
                deviceId = deviceId,
                isFirst = isFirst!!
            )
        }
        // The synthetic constructor takes the six values, the int mask and a marker argument, and
        // applies the default for each parameter whose mask bit is still set. Two threads calling
        // at the same time may both do the lookup.
        val localConstructorRef = constructorRef ?:
                LoginResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaObjectType, UserInfo::class.java,
                String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructorRef.newInstance(
            accessToken,
            refreshToken,
            expiresIn,
            user,
            deviceId,
            isFirst,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written in declaration order, whatever its value.
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("expiresIn")
        nullableLongAdapter.toJson(writer, value.expiresIn)
        writer.name("user")
        nullableUserInfoAdapter.toJson(writer, value.user)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("isFirst")
        booleanAdapter.toJson(writer, value.isFirst)
        writer.endObject()
    }
}
