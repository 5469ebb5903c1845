/*
 * Classifies Android input events and translates Android key codes into HMInputOpData operation
 * values. Key translation relies on one static table that is filled once while the class loads;
 * getRealInputOp is only a lookup into it. isJoyStick tests the event's source bits and also
 * requires the device to report motion ranges for axes 0 and 1. isMouseLeftKeyEvent first runs the
 * private source test in isMouseEvent, then checks which button the event changed. Every member is
 * static, and the only shared state is the table, which nothing here changes after class
 * initialization.
 */
package com.media.atkit.utils;

import android.os.Build;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.MotionEvent;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入设备的管理类
 */
public class HmInputDeviceManager {
    // 模拟虚拟手柄的操作码
    public static final int JOY_KEY_UP = 0x00000001;
    /**
     * Each flag is a distinct single bit, so several gamepad keys can be combined into one int
     * mask with | and tested with &, e.g. UP | A = 0x00001001.
     */
    public static final int JOY_KEY_DOWN = 0x00000002;
    public static final int JOY_KEY_LEFT = 0x00000004;
    public static final int JOY_KEY_RIGHT = 0x00000008;
    public static final int JOY_KEY_START = 0x00000010;
    public static final int JOY_KEY_SELECT = 0x00000020;
    public static final int JOY_KEY_LS = 0x00000040;
    public static final int JOY_KEY_RS = 0x00000080;
    public static final int JOY_KEY_L1 = 0x00000100;
    public static final int JOY_KEY_R1 = 0x00000200;
    /**
     * The face buttons start at 0x1000, so bits 0x400 and 0x800 between R1 and A are not assigned
     * to any key in this set.
     */
    public static final int JOY_KEY_A = 0x00001000;
    public static final int JOY_KEY_B = 0x00002000;
    public static final int JOY_KEY_X = 0x00004000;
    public static final int JOY_KEY_Y = 0x00008000;

