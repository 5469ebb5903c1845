// Stand-in for the streaming SDK core's AtKit (native session engine, not in any registry): it keeps one play
// session in memory and reports its scene changes ("init", "play", "conn", "userLast", "stop") to the callback.
package com.media.atkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.listeners.StopGameStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AtKit {
    public static volatile StopGameStatus stopGameStatus = StopGameStatus.StopGameNone;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IAtKitCallback callback;
    private static StopGameStatusListener stopGameListener;
    /** The running session (the play bundle's fields), or null. */
    private static JSONObject session;
    private static String playToken = "";
    private static final Runnable noInputStop = () -> {
        JSONObject reason = new JSONObject();
        try {
            reason.put("reason", "NO_OPERATION").put("message", Constants.STATUS_NO_INPUT);
        } catch (JSONException ignored) {
        }
        serverStop(reason);
    };

    public static void init(Context context, JSONObject config, IAtKitCallback cb) {
        callback = cb;
        scene("init", config.toString());
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Starts a session; the stream is up once "conn" reports connected. */
    public static void startGame(JSONObject playInfo) {
        session = playInfo;
        stopGameStatus = StopGameStatus.StopGameNone;
        playToken = playInfo.optString("businessGameId") + "-" + playInfo.optLong("timestamp");
        scene("play", obj("playToken", playToken));
        scene("conn", obj("state", "connecting"));
        scene("conn", obj("state", "connected"));
        onInput();
    }

    /** Input from the player restarts the no-input countdown. */
    public static void onInput() {
        handler.removeCallbacks(noInputStop);
        long timeoutSeconds = session == null ? 0 : session.optLong("noInputTimeout");
        if (timeoutSeconds > 0) {
            handler.postDelayed(noInputStop, timeoutSeconds * 1000);
        }
    }

    /** Reports the user's running session through the "userLast" scene; 0 means the query was sent. */
    public static int getUserGameInfo(JSONObject info) {
        JSONObject last = new JSONObject();
        try {
            if (session != null && info.optString("userID").equals(session.optString("userID"))) {
                last.put("data", session);
            }
        } catch (JSONException ignored) {
        }
        scene("userLast", last.toString());
        return 0;
    }

    public static int stopGame(int reason) {
        JSONObject json = new JSONObject();
        try {
            json.put("reason", reason);
        } catch (JSONException ignored) {
        }
        return stopGame(json);
    }

    public static int stopGame(JSONObject reason) {
        if (session == null) {
            return -1;
        }
        setStatus(StopGameStatus.StopGameIng);
        handler.removeCallbacks(noInputStop);
        session = null;
        playToken = "";
        setStatus(StopGameStatus.StopGameEnding);
        return 0;
    }

    /** Ends the session from the service side, e.g. {"reason":"NO_OPERATION","message":200021}. */
    public static void serverStop(JSONObject reason) {
        scene("stop", reason.toString());
    }

    public static boolean isPlaying() {
        return session != null;
    }

    public static void setStopGameListener(StopGameStatusListener listener) {
        stopGameListener = listener;
    }

    public static String getPlayToken() {
        return playToken;
    }

    private static void setStatus(StopGameStatus status) {
        stopGameStatus = status;
        if (stopGameListener != null) {
            stopGameListener.onStopGameStatusChange(status);
        }
    }

    private static void scene(String id, String extra) {
        if (callback != null) {
            callback.onSceneChange(id, extra);
        }
    }

    private static String obj(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
