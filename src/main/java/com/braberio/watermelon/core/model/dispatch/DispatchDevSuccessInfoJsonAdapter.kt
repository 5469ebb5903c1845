/*
 * Converts JSON objects to DispatchDevSuccessInfo and back using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed list of fifteen names, decodes the value with
 * one of two shared delegate adapters, and keeps it in a nullable local. Only after the object
 * closes does it check that every key arrived and build the instance. toJson writes all fifteen
 * keys in the order of that same list. The key list, the when branches and the constructor
 * arguments must stay aligned by index and name, since nothing checks them against each other.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterErrors

/**
 * Uses the Moshi instance only to obtain its String and Int delegate adapters at construction, and
 * keeps no state between calls.
 */
class DispatchDevSuccessInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DispatchDevSuccessInfo>() {
    /**
     * The keys are listed in branch order: selectName returns a name's position here, so
     * app_speed_addr is 0 and wss_bak_addr is 14, and inserting a name in the middle shifts every
     * later branch in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "app_speed_addr",
            "app_speed_bak_addr",
            "config_id",
            "coturn",
            "dc_type",
            "hostname",
            "id",
            "webrtc_addr",
            "webrtc_bak_addr",
            "webrtcss_addr",
            "webrtcss_bak_addr",
            "ws_addr",
            "ws_bak_addr",
            "wss_addr",
            "wss_bak_addr",
        )

    /**
     * This one adapter serves all twelve string fields, not only appSpeedAddress, whose name is
     * passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appSpeedAddress")

    /**
     * Shared by the three Int fields configId, dcType and id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "configId")

    /**
     * Returns a fixed label naming the target type instead of the default object identity.
     */
    override fun toString(): String {
        val generatedName = "GeneratedJsonAdapter(DispatchDevSuccessInfo)"
        return generatedName
    }

