/*
 * Checks whether a key event's scan code differs from the one expected for its Android key code.
 * The scan codes sit in read-only properties and are copied into scanCodeMap when the object
 * initializes. Key codes missing from the map always count as different.
 */
package app.keymap

import android.util.SparseArray
import android.view.KeyEvent

object ButtonCodes {
    var endScanCode = 79
        private set

    var pageDownScanCode = 81
        private set

    var homeScanCode = 71
        private set

    var pageUpScanCode = 73
        private set

    var enterScanCode = 96
        private set

    var dpadUpScanCode = 72
        private set

    var dpadLeftScanCode = 75
        private set

    var dpadRightScanCode = 77
        private set

    var dpadDownScanCode = 80
        private set

    var insertScanCode = 82
        private set

    var forwardDeleteScanCode = 83
        private set

    var dpadCenterScanCode = 76
        private set

    /**
     * Declared after the scan code properties, so their values are already set when this init
     * block copies them.
     */
    private val scanCodeMap = object : SparseArray<Int>() {
        init {
            put(KeyEvent.KEYCODE_MOVE_END, endScanCode)
            put(KeyEvent.KEYCODE_DPAD_UP, dpadUpScanCode)
            put(KeyEvent.KEYCODE_DPAD_DOWN, dpadDownScanCode)
            put(KeyEvent.KEYCODE_DPAD_LEFT, dpadLeftScanCode)
            put(KeyEvent.KEYCODE_DPAD_RIGHT, dpadRightScanCode)

            put(KeyEvent.KEYCODE_PAGE_DOWN, pageDownScanCode)

            put(KeyEvent.KEYCODE_MOVE_HOME, homeScanCode)

            put(KeyEvent.KEYCODE_PAGE_UP, pageUpScanCode)

            put(KeyEvent.KEYCODE_ENTER, enterScanCode)

            put(KeyEvent.KEYCODE_INSERT, insertScanCode)
            put(KeyEvent.KEYCODE_FORWARD_DEL, forwardDeleteScanCode)

            put(KeyEvent.KEYCODE_DPAD_CENTER, dpadCenterScanCode)
        }
    }

    /**
     * Returns true unless the key code has a mapped scan code equal to [scanCode].
     * */
    fun hasDifferentScanCode(keCode: Int, scanCode: Int): Boolean {
        val kCode = scanCodeMap.get(keCode)
        // An unmapped key code yields null and so returns true. KEYCODE_MOVE_END with 79 gives
        // false, and with 80 gives true.
        return kCode == null || kCode != scanCode
    }
}
