/*
 * Stores the mouse sensitivity gear as an integer in the default MMKV store under
 * mouse_sensitivity_new; it is 10 until set.
 */
package app.settings

import com.tencent.mmkv.MMKV

object MouseSensitivitySetting {
    private val sensitivityScales = listOf(0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f)

    fun getMouseSensitivityGear(): Int {
        return MMKV.defaultMMKV().decodeInt("mouse_sensitivity_new", 10)
    }

    fun setMouseSensitivityGear(gear: Int) {
        MMKV.defaultMMKV().encode("mouse_sensitivity_new", gear)
    }

}
