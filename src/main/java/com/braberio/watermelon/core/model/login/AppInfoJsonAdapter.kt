/*
 * Converts AppInfo to and from JSON objects for Moshi, with one key per property. fromJson walks
 * the object's keys and matches each one against options by index. It hands each value to one of
 * four delegate adapters that are taken from the Moshi instance at construction. Values gather in
 * nullable locals, and the AppInfo is built only after endObject, so a missing required key is
 * reported once the whole object has been consumed. toJson writes all eight keys in a fixed order
 * through the same delegates.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class AppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppInfo>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the 0 to 7
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "appType",
        "appKey",
        "loginMethod",
        "paymentMethods",
        "status",
        "logo",
        "wLogo"
    )

    /**
     * Shared by appName and appType; the last argument is the property name Moshi uses in its
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "appName"
    )

    /**
     * Shared by appKey, logo and wLogo; it can still yield null for a JSON null, and fromJson
     * turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "appKey"
    )

    /**
     * A single List<String> adapter serves both loginMethod and paymentMethods.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "loginMethod"
    )

    /**
     * Uses the primitive int type because status is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "status"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"AppInfo"})"

    override fun fromJson(reader: JsonReader): AppInfo {
        // Every local starts as null, so a null after the loop means the key never appeared; for
        // required fields this keeps "absent" (missingProperty) apart from "present but null"
        // (unexpectedNull inside the loop).
        var appName: String? = null
        var appType: String? = null
        var appKey: String? = null
        var loginMethod: List<String>? = null
        var paymentMethods: List<String>? = null
        var status: Int? = null
        var logo: String? = null
        var wLogo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {

            // Names not in options give -1; if a key repeats, the later value overwrites the
            // earlier one in its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appName = nullableStringAdapter.fromJson(reader)
                1 -> appType = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required field fails at once with unexpectedNull, naming the
                // Kotlin property and the JSON key.
                2 -> appKey = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "appKey", "appKey", reader
                    )
                3 -> loginMethod = nullableListOfStringAdapter.fromJson(reader)
                4 -> paymentMethods = nullableListOfStringAdapter.fromJson(reader)
                5 -> status = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "status", "status", reader
                    )
                6 -> logo = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "logo", "logo", reader
                    )
                7 -> wLogo = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "wLogo", "wLogo", reader
                    )
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"appKey":"k","status":1,"logo":"a"} gets here with appName, appType and both
        // lists null, which is accepted, but wLogo is also null, so missingProperty is thrown for
        // wLogo.
        return AppInfo(
            appName = appName,
            appType = appType,
            appKey = appKey
                ?: throw JsonErrors.missingProperty(
                    "appKey", "appKey", reader
                ),
            loginMethod = loginMethod,
            paymentMethods = paymentMethods,
            status = status
                ?: throw JsonErrors.missingProperty(
                    "status", "status", reader
                ),
            logo = logo
                ?: throw JsonErrors.missingProperty(
                    "logo", "logo", reader
                ),
            wLogo = wLogo
                ?: throw JsonErrors.missingProperty(
                    "wLogo", "wLogo", reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppInfo?
    ): Unit {
        // This adapter does not accept a null AppInfo; callers that need to write null must use
        // the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in this fixed order, whatever order they had when they were
        // read.
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(
            writer, value_.appName
        )
        writer.name("appType")
        nullableStringAdapter.toJson(
            writer, value_.appType
        )
        writer.name("appKey")
        stringAdapter.toJson(
            writer, value_.appKey
        )
        writer.name("loginMethod")
        nullableListOfStringAdapter.toJson(
            writer, value_.loginMethod
        )
        writer.name("paymentMethods")
        nullableListOfStringAdapter.toJson(
            writer, value_.paymentMethods
        )
        writer.name("status")
        intAdapter.toJson(
            writer, value_.status
        )
        writer.name("logo")
        stringAdapter.toJson(
            writer, value_.logo
        )
        writer.name("wLogo")
        stringAdapter.toJson(
            writer, value_.wLogo
        )
        writer.endObject()
    }
}
