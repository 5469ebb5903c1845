/*
 * Converts between a JSON object and a DispatchMachineInfo, relying on the Moshi instance for the
 * Int, String and List<String> adapters that each value is handed to. Reading walks the object
 * once and matches each key against a fixed table of 40 JSON names. Each decoded value is parked
 * in a nullable local, and the result is built only after the object ends, so all 40 keys are
 * required and none may be JSON null. Writing emits the same 40 keys in the table's order, so
 * fromJson accepts what toJson produces. The three delegate adapters are resolved once at
 * construction and shared by every property of their type.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * fromJson keeps all its progress in locals, and the fields below are never reassigned, so an
 * instance carries nothing from one call to the next.
 */
class DispatchMachineInfoJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<DispatchMachineInfo>() {
    /**
     * A name's position in this list is the number selectName returns, and it must line up with
     * the branches in fromJson. For example, "config_id" sits at index 8 and lands in the configId
     * branch. Matching is exact and case-sensitive: "Busy" at index 4 matches only that spelling,
     * and a key "busy" gets -1. Inserting or reordering a name means renumbering every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android",
            "app_speed_addr", "app_speed_bak_addr", "belonging_area", "Busy",
            "chinamobile_bandwidth", "chinatelecom_bandwidth", "chinaunicom_bandwidth",
            "config_id", "coturn", "dispatch_addr", "easyplayer_game_switch", "id", "ios",
            "isp_bandwidth_switch", "kaopuyun_switch", "mac", "machine_configuration",
            "machine_pattern", "mobile_game_switch", "name", "other_bandwidth", "ott",
            "ping_check", "ping_host", "status", "supplier", "support_isp", "support_region",
            "tecent_switch", "web", "webrtc_addr", "webrtc_bak_addr", "webrtcss_addr",
            "webrtcss_bak_addr", "windows", "ws_addr", "ws_bak_addr", "wss_addr", "wss_bak_addr")

  /**
   * This one Int adapter serves every Int property of the class, not only android; the name passed
   * after the empty annotation set does not restrict it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "android")

  /**
   * Likewise shared by every String property, including coturn, name and all the address fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appSpeedAddr")

  /**
   * Built from a parameterized List<String> type so Moshi resolves a collection adapter for it;
   * support_isp and support_region both use it.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "supportIsp")

  /**
   * Returns the fixed text GeneratedJsonAdapter(DispatchMachineInfo), so a printed instance names
   * its target type.
   */
  override fun toString(): String = "GeneratedJsonAdapter("+"DispatchMachineInfo"+")"

  /**
   * Reads exactly one JSON object, which must be the next value in the reader; on return the
   * reader sits just past its closing brace. Keys may arrive in any order because they are matched
   * by name, not position.
   */
  override fun fromJson(reader: JsonReader): DispatchMachineInfo {
    // Each local starts null to mean "not seen yet". A non-null value after the loop proves the
    // key was present with a non-null value, which is what the constructor call below checks.
    var android: Int? = null
    var appSpeedAddr: String? = null
    var appSpeedBakAddr: String? = null
    var belongingArea: String? = null
    var busy: Int? = null
    var chinamobileBandwidth: Int? = null
    var chinatelecomBandwidth: Int? = null
    var chinaunicomBandwidth: Int? = null
    var configId: Int? = null
    var coturn: String? = null
    var dispatchAddr: String? = null
    var easyplayerGameSwitch: Int? = null
    var id: Int? = null
    var ios: Int? = null
    var ispBandwidthSwitch: Int? = null
    var kaopuyunSwitch: Int? = null
    var mac: Int? = null
    var machineConfiguration: Int? = null
    var machinePattern: Int? = null
    var mobileGameSwitch: Int? = null
    var name: String? = null
    var otherBandwidth: Int? = null
    var ott: Int? = null
    var pingCheck: String? = null
    var pingHost: String? = null
    var status: Int? = null
    var supplier: String? = null
    var supportIsp: List<String>? = null
    var supportRegion: List<String>? = null
    var tecentSwitch: Int? = null
    var web: Int? = null
    var webrtcAddr: String? = null
    var webrtcBakAddr: String? = null
    var webrtcssAddr: String? = null
    var webrtcssBakAddr: String? = null
    var windows: Int? = null
    var wsAddr: String? = null
    var wsBakAddr: String? = null
    var wssAddr: String? = null
    var wssBakAddr: String? = null
    // beginObject fails if the next token is not the start of an object, so a top-level array,
    // string or null is rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches a table entry and returns that entry's
      // index. On -1 the name is left in place, which is why the unknown branch calls skipName
      // before skipValue.
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once with unexpectedNull instead of leaving the
        // local null, so an explicit null is reported differently from an absent key. If a key
        // appears twice, the later value overwrites the earlier one: {"id":1,"id":2} yields id 2.
        0 -> android = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
            "android", reader)

