/*
 * Builds analytics event maps and hands each one to the send method of the PriviLioESLogManage
 * singleton. Each method fills a fresh HashMap whose EVENT key names the event. Details are
 * attached as a JSON string under EXTRA, as a JSONObject under EXTRA1, or both, sometimes with
 * RESULT and USERID entries as well. Nothing here keeps state of its own. The key-pad and game-pad
 * reporters rely on the Once library's per-tag records to throttle themselves, and they skip
 * entirely in debug builds. JSON failures are caught per method, so depending on where the try
 * block starts, a failure drops either the whole event or only its extra.
 */
package com.media.atkit.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.PriviLioESLogManage;
import com.media.atkit.Constants;
import com.media.atkit.beans.OpXinputData;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.once.Once;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类
 * 
 * 提供记录埋点数据的方法。
 * 所有日志信息都通过AnTongESLogManage进行统一管理和发送。
 */
public class Log {
    /** 事件类型标识 */
    public static final String EVENT = "event";
    /** 额外信息 */
    public static final String EXTRA = "extra";
    /** 额外信息1 */
    public static final String EXTRA1 = "extra1";
    /** 结果码标识 */
    public static final String RESULT = "result";
    /** 用户ID标识 */
    public static final String USERID = "userId";

    /**
     * 初始化ESLog
     */
    public static void init(String accessKeyId, String channel) {
        // The access key and channel go in as top-level entries rather than inside EXTRA or
        // EXTRA1.
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "init");
        params.put("accessKeyId", accessKeyId);
        params.put("channelId", channel);
        PriviLioESLogManage.getInstance().send(params);
    }


    /**
     * 开始游玩
     */
    public static void sendPlayEsLog(JSONObject data, int code, long time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "playGame");
        // data.toString() runs before the try, so a null data throws out of the method and nothing
        // is sent; the elapsed time and code go only into the EXTRA1 object.
        params.put(EXTRA, data.toString());
        try {
            JSONObject extra1 = new JSONObject();
            extra1.put("diff", time);
            extra1.put(RESULT, code);
            params.put(EXTRA1, extra1);
        } catch (JSONException e) {
            //ignored
        }
        // The code is also put at top level after the try, so the event still carries its result
        // even if building EXTRA1 failed and EXTRA1 is absent.
        params.put(RESULT, code);
        PriviLioESLogManage.getInstance().send(params);
    }

    /**
     *  停止游玩开始
     *
     * @param reason 停游原因code
     * @param stopGameStatus 当前处于的会话状态
     */
    public static void stopGameStart(int reason, StopGameStatus stopGameStatus){
        // The send sits inside the try, so a JSONException while building extra1 drops the whole
        // event rather than sending it without details.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, "stopGameStart");
            JSONObject extra1 = new JSONObject();
            extra1.put("code", reason);
            extra1.put("stopGameStatus", stopGameStatus.toString());
            params.put(EXTRA1, extra1);
            PriviLioESLogManage.getInstance().send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  停止游玩结束
     *
     * @param reason 停游原因code
     * @param stopGameTime 停止游玩的耗时
     * @param stopGameResult 停止游玩的结果
     */
    public static void stopGameEnd(int reason, long stopGameTime, int stopGameResult){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, "stopGameEnd");
            JSONObject extra1 = new JSONObject();
            extra1.put("code", reason);
            extra1.put("stopGameTime", stopGameTime);
            extra1.put("stopGameResult", stopGameResult);
            params.put(EXTRA1, extra1);
            // The same details are sent twice: as the JSONObject under EXTRA1 and as its string
            // form under EXTRA.
            params.put(EXTRA, extra1.toString());
            PriviLioESLogManage.getInstance().send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放自己开的业务通道
     *
     * @param userId 自己开的业务通道userId
     * @param stopGameStatus 释放时的会话状态
     */
    public static void releaseByUserId(String userId, StopGameStatus stopGameStatus){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, "ReleaseByUserId");
            // The user id sits at top level under USERID; only the session status goes into
            // EXTRA1.
            params.put(USERID, userId);
            JSONObject extra1 = new JSONObject();
            extra1.put("stopGameStatus", stopGameStatus.toString());
            params.put(EXTRA1, extra1);
            PriviLioESLogManage.getInstance().send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报获取userGameInfo结果
     *
     * @param userId 获取到的userId
     * @param result 获取结果
     */
    public static void userGameInfo(String userId, int result){
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "GetUserGameInfo");
        params.put(USERID, userId);
        params.put(RESULT, result);
        PriviLioESLogManage.getInstance().send(params);
    }

    /**
     * 上报进入排队状态的结果，非0结果附带错误码和错误信息
     */
    public static void enterQueueStatus(Integer results, long time){
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "EnterQueueStatus");
        try {
            JSONObject extra1 = new JSONObject();
            extra1.put(RESULT, results);
            extra1.put("diff", time);
            // Any non-zero result adds the fixed code 2111117 and its ErrorInfo message, whatever
            // the actual value; for example results 3 and results -1 produce identical code and
            // msg fields and differ only in result.
            if (results != 0){
                String  message =  ErrorInfo.getErrorMessage(2111117);
                extra1.put("code", 2111117);
                extra1.put("msg", message);
            }
            params.put(EXTRA1, extra1);
        } catch (JSONException ignore) {
        }
        // RESULT is also set at top level, outside the try, so it survives a failure while
        // building EXTRA1.
        params.put(RESULT, results);
        PriviLioESLogManage.getInstance().send(params);
    }

    /**
     * cloudpc error,need reconnect
     */
    public static void cloudpcErrorReconnect(){
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "cloudpcErrorReconnect");
        PriviLioESLogManage.getInstance().send(params);
    }

    /**
     * 上报鼠标灵敏度
     */
    public static void mouseSensitivity(float sensitivity){

        try {
            HashMap<String, Object> params = new HashMap<>();

            params.put(EVENT, "mouseSensitivity");
            JSONObject extra = new JSONObject();
            // The float widens to double for JSONObject.put, and org.json rejects NaN or infinite
            // values with JSONException; in that case nothing is sent and the local log line below
            // is skipped too.
            extra.put("sensitivity", sensitivity);
            params.put(EXTRA, extra.toString());
            PriviLioESLogManage.getInstance().send(params);
            // The local log is written only after the send call has returned.
            LogUtils.i("mouseSensitivity: " + sensitivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the touch scale as a JSON string under EXTRA; it catches every Exception, so any
     * failure while building or sending is printed and swallowed.
     */
    public static void touchScale(float scale){
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, "touchScale");
            JSONObject extra = new JSONObject();
            extra.put("scale", scale);
            params.put(EXTRA, extra.toString());
            PriviLioESLogManage.getInstance().send(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller picks the event name through key, so one method serves several error events; code
     * and msg go both as an object under EXTRA1 and as its string under EXTRA.
     */
    public static void onPlayError(String key, int error, String message) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, key);
            JSONObject extra = new JSONObject();
            extra.put("code", error);
            extra.put("msg", message);
            params.put(EXTRA1, extra);
            params.put(EXTRA, extra.toString());
            PriviLioESLogManage.getInstance().send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's JSONObject reference itself is stored under EXTRA1, alongside its string form
     * under EXTRA.
     */
    public static void onGameInfo(JSONObject info) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "OnGameInfo");
        params.put(EXTRA1, info);
        params.put(EXTRA, info.toString());
        PriviLioESLogManage.getInstance().send(params);
    }


    /**
     * StopReasonHandlerFactory calls this when a stop reason's message code is zero; the raw
     * payload is sent under the event name stopReasonError.
     */
    public static void sendStopReason(JSONObject data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "stopReasonError");
        params.put(EXTRA, data.toString());
        params.put(EXTRA1, data);
        PriviLioESLogManage.getInstance().send(params);
    }

    /**
     * 光标信息上报
     */
    public static void onCursorInfo(String data) {
        // A null string is ignored entirely; a string that is not JSON is still sent raw under
        // EXTRA, with EXTRA1 left out because the parse failure is swallowed.
        if (data != null){
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "CursorInfo");
        try {
            JSONObject cursorObject = new JSONObject(data);
            params.put(EXTRA1, cursorObject);
        } catch (JSONException e) {
            //ignore
        }
        params.put(EXTRA, data);
        PriviLioESLogManage.getInstance().send(params);
        }
    }

    /**
     * Same shape as sendStopReason but under the event name unKnowStopReason.
     */
    public static void sendUNKnowStopReason(JSONObject data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(EVENT, "unKnowStopReason");
        params.put(EXTRA, data.toString());
        params.put(EXTRA1, data);
        PriviLioESLogManage.getInstance().send(params);
    }

    public static void resumeGameProcess(int pid) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put(EVENT, "resumeGameProcess");
            JSONObject extra1 = new JSONObject();
            // The process id is stored under the key code inside EXTRA1.
            extra1.put("code", pid);
            params.put(EXTRA1, extra1);
            PriviLioESLogManage.getInstance().send(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendKeyLog(int keys, int deviceID) {
        // Nothing is reported while Constants.IS_DEBUG is true.
        if (!Constants.IS_DEBUG) {
            // beenDone checks the key_pad_data tag against a one-minute window and markDone renews
            // it, so repeated calls within a minute of the last mark are dropped; the mark is set
            // before the try, so a failed send still uses up the window.
            if (!Once.beenDone(TimeUnit.MINUTES, 1, "key_pad_data")) {
                Once.markDone("key_pad_data");
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(EVENT, "keyData");
                    JSONObject extra = new JSONObject();
                    extra.put("keys", keys);
                    params.put(EXTRA, extra.toString());
                    // The device id goes under RESULT rather than inside EXTRA.
                    params.put(RESULT, deviceID);
                    LogUtils.i("keyData: " + GsonUtils.toJson(params));
                    PriviLioESLogManage.getInstance().send(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void sendGamePadLog(int status, OpXinputData data, int deviceID) {
        if (!Constants.IS_DEBUG) {
            // The pad values are read from data before the throttle check, so data must be
            // non-null even for calls that end up dropped.
            int leftThumb = data.getLeftThumb();
            int rightThumb = data.getRightThumb();
            int rightTrigger = data.getRightTrigger();
            int leftTrigger = data.getLeftTrigger();
            int buttons = data.getButtons();
            // Uses its own GamePadData tag, so game-pad and key-pad reports are throttled
            // independently of each other.
            if (!Once.beenDone(TimeUnit.MINUTES, 1, "GamePadData")) {
                Once.markDone("GamePadData");
                try {

                    HashMap<String, Object> params = new HashMap<>();
                    params.put(EVENT, "gamePadData");
                    JSONObject extra = new JSONObject();
                    extra.put("buttons", buttons);
                    extra.put("leftTrigger", leftTrigger);
                    extra.put("rightTrigger", rightTrigger);
                    extra.put("leftThumb", leftThumb);
                    extra.put("rightThumb", rightThumb);
                    // Within EXTRA the deviceID key holds the status argument, while the deviceID
                    // argument is placed under RESULT.
                    extra.put("deviceID", status);
                    params.put(EXTRA, extra.toString());
                    params.put(RESULT, deviceID);
                    PriviLioESLogManage.getInstance().send(params);
                    LogUtils.i("sendGamePadData: " + GsonUtils.toJson(params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
