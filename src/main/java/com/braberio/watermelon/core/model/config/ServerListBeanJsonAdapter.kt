/*
 * Converts between JSON objects and ServerListBean in both directions for Moshi. fromJson matches
 * each key against a fixed name table and stores the value in a local variable. A bit mask records
 * which of the five constructor parameters with defaults arrived. The bean is then built either by
 * a direct constructor call or through a reflective defaults constructor that is looked up once
 * and cached. Four mutable properties are applied after construction and keep the bean's own
 * values when their keys are absent, while toJson writes every property under the same JSON names
 * in table order.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ServerListBean]
 * 这个类是 Moshi 自动生成的反序列化器，
 * 作用 = 把 JSON 自动转成 ServerListBean 对象，以及把对象写回 JSON。
 */
class ServerListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ServerListBean>() {

    /** JSON 字段名匹配规则 */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "room_ip", "status", "app_link_ip", "busy", "webrtc_addr", "ws_addr",
        "supplier", "wss_addr", "webrtc_bak_addr", "ws_bak_addr", "wss_bak_addr", "tecent_switch",
        "mobile_game_switch", "app_speed_addr", "app_speed_bak_addr", "tencent_cloud_key",
        "tencent_cloud_group", "coturn", "custom_field", "easyplayer_game_switch", "kaopuyun_switch",
        "kaopuyun_channel_id", "pingValue", "isReconnect", "isZennoRio", "configId"
    )

    /** 单个字段的类型转换器 */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One String adapter is shared by every non-null String property; whenever it yields null, the
     * caller's ?: throw turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Types.newParameterizedType builds the List<String> type at runtime because a plain
     * List::class literal carries no element type; a null result is stored as is, without error.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "roomIp"
    )
    /**
     * Used only for kaopuyun_channel_id, so a JSON null there is kept as null instead of being
     * rejected like the other String keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kaoPuYunChannelId")
    /**
     * Float and Boolean use primitive types, so a JSON null for pingValue, isReconnect or
     * isZennoRio throws instead of keeping the object's value.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "pingValue")
    /**
     * Shared by isReconnect and isZennoRio.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isReconnect")

    /**
     * 【核心方法：JSON → 变成对象】
     * 逐字段读取 JSON → 赋值给 ServerListBean 对象
     */
    override fun fromJson(reader: JsonReader): ServerListBean {
        // Bit n stands for constructor parameter n; only bits 17, 18, 19, 20 and 23 are ever
        // cleared, the others stay set for the whole parse.
        var mask0 = -1  // 每读到一个带默认值的字段，就清掉对应的位
        // Throws if the next token is not the start of an object, so arrays or scalars never reach
        // the field loop.
        reader.beginObject()  // 开始读取 JSON { }

        // ------------------- 1. 所有要读取的变量（初始都是 null） -------------------
        var id: Int? = null
        // A null local means the key was not seen (or, for roomIp and kaoPuYunChannelId, was JSON
        // null); the required checks after the loop rely on this.
        var name: String? = null
        var roomIp: List<String>? = null
        var status: Int? = null
        var app_link_ip: String? = null
        var busy: Int? = null
        var webrtcAddress: String? = null
        var wsAddress: String? = null
        var supplier: String? = null
        var wssAddress: String? = null
        var webrtcBakAddress: String? = null
        var wsBakAddress: String? = null
        var wssBakAddress: String? = null
        var tecentSwitch: Int? = null
        var mobileGameSwitch: Int? = null
        var appSpeedAddress: String? = null
        var appSpeedBackAddress: String? = null
        var tencentCloudKey: String? = null
        var tencentCloudGroup: String? = null
        var coturn: String? = null
        var customField: String? = null
        var easyPlayerGameSwitch: Int? = null
        var kaoPuYunSwitch: Int? = null
        var kaoPuYunChannelId: String? = null
        // These four are not constructor parameters, so null here means "absent" and step 4 falls
        // back to the bean's own value.
        var pingValue: Float? = null
        var isReconnect: Boolean? = null
        var isZennoRio: Boolean? = null
        var configId: Int? = null

        // ------------------- 2. 遍历 JSON 里的每个字段 -------------------
        while (reader.hasNext()) {
            // 根据字段名，匹配去哪里存
            when (reader.selectName(options)) {
                // selectName returns the key's position in options (0 to 27) or -1 for an unknown
                // key, so these branches must stay in the same order as that table. A JSON null
                // for a non-null field fails here at once rather than at the missing-property
                // check.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // JSON null and an absent room_ip both leave roomIp null, and no mask bit is
                // touched, so this key has no effect on which construction path is taken.
                2 -> roomIp = nullableListOfStringAdapter.fromJson(reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // ---------------- 字段名匹配，值 → 转对应类型 ----------------
                4 -> app_link_ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_link_ip", "app_link_ip", reader)
                5 -> busy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busy", "busy", reader)
                6 -> webrtcAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcAddress", "webrtc_addr", reader)
                7 -> wsAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsAddress", "ws_addr", reader)
                8 -> supplier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier", "supplier", reader)
                9 -> wssAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssAddress", "wss_addr", reader)
                10 -> webrtcBakAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webrtcBakAddress", "webrtc_bak_addr", reader)
                11 -> wsBakAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsBakAddress", "ws_bak_addr", reader)
                12 -> wssBakAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssBakAddress", "wss_bak_addr", reader)
                13 -> tecentSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tecentSwitch", "tecent_switch", reader)
                14 -> mobileGameSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileGameSwitch", "mobile_game_switch", reader)
                15 -> appSpeedAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appSpeedAddress", "app_speed_addr", reader)
                16 -> appSpeedBackAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appSpeedBackAddress", "app_speed_bak_addr", reader)
                // Example: reading tencent_cloud_key clears 0x20000, which is 1 shl 17, matching
                // constructor parameter index 17. If the key repeats, the later value overwrites
                // the earlier one and the bit simply stays cleared.
                17 -> { tencentCloudKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tencentCloudKey", "tencent_cloud_key", reader); mask0 = mask0 and 0x20000.inv() }
                18 -> { tencentCloudGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tencentCloudGroup", "tencent_cloud_group", reader); mask0 = mask0 and 0x40000.inv() }
                19 -> { coturn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coturn", "coturn", reader); mask0 = mask0 and 0x80000.inv() }
                20 -> { customField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customField", "custom_field", reader); mask0 = mask0 and 0x100000.inv() }
                21 -> easyPlayerGameSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("easyPlayerGameSwitch", "easyplayer_game_switch", reader)
                22 -> kaoPuYunSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kaoPuYunSwitch", "kaopuyun_switch", reader)
                // A JSON null here still clears bit 23, so an explicit null replaces the
                // parameter's default with null, while an absent key keeps the default.
                23 -> { kaoPuYunChannelId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x800000.inv() }
                // No mask bit is needed for pingValue through configId because they are assigned
                // as properties after the object exists.
                24 -> pingValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingValue", "pingValue", reader)
                25 -> isReconnect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReconnect", "isReconnect", reader)
                26 -> isZennoRio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isZennoRio", "isZennoRio", reader)
                27 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId", "configId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // With all five defaulted keys read, mask0 is -1 with 0x9E0000 cleared, which is
        // -10354689, the value tested next. Example: if only coturn is missing, bit 0x80000 stays
        // set, mask0 becomes -9830401, and the reflective path is taken.
        reader.endObject()  // 读完了

        // ------------------- 3. 变成 ServerListBean 对象返回 -------------------
        val instance = if (mask0 == -10354689) {
            // 检查必填字段
            if (id == null) throw Util.missingProperty("id", "id", reader)
            // The required checks run only after the whole object is consumed, so the error
            // reports the first missing property in this fixed order, not in the order keys
            // appeared in the JSON.
            if (name == null) throw Util.missingProperty("name", "name", reader)
            if (status == null) throw Util.missingProperty("status", "status", reader)
            if (app_link_ip == null) throw Util.missingProperty("app_link_ip", "app_link_ip", reader)
            if (busy == null) throw Util.missingProperty("busy", "busy", reader)
            if (webrtcAddress == null) throw Util.missingProperty("webrtcAddress", "webrtc_addr", reader)
            if (wsAddress == null) throw Util.missingProperty("wsAddress", "ws_addr", reader)
            if (supplier == null) throw Util.missingProperty("supplier", "supplier", reader)
            if (wssAddress == null) throw Util.missingProperty("wssAddress", "wss_addr", reader)
            if (webrtcBakAddress == null) throw Util.missingProperty("webrtcBakAddress", "webrtc_bak_addr", reader)
            if (wsBakAddress == null) throw Util.missingProperty("wsBakAddress", "ws_bak_addr", reader)
            if (wssBakAddress == null) throw Util.missingProperty("wssBakAddress", "wss_bak_addr", reader)
            if (tecentSwitch == null) throw Util.missingProperty("tecentSwitch", "tecent_switch", reader)
            if (mobileGameSwitch == null) throw Util.missingProperty("mobileGameSwitch", "mobile_game_switch", reader)
            if (appSpeedAddress == null) throw Util.missingProperty("appSpeedAddress", "app_speed_addr", reader)
            if (appSpeedBackAddress == null) throw Util.missingProperty("appSpeedBackAddress", "app_speed_bak_addr", reader)
            if (easyPlayerGameSwitch == null) throw Util.missingProperty("easyPlayerGameSwitch", "easyplayer_game_switch", reader)
            // After these checks, the !! on the four defaulted Strings below cannot fail, because
            // each of their bits is cleared only after a non-null value was read.
            if (kaoPuYunSwitch == null) throw Util.missingProperty("kaoPuYunSwitch", "kaopuyun_switch", reader)

            // 直接创建对象，带默认值的字段都已读到
            ServerListBean(id, name, roomIp, status, app_link_ip, busy, webrtcAddress, wsAddress, supplier, wssAddress,
                webrtcBakAddress, wsBakAddress, wssBakAddress, tecentSwitch, mobileGameSwitch, appSpeedAddress,
                appSpeedBackAddress, tencentCloudKey!!, tencentCloudGroup!!, coturn!!, customField!!,
                easyPlayerGameSwitch, kaoPuYunSwitch, kaoPuYunChannelId)
        } else {
            // 有默认值字段缺失，用带默认值标记的构造器反射构造
            val constructor = this.constructorRef ?: ServerListBean::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The constructor looked up above is the one Kotlin emits for default arguments. After
            // the 24 values it takes the mask, where a set bit makes it use that parameter's
            // default, and a marker passed as null. Unread defaulted values are passed as null and
            // replaced for that reason. The lookup happens before these checks, so input missing a
            // required key still triggers and caches the first lookup.
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (name == null) throw Util.missingProperty("name", "name", reader)
            if (status == null) throw Util.missingProperty("status", "status", reader)
            if (app_link_ip == null) throw Util.missingProperty("app_link_ip", "app_link_ip", reader)
            if (busy == null) throw Util.missingProperty("busy", "busy", reader)
            if (webrtcAddress == null) throw Util.missingProperty("webrtcAddress", "webrtc_addr", reader)
            if (wsAddress == null) throw Util.missingProperty("wsAddress", "ws_addr", reader)
            if (supplier == null) throw Util.missingProperty("supplier", "supplier", reader)
            if (wssAddress == null) throw Util.missingProperty("wssAddress", "wss_addr", reader)
            if (webrtcBakAddress == null) throw Util.missingProperty("webrtcBakAddress", "webrtc_bak_addr", reader)
            if (wsBakAddress == null) throw Util.missingProperty("wsBakAddress", "ws_bak_addr", reader)
            if (wssBakAddress == null) throw Util.missingProperty("wssBakAddress", "wss_bak_addr", reader)
            if (tecentSwitch == null) throw Util.missingProperty("tecentSwitch", "tecent_switch", reader)
            if (mobileGameSwitch == null) throw Util.missingProperty("mobileGameSwitch", "mobile_game_switch", reader)
            if (appSpeedAddress == null) throw Util.missingProperty("appSpeedAddress", "app_speed_addr", reader)
            if (appSpeedBackAddress == null) throw Util.missingProperty("appSpeedBackAddress", "app_speed_bak_addr", reader)
            if (easyPlayerGameSwitch == null) throw Util.missingProperty("easyPlayerGameSwitch", "easyplayer_game_switch", reader)
            if (kaoPuYunSwitch == null) throw Util.missingProperty("kaoPuYunSwitch", "kaopuyun_switch", reader)

            // 反射构造对象
            constructor.newInstance(id, name, roomIp, status, app_link_ip, busy, webrtcAddress, wsAddress, supplier, wssAddress,
                webrtcBakAddress, wsBakAddress, wssBakAddress, tecentSwitch, mobileGameSwitch, appSpeedAddress,
                appSpeedBackAddress, tencentCloudKey, tencentCloudGroup, coturn, customField,
                easyPlayerGameSwitch, kaoPuYunSwitch, kaoPuYunChannelId, mask0, null)
        }

        // ------------------- 4. 设置可变字段（未读到则保留对象原值） -------------------
        instance.pingValue = pingValue ?: instance.pingValue
        instance.isReconnect = isReconnect ?: instance.isReconnect
        instance.isZennoRio = isZennoRio ?: instance.isZennoRio
        instance.configId = configId ?: instance.configId

        return instance
    }

    /**
     * 对象 → 变成 JSON（toJson）
     */
    override fun toJson(writer: JsonWriter, value_: ServerListBean?) {
        // Serialising a null bean directly fails before any output is written; a nullSafe wrapper
        // writes JSON null instead of calling this method.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the same order as options, and pingValue, isReconnect, isZennoRio
        // and configId are written too. Output from here can be read back by fromJson with every
        // defaulted bit cleared.
        writer.beginObject()
        // 写入所有字段
        writer.name("id")
        // Every Int property goes through the same intAdapter, whatever name it was created with.
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("room_ip")
        // A null roomIp is written as a JSON null value. A writer that does not serialize nulls
        // drops it together with its name, and reading that back also gives a null roomIp.
        nullableListOfStringAdapter.toJson(writer, value_.roomIp)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("app_link_ip")
        stringAdapter.toJson(writer, value_.app_link_ip)
        writer.name("busy")
        intAdapter.toJson(writer, value_.busy)
        writer.name("webrtc_addr")
        stringAdapter.toJson(writer, value_.webrtcAddress)
        writer.name("ws_addr")
        stringAdapter.toJson(writer, value_.wsAddress)
        writer.name("supplier")
        stringAdapter.toJson(writer, value_.supplier)
        writer.name("wss_addr")
        stringAdapter.toJson(writer, value_.wssAddress)
        writer.name("webrtc_bak_addr")
        stringAdapter.toJson(writer, value_.webrtcBakAddress)
        writer.name("ws_bak_addr")
        stringAdapter.toJson(writer, value_.wsBakAddress)
        writer.name("wss_bak_addr")
        stringAdapter.toJson(writer, value_.wssBakAddress)
        writer.name("tecent_switch")
        intAdapter.toJson(writer, value_.tecentSwitch)
        writer.name("mobile_game_switch")
        intAdapter.toJson(writer, value_.mobileGameSwitch)
        writer.name("app_speed_addr")
        stringAdapter.toJson(writer, value_.appSpeedAddress)
        writer.name("app_speed_bak_addr")
        stringAdapter.toJson(writer, value_.appSpeedBackAddress)
        writer.name("tencent_cloud_key")
        // The four defaulted Strings are non-null on the bean, so they are written as plain
        // strings and clear their mask bits when read back.
        stringAdapter.toJson(writer, value_.tencentCloudKey)
        writer.name("tencent_cloud_group")
        stringAdapter.toJson(writer, value_.tencentCloudGroup)
        writer.name("coturn")
        stringAdapter.toJson(writer, value_.coturn)
        writer.name("custom_field")
        stringAdapter.toJson(writer, value_.customField)
        writer.name("easyplayer_game_switch")
        intAdapter.toJson(writer, value_.easyPlayerGameSwitch)
        writer.name("kaopuyun_switch")
        intAdapter.toJson(writer, value_.kaoPuYunSwitch)
        writer.name("kaopuyun_channel_id")
        // When kaoPuYunChannelId is null and the writer omits null values, this key is left out,
        // so reading the output back takes the reflective path and uses the bean's default for
        // this parameter instead of null.
        nullableStringAdapter.toJson(writer, value_.kaoPuYunChannelId)
        writer.name("pingValue")
        // pingValue, isReconnect, isZennoRio and configId follow the constructor-backed keys,
        // matching options indexes 24 to 27.
        floatAdapter.toJson(writer, value_.pingValue)
        writer.name("isReconnect")
        booleanAdapter.toJson(writer, value_.isReconnect)
        writer.name("isZennoRio")
        booleanAdapter.toJson(writer, value_.isZennoRio)
        writer.name("configId")
        intAdapter.toJson(writer, value_.configId)
        // Closes the object opened above; every property is emitted, so the output contains all 28
        // names from options.
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ServerListBean").append(')')
    }

    // 反射构造器缓存，避免每次解析都重新查找
    @Volatile
    private var constructorRef: Constructor<ServerListBean>? = null
}
