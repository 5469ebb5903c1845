/*
 * Persists whether touch feedback is on, in the default MMKV store; it stays on until turned off.
 */
package app.settings

import com.tencent.mmkv.MMKV

object TouchFeedbackSetting {
    fun isTouchFeedbackEnabled(): Boolean {
        return MMKV.defaultMMKV().decodeBool("touch_feedback", true)
    }

    fun setTouchFeedbackEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode("touch_feedback", enabled)
    }

}
