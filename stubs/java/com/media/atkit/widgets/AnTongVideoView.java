// Stand-in for the streaming SDK core's player view AnTongVideoView (renderer and device link, not in any registry):
// it starts the session through AtKit/PriviLioManager, shows a plain frame (a solid colour with a label) once
// connected, and reports the status codes the app listens to as {"status":code[,"data":msg]}.
package com.media.atkit.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.media.atkit.AtKit;
import com.media.atkit.Constants;
import com.media.atkit.PriviLioManager;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongManagerListener;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.utils.StatusCallbackUtil;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AnTongVideoView extends FrameLayout implements AnTongManagerListener {
    private final TextView frame;
    private AnTongPlayerListener playerListener;
    private UserInfo userInfo;
    private boolean connected;
    private boolean muted = true;
    private int resolutionLevel = 4;
    private float mouseSensitivity = 1f;
    private TouchMode touchMode = TouchMode.TOUCH_MODE_SCREEN;
    private VirtualOperateType virtualDeviceType = VirtualOperateType.NONE;
    private boolean fullKeyboardShown;
    private boolean touchFeedback;
    public VideoDelayInfo clockDiffVideoLatencyInfo;

    public AnTongVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        frame = new TextView(context);
        frame.setGravity(Gravity.CENTER);
        frame.setTextColor(Color.WHITE);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHmcpPlayerListener(AnTongPlayerListener listener) {
        playerListener = listener;
    }

    public void setAttachContext(Activity activity) {
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** Starts the session that the play bundle (from /v1/play/sign) describes. */
    public void play(Bundle bundle) {
        JSONObject session = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                session.put(key, bundle.get(key));
            }
            session.put("userID", userInfo == null ? "" : userInfo.userId);
        } catch (JSONException ignored) {
        }
        resolutionLevel = bundle.getInt("resolutionId", resolutionLevel);
        PriviLioManager.getInstance().setListener(this);
        if (bundle.getString("sign", "").isEmpty()) {
            post(() -> status(Constants.STATUS_SIGN_FAILED, null));
            return;
        }
        frame.setText(bundle.getString("businessGameId", ""));
        AtKit.post(() -> AtKit.startGame(session));
    }

    @Override
    public void onConnected() {
        connected = true;
        status(Constants.STATUS_CONNECTED, null);
        drawFrame();
        status(Constants.STATUS_FIRST_FRAME_ARRIVAL, null);
    }

    @Override
    public void onPlayErrorStop(int code, String msg) {
        status(code, msg);
    }

    @Override
    public void onPlayError(int code, String msg) {
        if (playerListener != null) {
            playerListener.onPlayerError(code, msg);
        }
    }

    @Override
    public void onVideoDelayInfo(VideoDelayInfo info) {
        clockDiffVideoLatencyInfo = info;
    }

    @Override
    public void onEventNotification(int code, String data) {
        status(code, data);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        AtKit.onInput();
        return super.dispatchTouchEvent(event);
    }

    public boolean isConnected() {
        return connected;
    }

    private void drawFrame() {
        setBackgroundColor(Color.rgb(0x20, 0x40, 0x60));
        frame.setText(frame.getText() + " " + describe());
        if (clockDiffVideoLatencyInfo == null) {
            clockDiffVideoLatencyInfo = new VideoDelayInfo();
        }
    }

    private String describe() {
        return "L" + resolutionLevel + " " + touchMode + " " + virtualDeviceType + (muted ? " muted" : "");
    }

    private void status(int code, String data) {
        if (playerListener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StatusCallbackUtil.STATUS, code);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException ignored) {
        }
        playerListener.privilioPlayerStatusCallback(json.toString());
    }

    private void refresh() {
        if (connected) {
            CharSequence text = frame.getText();
            String label = text.toString();
            int cut = label.indexOf(' ');
            frame.setText((cut < 0 ? label : label.substring(0, cut)) + " " + describe());
        }
    }

    public void onSwitchResolution(int level) {
        resolutionLevel = level;
        refresh();
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        playerListener = null;   // a destroyed view reports nothing
        stopGame();
        PriviLioManager.getInstance().setListener(null);
    }

    /** Ends the running session; its end is reported as STATUS_STOP_PLAY. */
    public void stopGame() {
        connected = false;
        boolean stopped = AtKit.stopGame(0) == 0;
        setBackgroundColor(Color.BLACK);
        if (stopped) status(Constants.STATUS_STOP_PLAY, null);
    }

    public void leaveQueue() {
        Constants.startLeaveQueue = true;
        stopGame();
    }

    public void resumeGameProcess() {
    }

    public void setMouseSensitivity(float sensitivity) {
        mouseSensitivity = sensitivity;
    }

    public float getMouseSensitivity() {
        return mouseSensitivity;
    }

    public void setTouchMode(TouchMode mode) {
        touchMode = mode;
        refresh();
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    public void setVirtualDeviceType(VirtualOperateType type) {
        setVirtualDeviceType(type, null);
    }

    public void setVirtualDeviceType(VirtualOperateType type, String layout) {
        virtualDeviceType = type;
        refresh();
    }

    public VirtualOperateType getVirtualDeviceType() {
        return virtualDeviceType;
    }

    public void setFullKeyboardState(boolean shown) {
        fullKeyboardShown = shown;
    }

    public void setAudioMute(boolean mute) {
        muted = mute;
        refresh();
    }

    public void enableTouchFeedback(boolean enabled) {
        touchFeedback = enabled;
    }

    /** The stand-in has no key editor: the layout is saved back unchanged. */
    public void openKeyboardEditor(String config, int type, OnKeyboardEditListener listener) {
        listener.onSaved(config, type);
    }
}
