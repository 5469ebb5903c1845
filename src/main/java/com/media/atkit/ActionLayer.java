/*
 * Turns touch input into mouse events and game controller input into gamepad state, forwarding
 * both through the SdkObject given to setSdkObject, and drives controller or phone vibration.
 * Touches follow one path: ACTION_DOWN records the start point, each ACTION_MOVE sends an absolute
 * position or a scaled relative delta depending on the mouse mode, and ACTION_UP sends a left
 * click only if the finger ended where it started. A long press on an unmoved finger sends a right
 * click instead. Key and motion events update a per-device GamePadData entry, and the whole entry
 * is sent after every change. Input-device add and remove callbacks are registered on attach and
 * unregistered on detach, and they create and reset those entries.
 */
package com.media.atkit;

import android.content.Context;
import android.graphics.Point;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.media.atkit.listeners.ActionLayerListener;
import com.media.sdk.CursorData;
import com.media.sdk.Define;
import com.media.sdk.KeyboardData;
import com.media.sdk.MediaSdk;
import com.media.sdk.MouseData;
import com.media.sdk.SdkObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The system delivers input-device callbacks to this view, while the host supplies the SDK object
 * and sets the mouse mode, ratio and keyboard state through the listener methods.
 */
public class ActionLayer extends View implements InputManager.InputDeviceListener, ActionLayerListener {

    /**
     * Receives all mouse and gamepad output. While it is null, touches go straight to the base
     * View and long press does nothing. Gamepad entries are still updated but not sent.
     */
    protected SdkObject m_sdk_obj;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    protected InputManager m_input_manager;

    /**
     * Only the int overloads of the setter and getter touch this; the boolean setFullKeyboardState
     * overload leaves it unchanged.
     */
    protected int m_full_keyboard_state;
    /**
     * JSON text from the last setVirtualKeys call.
     */
    protected String m_virtual_keys;

    protected int m_mouse_mode = 2; // 鼠标模式，2 为绝对坐标，其他为相对移动
    protected int m_mouse_move_ratio = 1; // 鼠标模式为相对时，缩放比例

    /**
     * Set by the long-press handler and cleared on each ACTION_DOWN and ACTION_CANCEL. While it is
     * set, ACTION_UP returns early and sends no left click.
     */
    protected boolean m_long_click = false;
    // 手指按在屏幕上的位置
    protected Point m_action_dwon_point = new Point();
    /**
     * Updated on ACTION_DOWN and on every ACTION_MOVE. The long-press handler compares it with the
     * down point to tell a still press from a drag.
     */
    protected Point m_action_move_point = new Point();
    /**
     * Previous move position used in relative mode. (0,0) means unset, so the first move after a
     * reset yields a zero delta; a touch exactly at (0,0) looks unset too.
     */
    protected Point m_action_last_move_point = new Point();
    // 鼠标相关数据
    protected MouseData m_mouse_data = new MouseData();

    /**
     * Full state of one controller, sent as one unit after each change.
     */
    public static class GamePadData {
        /**
         * Bit mask made by ORing Define.GamePadKey values for the buttons currently held.
         */
        int buttons;
        /**
         * Holds 0..255 after mapAxis.
         */
        int leftTrigger;
        int rightTrigger;
        int leftStick; // 高16位表示y轴，低16位表示x轴
        /**
         * Packed the same way as leftStick, from the Z and RZ axes.
         */
        int rightStick;
    }
    /**
     * Keyed by InputDevice id. Entries are created lazily by getGamePadData and removed in
     * onInputDeviceRemoved.
     */
    protected Map<Integer, GamePadData> m_game_pad_data = new HashMap<>();
    public ActionLayer(Context context) {
        super(context);
    }

