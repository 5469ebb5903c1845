package app.keymap

import android.util.SparseArray
import android.view.KeyEvent

/**
 * Translates Android KeyEvent codes to target key codes; get() returns null for any code not
 * listed.
 */
object KeyCodeMap {

    val keyCodeMap: SparseArray<Int> = object : SparseArray<Int>() {
        init {
            // Key codes 7 to 16 map in order to 48 to 57, the ASCII codes of '0' to '9'.
            put(7, 48) // 数字键0

            put(8, 49) // 数字键1

            put(9, 50) // 数字键2

            put(10, 51) // 数字键3

            put(11, 52) // 数字键4

            put(12, 53) // 数字键5

            put(13, 54) // 数字键6

            put(14, 55) // 数字键7

            put(15, 56) // 数字键8

            put(16, 57) // 数字键9

            put(19, 38) // 上

            put(20, 40) // 下

            put(21, 37) // 左

            put(22, 39) // 右

            // Key codes 131 to 142 map in order to 112 to 123.
            put(131, 112) // 功能键F1

            put(132, 113) // 功能键F2

            put(133, 114) // 功能键F3

            put(134, 115) // 功能键F4

            put(135, 116) // 功能键F5

            put(136, 117) // 功能键F6

            put(137, 118) // 功能键F7

            put(138, 119) // 功能键F8

            put(139, 120) // 功能键F9

            put(140, 121) // 功能键F10

            put(141, 122) // 功能键F11

            put(142, 123) // 功能键F12

            // Letter keys map to 65 to 90, the ASCII codes of uppercase 'A' to 'Z'.
            put(KeyEvent.KEYCODE_A, 65) // 字母键A

            put(KeyEvent.KEYCODE_B, 66) // 字母键B

            put(KeyEvent.KEYCODE_C, 67) // 字母键C

            put(KeyEvent.KEYCODE_D, 68) // 字母键D

            put(KeyEvent.KEYCODE_E, 69) // 字母键E

            put(KeyEvent.KEYCODE_F, 70) // 字母键F

            put(KeyEvent.KEYCODE_G, 71) // 字母键G

            put(KeyEvent.KEYCODE_H, 72) // 字母键H

            put(KeyEvent.KEYCODE_I, 73) // 字母键I

            put(KeyEvent.KEYCODE_J, 74) // 字母键J

            put(KeyEvent.KEYCODE_K, 75) // 字母键K

            put(KeyEvent.KEYCODE_L, 76) // 字母键L

            put(KeyEvent.KEYCODE_M, 77) // 字母键M

            put(KeyEvent.KEYCODE_N, 78) // 字母键N

            put(KeyEvent.KEYCODE_O, 79) // 字母键O

            put(KeyEvent.KEYCODE_P, 80) // 字母键P

            put(KeyEvent.KEYCODE_Q, 81) // 字母键Q

            put(KeyEvent.KEYCODE_R, 82) // 字母键R

            put(KeyEvent.KEYCODE_S, 83) // 字母键S

            put(KeyEvent.KEYCODE_T, 84) // 字母键T

            put(KeyEvent.KEYCODE_U, 85) // 字母键U

            put(KeyEvent.KEYCODE_V, 86) // 字母键V

            put(KeyEvent.KEYCODE_W, 87) // 字母键W

            put(KeyEvent.KEYCODE_X, 88) // 字母键X

            put(KeyEvent.KEYCODE_Y, 89) // 字母键Y

            put(KeyEvent.KEYCODE_Z, 90) // 字母键Z

            put(111, 27) // ESC键

            put(61, 9) // Tab键

            put(59, 16) // shift键

            put(60, 19) // Shift_R键

            put(115, 20) // Caps键

            put(113, 17) // Ctrl键

            put(114, 18) // Ctrl_R键

            put(57, 93) // Alt_L键

            put(58, 94) // Alt_R键

            put(55, 188) // Comma键

            put(56, 190) // Period键

            // Key codes 66 and 160 both map to 13, so the target code cannot tell the two Enter
            // keys apart.
            put(66, 13) // return键

            put(160, 13) // Enter小键盘

            put(67, 8) // Backspace键

            put(68, 192) // Grave键

            put(69, 189) // Minus键

            put(70, 187) // Equal键

            put(71, 219) // Bracketleft键

            put(72, 221) // Bracketright键

            put(73, 220) // Backslash键

            put(74, 186) // Semicolon键

            put(75, 222) // Apostrophe键

            put(76, 191) // Slash键

            put(124, 45) // Insert键

            put(122, 36) // Home键

            put(123, 35) // End键

            put(92, 33) // Prior键

            put(93, 34) // Next键

            put(112, 46) // Delete键

            put(116, 145) // Scroll_lock键

            put(121, KeyEvent.KEYCODE_DPAD_UP) // PAUSE键

            put(143, 12) // num_lock

            // Key codes 144 to 153 map in order to 96 to 105.
            put(144, 96) // 数字小键盘0

            put(145, 97) // 数字小键盘1

            put(146, 98) // 数字小键盘2

            put(147, 99) // 数字小键盘3

            put(148, 100) // 数字小键盘4

            put(149, 101) // 数字小键盘5

            put(150, 102) // 数字小键盘6

            put(151, 103) // 数字小键盘7

            put(152, 104) // 数字小键盘8

            put(153, 105) // 数字小键盘9

            put(158, 110) // 小键盘.键

            // SparseArray.put replaces by key, so this second entry for 66 leaves the value at 13.
            put(66, 13) // Enter键

            put(157, 107) // 小键盘+键

            put(156, 109) // 小键盘-键

            put(154, 111) // 小键盘/键

            put(155, 106) // 小键盘*键

            put(62, 32) // 空格键
        }
    }
}