        1 -> appSpeedAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appSpeedAddr",
            "app_speed_addr", reader)

        2 -> appSpeedBakAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appSpeedBakAddr",
            "app_speed_bak_addr", reader)

        3 -> belongingArea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("belongingArea",
            "belonging_area", reader)

        // The JSON key is the capitalised "Busy" while the property is busy; both spellings go
        // into the error, so a mismatch can be traced from either side.
        4 -> busy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busy", "Busy", reader)

        5 -> chinamobileBandwidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chinamobileBandwidth",
            "chinamobile_bandwidth", reader)

        6 -> chinatelecomBandwidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chinatelecomBandwidth",
            "chinatelecom_bandwidth", reader)

        7 -> chinaunicomBandwidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chinaunicomBandwidth",
            "chinaunicom_bandwidth", reader)

        8 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "config_id", reader)

        9 -> coturn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coturn",
            "coturn", reader)

        10 -> dispatchAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddr",
            "dispatch_addr", reader)

        11 -> easyplayerGameSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("easyplayerGameSwitch",
            "easyplayer_game_switch", reader)

        12 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        13 -> ios = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios", reader)

        14 -> ispBandwidthSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ispBandwidthSwitch",
            "isp_bandwidth_switch", reader)

        15 -> kaopuyunSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kaopuyunSwitch",
            "kaopuyun_switch", reader)

        16 -> mac = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac", reader)

        17 -> machineConfiguration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("machineConfiguration",
            "machine_configuration", reader)

        18 -> machinePattern = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("machinePattern",
            "machine_pattern", reader)

        19 -> mobileGameSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileGameSwitch",
            "mobile_game_switch", reader)

        20 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        21 -> otherBandwidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherBandwidth",
            "other_bandwidth", reader)

        22 -> ott = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ott", "ott", reader)

        23 -> pingCheck = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingCheck",
            "ping_check", reader)

        24 -> pingHost = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingHost",
            "ping_host", reader)

        25 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        26 -> supplier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier",
            "supplier", reader)

        // A null list is rejected like any other null, but an empty array [] is accepted and
        // yields an empty list.
        27 -> supportIsp = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportIsp",
            "support_isp", reader)

        28 -> supportRegion = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportRegion",
            "support_region", reader)

        29 -> tecentSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tecentSwitch",
            "tecent_switch", reader)

        30 -> web = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web", reader)

        31 -> webrtcAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcAddr",
            "webrtc_addr", reader)

        32 ->
          webrtcBakAddr =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcBakAddr",
                  "webrtc_bak_addr", reader)

        33 ->
          webrtcssAddr =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcssAddr",
                  "webrtcss_addr", reader)

        34 ->
          webrtcssBakAddr =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcssBakAddr",
                  "webrtcss_bak_addr", reader)

        35 -> windows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windows",
            "windows", reader)

        36 -> wsAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsAddr",
            "ws_addr", reader)

        37 -> wsBakAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsBakAddr",
            "ws_bak_addr", reader)

        38 -> wssAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssAddr",
            "wss_addr", reader)

        39 -> wssBakAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssBakAddr",
            "wss_bak_addr", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value whatever its shape, including nested objects and
          // arrays. Unknown keys of any type therefore leave the reader at the next name.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace first means the result is built only after the whole object has
    // been read. A truncated document fails here rather than producing a half-read object.
    reader.endObject()
    // Arguments are evaluated in order, so when several keys are missing the error names the first
    // one in this list; an empty object {} fails on android. The reader is passed so the error can
    // report its current path.
    return DispatchMachineInfo(
        android = android ?: throw Util.missingProperty("android", "android", reader),
        appSpeedAddr = appSpeedAddr ?: throw Util.missingProperty("appSpeedAddr", "app_speed_addr",
            reader),
        appSpeedBakAddr = appSpeedBakAddr ?: throw Util.missingProperty("appSpeedBakAddr",
            "app_speed_bak_addr", reader),
        belongingArea = belongingArea ?: throw Util.missingProperty("belongingArea",
            "belonging_area", reader),
        busy = busy ?: throw Util.missingProperty("busy", "Busy", reader),
        chinamobileBandwidth = chinamobileBandwidth ?: throw Util.missingProperty("chinamobileBandwidth",
            "chinamobile_bandwidth", reader),
        chinatelecomBandwidth = chinatelecomBandwidth ?: throw Util.missingProperty("chinatelecomBandwidth",
            "chinatelecom_bandwidth", reader),
        chinaunicomBandwidth = chinaunicomBandwidth ?: throw Util.missingProperty("chinaunicomBandwidth",
            "chinaunicom_bandwidth", reader),
        configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
        coturn = coturn ?: throw Util.missingProperty("coturn", "coturn", reader),
        dispatchAddr = dispatchAddr ?: throw Util.missingProperty("dispatchAddr", "dispatch_addr",
            reader),
        easyplayerGameSwitch = easyplayerGameSwitch ?: throw Util.missingProperty("easyplayerGameSwitch",
            "easyplayer_game_switch", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ios = ios ?: throw Util.missingProperty("ios", "ios", reader),
        ispBandwidthSwitch = ispBandwidthSwitch ?: throw Util.missingProperty("ispBandwidthSwitch",
            "isp_bandwidth_switch", reader),
        kaopuyunSwitch = kaopuyunSwitch ?: throw Util.missingProperty("kaopuyunSwitch",
            "kaopuyun_switch", reader),
        mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
        machineConfiguration = machineConfiguration ?: throw Util.missingProperty("machineConfiguration",
            "machine_configuration", reader),
        machinePattern = machinePattern ?: throw Util.missingProperty("machinePattern",
            "machine_pattern", reader),
        mobileGameSwitch = mobileGameSwitch ?: throw Util.missingProperty("mobileGameSwitch",
            "mobile_game_switch", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        otherBandwidth = otherBandwidth ?: throw Util.missingProperty("otherBandwidth",
            "other_bandwidth", reader),
        ott = ott ?: throw Util.missingProperty("ott", "ott", reader),
        pingCheck = pingCheck ?: throw Util.missingProperty("pingCheck", "ping_check", reader),
        pingHost = pingHost ?: throw Util.missingProperty("pingHost", "ping_host", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        supplier = supplier ?: throw Util.missingProperty("supplier", "supplier", reader),
        supportIsp = supportIsp ?: throw Util.missingProperty("supportIsp", "support_isp", reader),
        supportRegion = supportRegion ?: throw Util.missingProperty("supportRegion",
            "support_region", reader),
        tecentSwitch = tecentSwitch ?: throw Util.missingProperty("tecentSwitch", "tecent_switch",
            reader),
        web = web ?: throw Util.missingProperty("web", "web", reader),
        webrtcAddr = webrtcAddr ?: throw Util.missingProperty("webrtcAddr", "webrtc_addr", reader),
        webrtcBakAddr = webrtcBakAddr ?: throw Util.missingProperty("webrtcBakAddr",
            "webrtc_bak_addr", reader),
        webrtcssAddr = webrtcssAddr ?: throw Util.missingProperty("webrtcssAddr", "webrtcss_addr",
            reader),
        webrtcssBakAddr = webrtcssBakAddr ?: throw Util.missingProperty("webrtcssBakAddr",
            "webrtcss_bak_addr", reader),
        windows = windows ?: throw Util.missingProperty("windows", "windows", reader),
        wsAddr = wsAddr ?: throw Util.missingProperty("wsAddr", "ws_addr", reader),
        wsBakAddr = wsBakAddr ?: throw Util.missingProperty("wsBakAddr", "ws_bak_addr", reader),
        wssAddr = wssAddr ?: throw Util.missingProperty("wssAddr", "wss_addr", reader),
        wssBakAddr = wssBakAddr ?: throw Util.missingProperty("wssBakAddr", "wss_bak_addr", reader)
    )
  }

  /**
   * Writes every property unconditionally, using the same key spellings the name table accepts, so
   * writing a value and reading it back gives equal field values. No field can be omitted here.
   */
  override fun toJson(writer: JsonWriter, value_: DispatchMachineInfo?) {
    // A null top-level value is refused instead of being written as JSON null; a caller that needs
    // null support wraps this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The write order follows the name table's index order, which keeps output stable from run to
    // run; fromJson does not depend on this order.
    writer.beginObject()
    writer.name("android")
    intAdapter.toJson(writer, value_.android)
    writer.name("app_speed_addr")
    stringAdapter.toJson(writer, value_.appSpeedAddr)
    writer.name("app_speed_bak_addr")
    stringAdapter.toJson(writer, value_.appSpeedBakAddr)
    writer.name("belonging_area")
    stringAdapter.toJson(writer, value_.belongingArea)
    // Must stay "Busy" with the capital letter. fromJson matches only that exact key, so any other
    // spelling would be skipped on reading and then fail as a missing busy.
    writer.name("Busy")
    intAdapter.toJson(writer, value_.busy)
    writer.name("chinamobile_bandwidth")
    intAdapter.toJson(writer, value_.chinamobileBandwidth)
    writer.name("chinatelecom_bandwidth")
    intAdapter.toJson(writer, value_.chinatelecomBandwidth)
    writer.name("chinaunicom_bandwidth")
    intAdapter.toJson(writer, value_.chinaunicomBandwidth)
    writer.name("config_id")
    intAdapter.toJson(writer, value_.configId)
    writer.name("coturn")
    stringAdapter.toJson(writer, value_.coturn)
    writer.name("dispatch_addr")
    stringAdapter.toJson(writer, value_.dispatchAddr)
    writer.name("easyplayer_game_switch")
    intAdapter.toJson(writer, value_.easyplayerGameSwitch)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("ios")
    intAdapter.toJson(writer, value_.ios)
    writer.name("isp_bandwidth_switch")
    intAdapter.toJson(writer, value_.ispBandwidthSwitch)
    writer.name("kaopuyun_switch")
    intAdapter.toJson(writer, value_.kaopuyunSwitch)
    writer.name("mac")
    intAdapter.toJson(writer, value_.mac)
    writer.name("machine_configuration")
    intAdapter.toJson(writer, value_.machineConfiguration)
    writer.name("machine_pattern")
    intAdapter.toJson(writer, value_.machinePattern)
    writer.name("mobile_game_switch")
    intAdapter.toJson(writer, value_.mobileGameSwitch)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("other_bandwidth")
    intAdapter.toJson(writer, value_.otherBandwidth)
    writer.name("ott")
    intAdapter.toJson(writer, value_.ott)
    writer.name("ping_check")
    stringAdapter.toJson(writer, value_.pingCheck)
    writer.name("ping_host")
    stringAdapter.toJson(writer, value_.pingHost)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("supplier")
    stringAdapter.toJson(writer, value_.supplier)
    // Lists are written as JSON arrays through the shared list adapter; an empty list becomes [].
    writer.name("support_isp")
    listOfStringAdapter.toJson(writer, value_.supportIsp)
    writer.name("support_region")
    listOfStringAdapter.toJson(writer, value_.supportRegion)
    writer.name("tecent_switch")
    intAdapter.toJson(writer, value_.tecentSwitch)
    writer.name("web")
    intAdapter.toJson(writer, value_.web)
    writer.name("webrtc_addr")
    stringAdapter.toJson(writer, value_.webrtcAddr)
    writer.name("webrtc_bak_addr")
    stringAdapter.toJson(writer, value_.webrtcBakAddr)
    writer.name("webrtcss_addr")
    stringAdapter.toJson(writer, value_.webrtcssAddr)
    writer.name("webrtcss_bak_addr")
    stringAdapter.toJson(writer, value_.webrtcssBakAddr)
    writer.name("windows")
    intAdapter.toJson(writer, value_.windows)
    writer.name("ws_addr")
    stringAdapter.toJson(writer, value_.wsAddr)
    writer.name("ws_bak_addr")
    stringAdapter.toJson(writer, value_.wsBakAddr)
    writer.name("wss_addr")
    stringAdapter.toJson(writer, value_.wssAddr)
    writer.name("wss_bak_addr")
    stringAdapter.toJson(writer, value_.wssBakAddr)
    // Closes the object opened by beginObject; the two calls must stay paired or the writer's
    // nesting is left invalid for whatever is written next.
    writer.endObject()
  }
}
