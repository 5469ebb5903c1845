/*
 * Reads and writes whether the in-game keyboard icon is shown, kept in the default MMKV store and
 * off until set.
 */
package app.settings

import com.tencent.mmkv.MMKV

object KeyboardIconSetting {
    fun isKeyboardIconShown(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeBool("show_keyboard_icon_in_game", false)
    }

    fun setKeyboardIconShown(shown: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("show_keyboard_icon_in_game", shown)
    }

}
