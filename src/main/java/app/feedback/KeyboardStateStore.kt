/*
 * Keeps a per-game keyboard open flag in MMKV as one JSON object string keyed by game id; each
 * read parses the whole string, and each write reads it, updates one entry and rewrites it.
 */
package app.feedback

import com.tencent.mmkv.MMKV
import org.json.JSONObject

object KeyboardStateStore {

    private const val KEY_KEYBOARD_STATE_MAP = "keyboard_state_map"

    private val kv = MMKV.defaultMMKV()

    private fun readKeyboardStates(): Map<String, Boolean> {
        val raw = kv.decodeString(KEY_KEYBOARD_STATE_MAP, "{}")
        val json = JSONObject(raw)
        return buildMap {
            json.keys().forEach { gameId ->
                put(gameId, json.optBoolean(gameId, false))
            }
        }
    }

    fun isKeyboardOpen(gameId: String): Boolean {
        // Ids never stored read as false.
        return readKeyboardStates()[gameId] ?: false
    }

    fun setKeyboardOpen(gameId: String, isOpen: Boolean) {
        val statesMap = readKeyboardStates().toMutableMap()
        statesMap[gameId] = isOpen
        kv.encode(KEY_KEYBOARD_STATE_MAP, JSONObject(statesMap as Map<*, *>).toString())
    }
}