    // 将输入的按键转为对应的op下发到服务端的映射关系
    private static final Map<Integer, HMInputOpData.HMOneInputOPData_InputOP> keyCodeToInputOp = new HashMap<>();
    static {
        // Keys are Android KeyEvent key codes and values are the op enum constants; a code put
        // twice would keep only the later entry, because HashMap.put replaces the value.
        keyCodeToInputOp.put(111, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEscape);   // Esc
        keyCodeToInputOp.put(131, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF1);          // F1
        keyCodeToInputOp.put(132, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF2);          // F2
        keyCodeToInputOp.put(133, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF3);          // F3
        keyCodeToInputOp.put(134, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF4);          // F4
        keyCodeToInputOp.put(135, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF5);          // F5
        keyCodeToInputOp.put(136, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF6);          // F6
        keyCodeToInputOp.put(137, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF7);          // F7
        keyCodeToInputOp.put(138, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF8);          // F8
        keyCodeToInputOp.put(139, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF9);          // F9
        keyCodeToInputOp.put(140, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF10);          // F10
        keyCodeToInputOp.put(141, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF11);          // F11
        keyCodeToInputOp.put(142, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF12);          // F12

        // Row order follows a physical keyboard, not numeric key code order, so a new key can be
        // added anywhere in the block without affecting lookups.
        keyCodeToInputOp.put(68, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem3);    // `~
        keyCodeToInputOp.put(8, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey1);                // 1!
        keyCodeToInputOp.put(9, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey2);                // 2@
        keyCodeToInputOp.put(10, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey3);                // 3#
        keyCodeToInputOp.put(11, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey4);                // 4$
        keyCodeToInputOp.put(12, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey5);                // 5%
        keyCodeToInputOp.put(13, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey6);                // 6^
        keyCodeToInputOp.put(14, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey7);                // 7&
        keyCodeToInputOp.put(15, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey8);                // 8*
        keyCodeToInputOp.put(16, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey9);                // 9(
        keyCodeToInputOp.put(7, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey0);                 // 0)
        keyCodeToInputOp.put(69, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOEM_MINUS);     // -_
        keyCodeToInputOp.put(70, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOEM_PLUS);      // =+
        keyCodeToInputOp.put(67, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkBack);     // Backspace
        keyCodeToInputOp.put(112, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDelete);     // Del

        // Letter ops are keyed by letter alone, with no case or Shift state, so Shift must reach
        // the server as its own op for a capital letter to result.
        keyCodeToInputOp.put(61, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkTab);              // Tab
        keyCodeToInputOp.put(45, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyQ);               // Q
        keyCodeToInputOp.put(51, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyW);               // W
        keyCodeToInputOp.put(33, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyE);               // E
        keyCodeToInputOp.put(46, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyR);               // R
        keyCodeToInputOp.put(48, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyT);               // T
        keyCodeToInputOp.put(53, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyY);               // Y
        keyCodeToInputOp.put(49, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyU);               // U
        keyCodeToInputOp.put(37, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyI);               // I
        keyCodeToInputOp.put(43, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyO);               // O
        keyCodeToInputOp.put(44, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyP);               // P
        keyCodeToInputOp.put(71, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem4);          // [{
        keyCodeToInputOp.put(72, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem6);         // ]}
        keyCodeToInputOp.put(73, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem5);         // |\

        // Caps Lock is mapped as an ordinary key, and the lock state itself is not tracked by this
        // class.
        keyCodeToInputOp.put(115, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkCapital);         // Caps Lock
        keyCodeToInputOp.put(29, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyA);               // A
        keyCodeToInputOp.put(47, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyS);               // S
        keyCodeToInputOp.put(32, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyD);               // D
        keyCodeToInputOp.put(34, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyF);               // F
        keyCodeToInputOp.put(35, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyG);               // G
        keyCodeToInputOp.put(36, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyH);               // H
        keyCodeToInputOp.put(38, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyJ);               // J
        keyCodeToInputOp.put(39, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyK);               // K
        keyCodeToInputOp.put(40, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyL);               // L
        keyCodeToInputOp.put(74, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem1);            // ;:
        keyCodeToInputOp.put(75, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem7);            //'"
        keyCodeToInputOp.put(66, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkReturn);            // Enter

        // Left and right Shift map to different ops (59 here, 60 below), so the server can tell
        // the two sides apart; the same holds for the two Control keys.
        keyCodeToInputOp.put(59, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkShift);            // Shift -> 实际上是Left Shift
        keyCodeToInputOp.put(54, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyZ);               // Z
        keyCodeToInputOp.put(52, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyX);               // X
        keyCodeToInputOp.put(31, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyC);               // C
        keyCodeToInputOp.put(50, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyV);               // V
        keyCodeToInputOp.put(30, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyB);               // B
        keyCodeToInputOp.put(42, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyN);               // N
        keyCodeToInputOp.put(41, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyM);               // M
        keyCodeToInputOp.put(55, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemComma);          // , <
        keyCodeToInputOp.put(56, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemPeriod);          // . >
        keyCodeToInputOp.put(76, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem2);            // /?
        keyCodeToInputOp.put(60, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRshift);            // R-shift

        keyCodeToInputOp.put(113, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLcontrol);            // L-control
        keyCodeToInputOp.put(114, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRcontrol);            // R-control
        keyCodeToInputOp.put(57, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLwin);            // L-win（Android是Alt）
        keyCodeToInputOp.put(62, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkSpace);                // space

        // 方向键
        keyCodeToInputOp.put(19, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkUp);               // UP
        // Arrow key codes 19 to 22 are the Android D-pad codes, so a D-pad on any device that
        // reports these key codes is sent as arrow keys too.
        keyCodeToInputOp.put(20, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDown);             // DOWN
        keyCodeToInputOp.put(21, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLeft);              // Left
        keyCodeToInputOp.put(22, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRight);             // Right

        // 小键盘数字键
        keyCodeToInputOp.put(145, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad1);            // 1
        // Numpad codes 144 to 158 have their own ops, separate from the top-row digits 7 to 16, so
        // the server receives numpad keys as distinct keys.
        keyCodeToInputOp.put(146, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad2);            // 2
        keyCodeToInputOp.put(147, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad3);            // 3
        keyCodeToInputOp.put(148, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad4);            // 4
        keyCodeToInputOp.put(149, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad5);            // 5
        keyCodeToInputOp.put(150, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad6);            // 6
        keyCodeToInputOp.put(151, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad7);            // 7
        keyCodeToInputOp.put(152, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad8);            // 8
        keyCodeToInputOp.put(153, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad9);            // 9
        keyCodeToInputOp.put(144, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad0);            // 0
        keyCodeToInputOp.put(154, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDIVIDE);            // /
        keyCodeToInputOp.put(155, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkMultiply);             // *
        keyCodeToInputOp.put(156, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkSubtract);            // -
        keyCodeToInputOp.put(157, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkAdd);             // +
        keyCodeToInputOp.put(158, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDecimal);             // .

        // Keys absent from this table, such as Print Screen or the right Alt, have no entry, and
        // getRealInputOp returns null for them.
        keyCodeToInputOp.put(92, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkPrior);           // Page Up
        keyCodeToInputOp.put(93, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNext);           // Page Down
        keyCodeToInputOp.put(122, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkHome);           // Home
        keyCodeToInputOp.put(123, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEnd);            // End
        keyCodeToInputOp.put(124, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkInsert);         // Insert
        keyCodeToInputOp.put(116, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkScrLk);           // Scroll Lock
        keyCodeToInputOp.put(121, HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkPause);           // Pause/Break
    }