    /**
     * Keys may come in any order and unknown keys are skipped. A repeated key keeps its last value
     * because each branch simply reassigns. An explicit JSON null fails at once through
     * unexpectedNull, while an absent key fails after the loop through missingProperty, so the
     * error shows which case occurred.
     */
    override fun fromJson(reader: JsonReader): DispatchDevSuccessInfo {
        reader.beginObject()

        // Null here means the key has not been seen yet; JSON nulls are rejected as they are read,
        // so these locals stay null only when the key is absent.
        var appSpeedAddress: String? = null
        var appSpeedBakAddress: String? = null
        var configId: Int? = null
        var coturn: String? = null
        var dcType: Int? = null
        var hostname: String? = null
        var id: Int? = null
        var webrtcAddress: String? = null
        var webrtcBakAddress: String? = null
        var webrtcssAddress: String? = null
        var webrtcssBakAddress: String? = null
        var wsAddress: String? = null
        var wsBakAddress: String? = null
        var wssAddress: String? = null
        var wssBakAddress: String? = null

        // Example: for {"id":5,"extra":true,...}, selectName maps id to 6 and intAdapter stores 5,
        // then extra gives -1, and both its name and its value are discarded.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // consumes its whole value, including nested objects or arrays, so the next
                    // turn of the loop starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Each branch decodes with the delegate for its type and turns a JSON null
                    // into an error that carries the Kotlin name, the JSON key and the reader's
                    // path.
                    appSpeedAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "appSpeedAddress",
                            "app_speed_addr",
                            reader,
                        )
                }

                1 -> {
                    appSpeedBakAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "appSpeedBakAddress",
                            "app_speed_bak_addr",
                            reader,
                        )
                }

                2 -> {
                    configId =
                        intAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "configId",
                            "config_id",
                            reader,
                        )
                }

                3 -> {
                    coturn =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "coturn",
                            "coturn",
                            reader,
                        )
                }

                4 -> {
                    dcType =
                        intAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "dcType",
                            "dc_type",
                            reader,
                        )
                }

                5 -> {
                    hostname =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "hostname",
                            "hostname",
                            reader,
                        )
                }

                6 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                7 -> {
                    webrtcAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "webrtcAddress",
                            "webrtc_addr",
                            reader,
                        )
                }

                8 -> {
                    webrtcBakAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "webrtcBakAddress",
                            "webrtc_bak_addr",
                            reader,
                        )
                }

                9 -> {
                    webrtcssAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "webrtcssAddress",
                            "webrtcss_addr",
                            reader,
                        )
                }

                10 -> {
                    webrtcssBakAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "webrtcssBakAddress",
                            "webrtcss_bak_addr",
                            reader,
                        )
                }

                11 -> {
                    wsAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "wsAddress",
                            "ws_addr",
                            reader,
                        )
                }

                12 -> {
                    wsBakAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "wsBakAddress",
                            "ws_bak_addr",
                            reader,
                        )
                }

                13 -> {
                    wssAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "wssAddress",
                            "wss_addr",
                            reader,
                        )
                }

                14 -> {
                    wssBakAddress =
                        stringAdapter.fromJson(reader) ?: throw AdapterErrors.unexpectedNull(
                            "wssBakAddress",
                            "wss_bak_addr",
                            reader,
                        )
                }
            }
        }
        // The object is closed before the required-key checks, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()

        // Arguments are checked in declaration order, so if several keys are absent the error
        // names the first of them in this list; an empty object {} fails on appSpeedAddress.
        return DispatchDevSuccessInfo(
            appSpeedAddress =
                appSpeedAddress ?: throw AdapterErrors.missingProperty(
                    "appSpeedAddress",
                    "app_speed_addr",
                    reader,
                ),
            appSpeedBakAddress =
                appSpeedBakAddress ?: throw AdapterErrors.missingProperty(
                    "appSpeedBakAddress",
                    "app_speed_bak_addr",
                    reader,
                ),
            configId =
                configId ?: throw AdapterErrors.missingProperty(
                    "configId",
                    "config_id",
                    reader,
                ),
            coturn =
                coturn ?: throw AdapterErrors.missingProperty(
                    "coturn",
                    "coturn",
                    reader,
                ),
            dcType =
                dcType ?: throw AdapterErrors.missingProperty(
                    "dcType",
                    "dc_type",
                    reader,
                ),
            hostname =
                hostname ?: throw AdapterErrors.missingProperty(
                    "hostname",
                    "hostname",
                    reader,
                ),
            id =
                id ?: throw AdapterErrors.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            webrtcAddress =
                webrtcAddress ?: throw AdapterErrors.missingProperty(
                    "webrtcAddress",
                    "webrtc_addr",
                    reader,
                ),
            webrtcBakAddress =
                webrtcBakAddress ?: throw AdapterErrors.missingProperty(
                    "webrtcBakAddress",
                    "webrtc_bak_addr",
                    reader,
                ),
            webrtcssAddress =
                webrtcssAddress ?: throw AdapterErrors.missingProperty(
                    "webrtcssAddress",
                    "webrtcss_addr",
                    reader,
                ),
            webrtcssBakAddress =
                webrtcssBakAddress ?: throw AdapterErrors.missingProperty(
                    "webrtcssBakAddress",
                    "webrtcss_bak_addr",
                    reader,
                ),
            wsAddress =
                wsAddress ?: throw AdapterErrors.missingProperty(
                    "wsAddress",
                    "ws_addr",
                    reader,
                ),
            wsBakAddress =
                wsBakAddress ?: throw AdapterErrors.missingProperty(
                    "wsBakAddress",
                    "ws_bak_addr",
                    reader,
                ),
            wssAddress =
                wssAddress ?: throw AdapterErrors.missingProperty(
                    "wssAddress",
                    "wss_addr",
                    reader,
                ),
            wssBakAddress =
                wssBakAddress ?: throw AdapterErrors.missingProperty(
                    "wssBakAddress",
                    "wss_bak_addr",
                    reader,
                ),
        )
    }

    /**
     * Every property is always written because the data class has no optional or defaulted fields,
     * and fromJson accepts this output back since all fifteen keys are present.
     */
    override fun toJson(
        writer: JsonWriter,
        value: DispatchDevSuccessInfo?,
    ) {
        // Null is refused instead of being emitted as a JSON null, so nullable use has to go
        // through the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in options order whatever the input order was. For example, reading
        // {"id":5,...} and writing it back puts id seventh, after hostname, and any unknown keys
        // the reader skipped are gone.
        writer.beginObject()
        writer.name("app_speed_addr")
        stringAdapter.toJson(writer, value.appSpeedAddress)
        writer.name("app_speed_bak_addr")
        stringAdapter.toJson(writer, value.appSpeedBakAddress)
        writer.name("config_id")
        intAdapter.toJson(writer, value.configId)
        writer.name("coturn")
        stringAdapter.toJson(writer, value.coturn)
        writer.name("dc_type")
        intAdapter.toJson(writer, value.dcType)
        writer.name("hostname")
        stringAdapter.toJson(writer, value.hostname)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("webrtc_addr")
        stringAdapter.toJson(writer, value.webrtcAddress)
        writer.name("webrtc_bak_addr")
        stringAdapter.toJson(writer, value.webrtcBakAddress)
        writer.name("webrtcss_addr")
        stringAdapter.toJson(writer, value.webrtcssAddress)
        writer.name("webrtcss_bak_addr")
        stringAdapter.toJson(writer, value.webrtcssBakAddress)
        writer.name("ws_addr")
        stringAdapter.toJson(writer, value.wsAddress)
        writer.name("ws_bak_addr")
        stringAdapter.toJson(writer, value.wsBakAddress)
        writer.name("wss_addr")
        stringAdapter.toJson(writer, value.wssAddress)
        writer.name("wss_bak_addr")
        stringAdapter.toJson(writer, value.wssBakAddress)
        // Closes the object only; the writer is neither flushed nor closed here.
        writer.endObject()
    }
}
