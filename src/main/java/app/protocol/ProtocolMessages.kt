/*
 * Builds the JSON text commands of the protocol, each a serialized object with a "cmd" name and,
 * where needed, a "body" object and a numeric "cmd_id" that defaults to 9999. The two handshakes
 * nest device details as a JSON string in dev_info_json rather than as an object. No function
 * keeps state, so any of them can be called at any time.
 */
package app.protocol

import org.json.JSONException
import org.json.JSONObject

/**
 * JSON 消息构造
 */
object ProtocolMessages {

    @Throws(JSONException::class)
    fun login(token: String, userId: String): String =
        JSONObject().apply {
            put("cmd", "login")
            put("body", JSONObject().apply {
                put("token", token)
                put("user_id", userId)
            })
        }.toString()

    @Throws(JSONException::class)
    fun getThirdPartyToken(): String =
        JSONObject().apply {
            put("cmd", "get_third_party_token")
        }.toString()

    @Throws(JSONException::class)
    fun createSession(): String =
        JSONObject().apply {
            put("cmd", "create_session")
        }.toString()

    @Throws(JSONException::class)
    fun handshakeDevice(
        isClodPc: Boolean,
        gameId: Int,
        modelName: String,
        sn: String,
        cpuName: String,
    ): String =
        JSONObject().apply {
            put("cmd", "handshake")
            put("body", JSONObject().apply {
                put("dev", "android")
                put("type", 1)
                // is_cloud_game is the negation of isClodPc, and game_id is written only in that
                // case; e.g. isClodPc=false with gameId=7 gives is_cloud_game true and game_id 7,
                // while isClodPc=true leaves game_id out.
                put("is_cloud_game", !isClodPc)
                if (!isClodPc) put("game_id", gameId)
                // The nested object is turned into a string first, so the receiver gets escaped
                // JSON text inside the body.
                put("dev_info_json", JSONObject().apply {
                    put("model_name", modelName)
                    put("sn", sn)
                    put("cpu", cpuName)
                }.toString())
            })
        }.toString()

    /**
     * This handshake carries the token, user id and business code with a cmd_id, while the device
     * handshake carries none of these; platform defaults to android.
     */
    @Throws(JSONException::class)
    fun handshakeSession(
        token: String,
        userId: String,
        platform: String = "android",
        business: Int,
        cmdId: Int = 9999,
        modelName: String,
        sn: String,
        cpuName: String,
    ): String =
        JSONObject().apply {
            put("cmd", "handshake")
            put("cmd_id", cmdId)
            put("body", JSONObject().apply {
                put("token", token)
                put("user_id", userId)
                put("platform", platform)
                put("business", business)
                put("dev_info_json", JSONObject().apply {
                    put("model_name", modelName)
                    put("sn", sn)
                    put("cpu", cpuName)
                }.toString())
            })
        }.toString()

    @Throws(JSONException::class)
    fun checkDcList(
        cmdId: Int = 9999,
        gameId: Int = 0,
    ): String =
        JSONObject().apply {
            put("cmd", "check_dc_list")
            put("cmd_id", cmdId)
            put("body", JSONObject().apply {
                // With no arguments the body still holds game_id 0.
                put("game_id", gameId)
            })
        }.toString()

    fun heartbeat(cmdId: Int = 9999): String =
        JSONObject().apply {
            put("cmd", "heartbeat")
            put("cmd_id", cmdId)
        }.toString()

    fun logout(): String =
        JSONObject().apply { put("cmd", "logout") }.toString()

    fun hangup(hangupTime: Long): String =
        JSONObject().apply {
            put("cmd", "hangup")
            // The value is sent unchanged under hangup_second, with no unit conversion.
            put("body", JSONObject().apply { put("hangup_second", hangupTime) })
        }.toString()

    @Throws(JSONException::class)
    fun goodbye(cmdId: Int = 9999): String =
        JSONObject().apply {
            put("cmd", "goodbye")
            put("cmd_id", cmdId)
        }.toString()

    @Throws(JSONException::class)
    fun mouseAbsEvent(
        isLeftKeyDown: Boolean,
        isRightKeyDown: Boolean,
        isMiddleKeyDown: Boolean,
        posX: Int,
        posY: Int,
        is_x_relative: Boolean = false,
        is_y_relative: Boolean = false,
    ): String =
        JSONObject().apply {
            // Both relative flags default to false but are always written, so the body has the
            // same seven fields on every call.
            put("cmd", "mouse_abs_event_2")
            put("body", JSONObject().apply {
                put("is_left_keydown", isLeftKeyDown)
                put("is_right_keydown", isRightKeyDown)
                put("is_middle_keydown", isMiddleKeyDown)
                put("pos_x", posX)
                put("pos_y", posY)
                put("is_x_relative", is_x_relative)
                put("is_y_relative", is_y_relative)
            })
        }.toString()

    @Throws(JSONException::class)
    fun changeBitrate(level: Int): String =
        JSONObject().apply {
            put("cmd", "change_bitrate")
            // The level is sent without any range check.
            put("body", JSONObject().apply { put("level", level) })
        }.toString()

    @Throws(JSONException::class)
    fun sendKeyEvent(keyboardEventJsonObject: JSONObject): String =
        JSONObject().apply {
            put("cmd", "key_event")
            // The caller's object is embedded unchanged as the body, so its fields alone define
            // the key event payload.
            put("body", keyboardEventJsonObject)
        }.toString()
}