    /**
     * 是否手柄事件
     *
     * @param event 事件对象
     * @return 判断结果
     */
    public static boolean isJoyStick(InputEvent event) {
        // A null event is reported as not a joystick rather than throwing.
        if (event == null) {
            return false;
        }
        int source = event.getSource();
        // SOURCE_JOYSTICK and SOURCE_GAMEPAD also include a source class bit, so the whole
        // constant must match under the mask; a nonzero test would let other sources in the same
        // class through.
        boolean isSourceJoyStick = (source & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK ||
                (source & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD;
        // getDevice returns null when the device id is no longer known, for example after a
        // controller is disconnected, and that case yields false.
        InputDevice device = event.getDevice();
        // Axes 0 and 1 are MotionEvent.AXIS_X and AXIS_Y, and getMotionRange returns null for an
        // axis the device does not report, so a pad with buttons only fails this test.
        boolean isHasTwoAxies = device != null && device.getMotionRange(0) != null && device.getMotionRange(1) != null;
        // Both checks must pass: a gamepad-sourced event from a device that reports X and Y gives
        // true, while the same source with a null device gives false.
        return isSourceJoyStick && isHasTwoAxies;
    }

    /**
     * 根据安卓按键码匹配对应的远程操作op码
     *
     * @param keyCode 安卓的按键码
     * @return 远程操作op码
     */
    public static HMInputOpData.HMOneInputOPData_InputOP getRealInputOp(int keyCode) {
        // HashMap.get returns null for any unmapped code, such as 0, so callers must handle null
        // before using the result.
        return keyCodeToInputOp.get(keyCode);
    }

    /**
     * 判断鼠标事件是否为左键事件
     *
     * @param event 事件对象
     * @return 判断结果
     */
    public static boolean isMouseLeftKeyEvent(MotionEvent event) {
        // The source check runs first, so touch and keyboard events are rejected here, and on API
        // levels below O every event is rejected.
        if (!isMouseEvent(event)) {
            return false;
        }
        // getActionButton only reports a button for a press or release action and gives 0 for
        // moves, so a drag with the left button held does not match. Stylus events that pass
        // isMouseEvent can match here too if their changed button is primary.
        return event.getActionButton() == MotionEvent.BUTTON_PRIMARY;
    }

    /**
     * 判断该事件是否为鼠标或手写笔事件
     *
     * @param event 事件对象
     * @return 判断结果
     */
    private static boolean isMouseEvent(InputEvent event) {
        // As in isJoyStick, a null event counts as not a mouse event.
        if (event == null) {
            return false;
        }
        // The source test only runs on API level O (26) and above, which also means
        // getActionButton in isMouseLeftKeyEvent is only reached on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int source = event.getSource();
            // The whole SOURCE_MOUSE or SOURCE_STYLUS constant must be present under the mask, so
            // a touchscreen event, which shares only the pointer class bit, does not count as a
            // mouse event.
            return (source & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE ||
                    (source & InputDevice.SOURCE_STYLUS) == InputDevice.SOURCE_STYLUS;
        }
        // On devices below API level O no event is treated as a mouse or stylus event, so
        // isMouseLeftKeyEvent always returns false there.
        return false;
    }
}