    public ActionLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // m_input_manager is used without a null check, so this depends on registerListeners
        // having run in onAttachedToWindow.
        m_input_manager.unregisterInputDeviceListener(this);
        m_input_manager = null;
    }

    private void registerListeners() {
        m_input_manager = (InputManager) getContext().getSystemService(Context.INPUT_SERVICE);
        // With a null handler, callbacks run on the calling thread's looper.
        m_input_manager.registerInputDeviceListener(this, null);
        setOnLongClickListener(this::onLongClickAction);
    }



    /**
     * Sends a right-button press and release at zero coordinates when the finger has not moved
     * since ACTION_DOWN. m_long_click is set before the drag check, so even a long-pressed drag
     * suppresses the tap on ACTION_UP. Returning false for a drag leaves the long press
     * unconsumed.
     */
    private boolean onLongClickAction(View view) {
        if (m_sdk_obj == null) return true;
        m_long_click = true;
        // 不处理滑屏情况
        if (!m_action_dwon_point.equals(m_action_move_point)) return false;
        // 按下并抬起右键
        m_mouse_data.uid = 0;
        // Uses the same event 4 then event 3 pair as the left click in onTouchEvent, but with
        // button state 2 instead of 1.
        m_mouse_data.event = 4;
        m_mouse_data.x = m_mouse_data.y = 0;
        m_mouse_data.buttonState = 2;
        m_mouse_data.keyboardState = 0;
        m_sdk_obj.sendMouseData(4, 2, 0, 0, 0, 0);
        m_mouse_data.event = 3;
        m_sdk_obj.sendMouseData(3, 2, 0, 0, 0, 0);
        return true;
    }

    /**
     * SOURCE_GAMEPAD and SOURCE_JOYSTICK include a source-class bit shared with other sources.
     * Each mask is therefore compared for equality, not just for any overlapping bit.
     */
    private boolean isGameController(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null) return false;
        int sources = device.getSources();
        return ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
                ||
                ((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK);
    }
    /**
     * Any key code not listed returns -1. The key handlers treat -1 as not a gamepad key.
     */
    private int keyCodeToGamePadKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return Define.GamePadKey.EVK_DPAD_UP.value();
            case KeyEvent.KEYCODE_DPAD_DOWN: return Define.GamePadKey.EVK_DPAD_DOWN.value();
            case KeyEvent.KEYCODE_DPAD_LEFT: return Define.GamePadKey.EVK_DPAD_LEFT.value();
            case KeyEvent.KEYCODE_DPAD_RIGHT: return Define.GamePadKey.EVK_DPAD_RIGHT.value();
            case KeyEvent.KEYCODE_BUTTON_START: return Define.GamePadKey.EVK_DPAD_START.value();
            case KeyEvent.KEYCODE_BUTTON_SELECT: return Define.GamePadKey.EVK_DPAD_BACK.value();
            case KeyEvent.KEYCODE_BUTTON_THUMBL: return Define.GamePadKey.EVK_DPAD_LEFT_THUMB.value();
            case KeyEvent.KEYCODE_BUTTON_THUMBR: return Define.GamePadKey.EVK_DPAD_RIGHT_THUMB.value();
            case KeyEvent.KEYCODE_BUTTON_L1: return Define.GamePadKey.EVK_DPAD_LEFT_SHOULDER.value();
            case KeyEvent.KEYCODE_BUTTON_R1: return Define.GamePadKey.EVK_DPAD_RIGHT_SHOULDER.value();
            case KeyEvent.KEYCODE_BUTTON_A: return Define.GamePadKey.EVK_DPAD_A.value();
            case KeyEvent.KEYCODE_BUTTON_B: return Define.GamePadKey.EVK_DPAD_B.value();
            case KeyEvent.KEYCODE_BUTTON_X: return Define.GamePadKey.EVK_DPAD_X.value();
            case KeyEvent.KEYCODE_BUTTON_Y: return Define.GamePadKey.EVK_DPAD_Y.value();
        }
        return -1;
    }

    /**
     * Never returns null. The first lookup for an id stores and returns a zeroed entry.
     */
    private GamePadData getGamePadData(int keycode) {
        if (!m_game_pad_data.containsKey(keycode)) {
            GamePadData data = new GamePadData();
            m_game_pad_data.put(keycode, data);
            return data;
        }
        return m_game_pad_data.get(keycode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        MediaSdk.log(0, "onKeyUp, keyCode=" + keyCode + ", deviceId=" + event.getDeviceId());
        int key = keyCodeToGamePadKey(keyCode);
        // Unmapped keys, including ordinary keyboard keys, are consumed here and are not
        // forwarded.
        if (key < 0) return true;
        GamePadData data = getGamePadData(event.getDeviceId());
        // 每次更新完数据后发送一次
        data.buttons = data.buttons & ~key;
        sendGamePadState(event.getDeviceId());
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MediaSdk.log(0, "onKeyDown, keyCode=" + keyCode + ", deviceId=" + event.getDeviceId());
        int key = keyCodeToGamePadKey(keyCode);
        if (key < 0) return true;
        GamePadData data = getGamePadData(event.getDeviceId());
        data.buttons = data.buttons | key;
        sendGamePadState(event.getDeviceId());
        // Each recognized press also vibrates at strength 100, on the controller or on the phone
        // when the event has no device.
        vibrateDevice(event.getDevice(), 100, 100);
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Non-controller events and non-move actions keep the base View's default handling.
        if (!isGameController(event.getDeviceId())) return super.onGenericMotionEvent(event);
        if (event.getAction() != MotionEvent.ACTION_MOVE) return super.onGenericMotionEvent(event);
        // 多手柄情况也要按照设备id处理
        GamePadData data = getGamePadData(event.getDeviceId());
        InputDevice device = event.getDevice();
        // 摇杆
        InputDevice.MotionRange range = device.getMotionRange(MotionEvent.AXIS_X);
        if (range != null) {
            float x = event.getAxisValue(MotionEvent.AXIS_X);
            float y = event.getAxisValue(MotionEvent.AXIS_Y);
            // X maps min..max onto -32768..32767 and keeps the low 16 bits. Y is mapped reversed
            // (min to 32767) and shifted into the high 16 bits. For a range of -1..1, x=0 gives
            // (1/2*65535 - 32768) = -0.5, which truncates to 0, and y=-1 gives 32767 (0x7FFF in
            // the high half).
            int x_result = mapAxis(x, range.getMin(), range.getMax(), Short.MIN_VALUE, Short.MAX_VALUE) & 0xFFFF;
            int y_result = (mapAxis(y, range.getMin(), range.getMax(), Short.MAX_VALUE, Short.MIN_VALUE) << 16) & 0xFFFF0000;
            data.leftStick = y_result | x_result;
        }

        // The right stick reads Z and RZ but scales both with AXIS_Z's range.
        range = device.getMotionRange(MotionEvent.AXIS_Z);
        if (range != null) {
            float x = event.getAxisValue(MotionEvent.AXIS_Z);
            float y = event.getAxisValue(MotionEvent.AXIS_RZ);
            int x_result = mapAxis(x, range.getMin(), range.getMax(), Short.MIN_VALUE, Short.MAX_VALUE) & 0xFFFF;
            int y_result = (mapAxis(y, range.getMin(), range.getMax(), Short.MAX_VALUE, Short.MIN_VALUE) << 16) & 0xFFFF0000;
            data.rightStick = y_result | x_result;
        }
        // 扳机
        range = device.getMotionRange(MotionEvent.AXIS_LTRIGGER);
        if (range != null) {
            data.leftTrigger = mapAxis(event.getAxisValue(MotionEvent.AXIS_LTRIGGER), range.getMin(), range.getMax(), 0, 255);
        }
        range = device.getMotionRange(MotionEvent.AXIS_RTRIGGER);
        if (range != null) {
            data.rightTrigger = mapAxis(event.getAxisValue(MotionEvent.AXIS_RTRIGGER), range.getMin(), range.getMax(), 0, 255);
        }
        // When the device reports brake and gas, they overwrite the trigger values set just above
        // and so take precedence. For a 0..1 range, 0.5 maps to (int)(127.5) = 127.
        range = device.getMotionRange(MotionEvent.AXIS_BRAKE);
        if (range != null) {
            data.leftTrigger = mapAxis(event.getAxisValue(MotionEvent.AXIS_BRAKE), range.getMin(), range.getMax(), 0, 255);
        }
        range = device.getMotionRange(MotionEvent.AXIS_GAS);
        if (range != null) {
            data.rightTrigger = mapAxis(event.getAxisValue(MotionEvent.AXIS_GAS), range.getMin(), range.getMax(), 0, 255);
        }
        // hat轴上下左右
        float indexX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float indexY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        // A direction bit is set only when the hat value is exactly -1 or 1. Every move event
        // rewrites all four D-pad bits this way, so a centered hat also clears D-pad bits set
        // earlier by onKeyDown.
        if (Float.compare(indexX, -1f) != 0) {
            data.buttons = (data.buttons & ~Define.GamePadKey.EVK_DPAD_LEFT.value());
        }
        else {
            data.buttons = (data.buttons | Define.GamePadKey.EVK_DPAD_LEFT.value());
        }
        if (Float.compare(indexX, 1f) != 0) {
            data.buttons = (data.buttons & ~Define.GamePadKey.EVK_DPAD_RIGHT.value());
        }
        else {
            data.buttons = (data.buttons | Define.GamePadKey.EVK_DPAD_RIGHT.value());
        }

        if (Float.compare(indexY, -1f) != 0) {
            data.buttons = (data.buttons & ~Define.GamePadKey.EVK_DPAD_UP.value());
        }
        else {
            data.buttons = (data.buttons | Define.GamePadKey.EVK_DPAD_UP.value());
        }

        if (Float.compare(indexY, 1f) != 0) {
            data.buttons = (data.buttons & ~Define.GamePadKey.EVK_DPAD_DOWN.value());
        }
        else {
            data.buttons = (data.buttons | Define.GamePadKey.EVK_DPAD_DOWN.value());
        }
        // One send per motion event, carrying every axis and the button mask.
        sendGamePadState(event.getDeviceId());
        return true;
    }

    /**
     * Linear map from the input range to the output range, truncated toward zero by the int cast;
     * a reversed output range inverts the axis. A zero-width input range gives NaN or infinity,
     * which the cast turns into 0 or an int limit.
     */
    private int mapAxis(double inputVal, double inputMin, double inputMax, double outputMin, double outputMax) {
        double inputRange = inputMax - inputMin;
        double outputRange = outputMax - outputMin;
        return (int)((inputVal - inputMin) / inputRange * outputRange + outputMin);
    }


    /**
     * The parameter carries a device id and is also passed as the last argument. getGamePadData
     * runs only when m_sdk_obj is set, so nothing is created or sent without it.
     */
    private void sendGamePadState(int keycode) {
        if (m_sdk_obj != null) {
            GamePadData data = getGamePadData(keycode);
            m_sdk_obj.sendGamePadData(data.buttons, data.leftTrigger, data.rightTrigger, data.leftStick, data.rightStick, keycode);
        }
    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onCursorPos(int x, int y) {
    }
    @Override
    public void onGamePadData(int control_id, com.media.sdk.GamePadData data) {

    }

    /**
     * Does nothing when there is no vibrator, and cancels instead when large is 0. Otherwise it
     * picks effects by API level. createOneShot accepts amplitudes 1..255, and callers stay in
     * that range: 100 from onKeyDown, or an 8-bit field from vibrate(KeyboardData).
     */
    private void vibrateCompat(Vibrator vibrator, int large, int small) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (large == 0) {
                vibrator.cancel();
                return;
            }
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                VibrationEffect.Composition composition = VibrationEffect.startComposition()
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_SLOW_RISE, 0.5f)
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_QUICK_FALL, 0.5f)
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK, 1f, 100);
                // The composition plays a slow rise, then a quick fall, then a full-scale tick
                // after a 100 ms delay.
                vibrator.vibrate(composition.compose());
            }
            else if (version >= Build.VERSION_CODES.R)
            {
                VibrationEffect effect;
                effect = VibrationEffect.createOneShot(500, large);
                vibrator.vibrate(effect);

                effect = VibrationEffect.createOneShot(500, large);
                vibrator.vibrate(effect);

                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                vibrator.vibrate(effect);

                VibrationEffect.Composition composition = VibrationEffect.startComposition()
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_SLOW_RISE, 0.5f)
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_QUICK_FALL, 0.5f)
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK, 1f, 100);
                vibrator.vibrate(composition.compose());
            }
            else if (version == Build.VERSION_CODES.Q)
            {
                VibrationEffect effect;
                effect = VibrationEffect.createOneShot(500, large);
                vibrator.vibrate(effect);

                effect = VibrationEffect.createOneShot(500, large);
                vibrator.vibrate(effect);

                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                vibrator.vibrate(effect);
            }
            else if (version >= Build.VERSION_CODES.O)
            {
                VibrationEffect effect;
                effect = VibrationEffect.createOneShot(100, large);
                vibrator.vibrate(effect);

                effect = VibrationEffect.createOneShot(500, large);
                vibrator.vibrate(effect);
            }
            else
            {
                long[] vibrate = {300, 400, 500};
                // Repeat index 0 loops the pattern from its start until cancelled.
                vibrator.vibrate(vibrate, 0);
                vibrator.vibrate(1000);
            }
        }
    }

    /**
     * With no device, the phone's own vibrator is used. With a device, its vibrator runs first. On
     * API 31+ a one-second amplitude-200 vibration is then started in parallel on all of the
     * device's vibrators, and vibrateCompat repeats on the manager's default vibrator. Below 31,
     * the second vibrateCompat call repeats on the same vibrator.
     */
    private void vibrateDevice(InputDevice device, int large, int small) {
        if (device == null) {
            // 没有对应设备时使用本机振动
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrateCompat(vibrator, large, small);
            return;
        }
        Vibrator vibrator = device.getVibrator();
        vibrateCompat(vibrator, large, small);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = device.getVibratorManager();
            CombinedVibration combinedVibration = CombinedVibration.createParallel(VibrationEffect.createOneShot(1000,200));
            vibratorManager.vibrate(combinedVibration);
            vibrator = vibratorManager.getDefaultVibrator();
        }
        vibrateCompat(vibrator, large, small);
    }

    @Override
    public int enableVibrate(int cmd) {
        return 0;
    }

    @Override
    public int getFullKeyboardState() {
        return m_full_keyboard_state;
    }

    @Override
    public int setFullKeyboardState(int val) {
        m_full_keyboard_state = val;
        return 0;
    }

    @Override
    public void onCursorData(CursorData evt) {
        // A hidden cursor or type 0 sets mode 0, which makes touch moves relative; otherwise mode
        // 2 makes them absolute.
        if (evt.hide || evt.type == 0) setMouseMode(0);
        else setMouseMode(2);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Scans every device id the system knows and keeps those with a full gamepad or joystick
     * source mask. The ids are stored as boxed Integers in a raw list, and repeats are skipped.
     */
    private ArrayList getGameControllerIds() {
        int[] deviceIds = InputDevice.getDeviceIds();
        ArrayList gameControllerDeviceIds = new ArrayList();
        for (int deviceId : deviceIds) {
            InputDevice dev = InputDevice.getDevice(deviceId);
            int sources = dev.getSources();
            // Verify that the device has gamepad buttons, control sticks, or both.
            if (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
                || ((sources & InputDevice.SOURCE_JOYSTICK)
                    == InputDevice.SOURCE_JOYSTICK)) {
                // This device is a game controller. Store its device ID.
                if (!gameControllerDeviceIds.contains(deviceId)) {
                    gameControllerDeviceIds.add(deviceId);
                }
            }
        }
        return gameControllerDeviceIds;
    }

    @Override
    public void setSdkObject(SdkObject obj) {
        m_sdk_obj = obj;
    }

    @Override
    public void setFullKeyboardState(boolean is_open) {
    }

    @Override
    public void setInputDevice(com.media.sdk.InputDevice dev) {
    }

    // 通知ActionLayer设置虚拟按键信息
    @Override
    public int setVirtualKeys(JSONObject vJson) {
        // vJson must be non-null; only its text form is kept.
        m_virtual_keys = vJson.toString();
        return 0;
    }

    @Override
    public void vibrate(int c, int a, int b) {
    }

    @Override
    public void vibrate(KeyboardData data) {
        // extra1 的 16~23 位为大马达强度，8~15 位为小马达强度
        int high = (data.extra1 >> 16) & 0xFF;
        int low = (data.extra1 >> 8) & 0xFF;
        MediaSdk.log(0, "vibrate, large=" + high + ", small=" + low + ", uid=" + data.uid);
        // uid is used as an input device id. If no device matches, getDevice yields null and the
        // phone vibrates instead. For example, extra1 0x00C84000 gives large 0xC8 = 200 and small
        // 0x40 = 64.
        InputDevice device = InputDevice.getDevice(data.uid);
        vibrateDevice(device, high, low);
    }
    @Override
    public void onInputDeviceAdded(int deviceId) {
        // No source check is done here, so an entry is created for every added device, not only
        // controllers.
        MediaSdk.log(0, "onInputDeviceAdded, deviceId=" + deviceId);
        // 连接手柄时创建对应的手柄数据
        getGamePadData(deviceId);
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        MediaSdk.log(0, "onInputDeviceChanged, deviceId=" + deviceId);
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        MediaSdk.log(0, "onInputDeviceRemoved, deviceId=" + deviceId);
        // 移除手柄时发送复位数据
        if (!m_game_pad_data.containsKey(deviceId)) return;
        GamePadData data = getGamePadData(deviceId);
        data.buttons = 0xFFFFFFFE;
        data.leftTrigger = data.rightTrigger = 0;
        data.leftStick = data.rightStick = 0;
        // The entry is removed only after this send. sendGamePadState looks the id up again, and
        // removing first would create and send a fresh zeroed entry.
        sendGamePadState(deviceId);
        m_game_pad_data.remove(deviceId);
    }

    @Override
    public void onGameInfo(JSONObject data) {
        // 不用处理
    }

    /**
     * Mode 2 sends absolute positions in onTouchEvent; any other value sends relative deltas.
     */
    @Override
    public int setMouseMode(int val) {
        m_mouse_mode = val;
        return 0;
    }

    /**
     * Reads only the first pointer's coordinates. Except for the early returns on ACTION_UP, it
     * always ends in super.onTouchEvent, so the base View still detects the long press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // SDK 对象未设置
        if (m_sdk_obj == null) return super.onTouchEvent(event);
        // 先不考虑多点触控
        int x = (int) event.getX();
        int y = (int) event.getY();
        // getAction keeps the pointer-index bits, so secondary-pointer actions match no case and
        // reach only the base View.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时取消之前点击的长按触发
                m_long_click = false;
                m_action_dwon_point.set(x, y);
                m_action_move_point.set(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                m_long_click = false;
                break;
            case MotionEvent.ACTION_UP:
                // 重置last_move_point
                m_action_last_move_point.set(0, 0);
                // 长按已触发时不再处理
                if (m_long_click) return true;
                // 在点按时，如果与起点位置不一样，直接作为普通点击处理
                if (!m_action_dwon_point.equals(x, y)) return performClick();
                // 发送左键按下和抬起
                m_mouse_data.x = m_mouse_data.y = 0;

                m_mouse_data.event = 4;
                m_mouse_data.buttonState = 1;
                m_sdk_obj.sendMouseData(4, 1, 4, 0, 0, 0);
                m_mouse_data.event = 3;
                m_mouse_data.buttonState = 1;
                m_sdk_obj.sendMouseData(3, 1, 0, 0, 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                m_action_move_point.set(x, y);
                // View pixel coordinates are sent unchanged as event 2, and the move ratio is
                // ignored.
                if (m_mouse_mode == 2) {
                    // 绝对坐标
                    m_mouse_data.x = x;
                    m_mouse_data.y = y;
                    m_mouse_data.event = 2;
                } else {
                    // 相对移动
                    // 初始化
                    if (m_action_last_move_point.equals(0, 0)) m_action_last_move_point.set(x, y);
                    // With ratio 2, a last point of (100,100) and a current point of (103,98) give
                    // deltas (6,-4), sent as event 9.
                    m_mouse_data.x = (x - m_action_last_move_point.x) * m_mouse_move_ratio;
                    m_mouse_data.y = (y - m_action_last_move_point.y) * m_mouse_move_ratio;
                    m_mouse_data.event = 9;
                }
                // Moves always carry button state 0, so dragging does not hold a button down.
                m_mouse_data.buttonState = 0;
                m_sdk_obj.sendMouseData(m_mouse_data.event, m_mouse_data.buttonState, 0, m_mouse_data.x, m_mouse_data.y, 0);
                // 为下一次计算做准备
                m_action_last_move_point.set(x, y);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int getMouseMode() {
        return m_mouse_mode;
    }

    @Override
    public int setMouseMoveRatio(int val) {
        m_mouse_move_ratio = val;
        return 0;
    }

    @Override
    public int getMouseMoveRatio() {
        return m_mouse_move_ratio;
    }
}
