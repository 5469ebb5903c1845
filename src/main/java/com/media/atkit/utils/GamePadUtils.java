/*
 * Classifies Android key events and input devices as gamepad or non-gamepad, and packs a
 * controller's button and axis state into a pooled HMInputOpData. The key helpers read only the
 * event's source bits and key code, while isGamePadEvent looks the device up by id.
 * sendGamePadData takes one container from an HMInputOpDataPool and seven entries from an
 * HMOneInputOPDataPool, fills them and returns the container without transmitting it, so ownership
 * and any later release pass to the caller.
 */
package com.media.atkit.utils;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.privilio.keyboard.sa.constants.HMInputOpData;

public class GamePadUtils {

    /**
     * 判断是否为非手柄来源的回退、确认、空格、删除键
     */
    public static boolean isFallbackKey(KeyEvent event) {
        // Returns false only when the source carries every bit of SOURCE_GAMEPAD; this tests
        // the full mask, not overlap.
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD){
            return false;
        }
        // Back, D-pad center, space and delete return true here; every other key code returns
        // false, even from non-gamepad sources.
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK: //回退
            case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                    case KeyEvent.KEYCODE_DEL:
                        return true;
            default:
                return false;
        }
    }

    /**
     * 回退、确认、空格、删除键
     * @param event
     * @return
     */
    public static  boolean isSyntheticKey(KeyEvent event){
        // Same four keys as isFallbackKey but with no source check, so a BACK coming from a
        // gamepad also counts.
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK: //回退
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_DEL:
                return true;
            default:
                return false;
        }
    }

    /**
     * 按键
     * @param event
     * @return
     */
    public static  boolean isGamepadButton(KeyEvent event){
        // Unlike isFallbackKey, this rejects only when no bit of SOURCE_GAMEPAD is set; any
        // overlapping bit lets the key code decide.
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) == 0) {
            return false;
        }
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_BUTTON_A:     // A
            case KeyEvent.KEYCODE_BUTTON_B:     // B
            case KeyEvent.KEYCODE_BUTTON_X:     // X
            case KeyEvent.KEYCODE_BUTTON_Y:     // Y
            case KeyEvent.KEYCODE_BUTTON_L1:     // LB
            case KeyEvent.KEYCODE_BUTTON_L2:     // LT
            case KeyEvent.KEYCODE_BUTTON_R1:     // RB
            case KeyEvent.KEYCODE_BUTTON_R2:     // RT
            case KeyEvent.KEYCODE_BUTTON_THUMBL:  //LS
            case KeyEvent.KEYCODE_BUTTON_THUMBR:  //RS
            case KeyEvent.KEYCODE_BUTTON_START:  //start
            case KeyEvent.KEYCODE_BUTTON_SELECT:  //select
                return true;
            default:
                return false;
        }
    }
    /**
     * 判断事件是否来自游戏手柄
     */
    public static boolean isGamePadEvent(int deviceId) {
        // getDevice returns null for an id with no current device, for example after the
        // controller disconnects, which this maps to false.
        InputDevice dev = InputDevice.getDevice(deviceId);
        if (dev == null)
            return false;
        int s = dev.getSources();
        // 游戏手柄: InputDevice.SOURCE_GAMEPAD 或 InputDevice.SOURCE_JOYSTICK
        return (s & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (s & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /**
     * Builds one packet of seven ops in fixed order: buttons value, left trigger, right trigger,
     * left stick X, left stick Y, right stick X, right stick Y. Nothing is scaled or clamped here,
     * so values arrive at whatever scale the caller uses.
     */
    public static HMInputOpData sendGamePadData(
            HMInputOpDataPool inputOpDataPool,
            HMOneInputOPDataPool oneInputOPDataPool,
            int buttons, float l2, float r2,
            float lx, float ly, float rx, float ry
    ) {
        HMInputOpData inputopData = inputOpDataPool.get();
        HMInputOpData.HMOneInputOPData inputAction;
        /*1.2、发送按键数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons;
        inputAction.value = buttons;
        inputopData.opListArray.add(inputAction);
        /*2.2、发送左扳机数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger;
        // The (int) cast truncates toward zero and drops fractions: 255.9f becomes 255 and -0.6f
        // becomes 0, so sub-unit axis values are lost unless the caller scales them first.
        inputAction.value = (int) l2;
        inputopData.opListArray.add(inputAction);
        /*2.2、发送右扳机数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger;
        inputAction.value = (int) r2;
        inputopData.opListArray.add(inputAction);
        /*3.1、发送左摇杆x数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLx;
        inputAction.value = (int) lx;
        inputopData.opListArray.add(inputAction);
        /*3.2、发送左摇杆y数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLy;
        inputAction.value = (int) ly;
        inputopData.opListArray.add(inputAction);
        /*1.2、发送右摇杆x数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRx;
        inputAction.value = (int) rx;
        inputopData.opListArray.add(inputAction);
        /*2.2、发送右摇杆y数据*/
        inputAction = oneInputOPDataPool.get();
        inputAction.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRy;
        inputAction.value = (int) ry;
        inputopData.opListArray.add(inputAction);
        return inputopData;
    }
}
