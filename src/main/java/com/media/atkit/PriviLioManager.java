/*
 * Connects an app to the AtKit streaming engine and turns AtKit's callbacks into calls on the
 * app's AnTongManagerListener. The lazily created singleton is set up through init, which stores
 * the credentials, builds the AtKit config, registers itself as the IAtKitCallback and then starts
 * the resource, log-upload and fps-whitelist modules. AtKit reports most events as
 * onSceneChange(id, extra). Each event is dropped if it repeats within 120 ms, logged through
 * reportSceneChange, then dispatched by id; stop events pass through handleStop and
 * StopReasonHandlerFactory, which holds the intercept flag. checkPlayingGame needs a prior init,
 * and its success answer arrives later as a userLast event that handleUserLast forwards to
 * gameAliveListener.
 */
package com.media.atkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.media.atkit.beans.ChannelInfo;
import com.media.atkit.beans.IpConf;
import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.business.ResourceManager;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.fps.FpsWhitelistManager;
import com.media.atkit.listeners.AnTongManagerListener;
import com.media.atkit.listeners.OnGameIsAliveListener;
import com.media.atkit.listeners.OnReconnectListener;
import com.media.atkit.listeners.OnSaveGameCallBackListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.media.atkit.obf.AtConfig;
import com.media.atkit.obf.AtProxy;
import com.media.atkit.once.Once;
import com.media.atkit.utils.CursorUtils;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StopReasonHandlerFactory;
import com.media.atkit.utils.UrlUtils;
import com.media.sdk.CursorData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single callback sink for AtKit; mutable session state (playToken, queueSuccess, the repeat
 * filter) lives here and is read by several public getters.
 */
public class PriviLioManager implements IAtKitCallback {
    /**
     * Key names shared by the init Bundle, the JSON config passed to AtKit.init and the init log
     * event.
     */
    public static final String CHANNEL_ID = "channelId";
    public static final String ACCESS_KEY_ID = "accessKeyId";
    public static final String IS_TV = "isTV";
    public static final String IS_PSP = "isPSP";
    public static final String APP_VERSION = "appVersion";
    public static final String USER_ID = "userId";
    private static PriviLioManager instance;
    private AnTongManagerListener listener;
    private OnSaveGameCallBackListener saveGameCallBackListener;
    private OnReconnectListener reconnectListener;
    private OnGameIsAliveListener gameAliveListener;
    public static boolean INIT_SUCCESS;
    /**
     * Filled by init from the package manager; stays null if the package lookup fails.
     */
    public static String appVersionName;
    private String streamType;
    private IpConf ipConf;
    /**
     * Updated by the play scene event (unless party-visitor mode is on) and by powerJoin through
     * savePlayerToken; returned by getPlayToken.
     */
    private String playToken = "";
    /**
     * Volatile because it is written from AtKit callbacks and read through isQueueSuccess; true
     * once queueInfo reports ranking 0, reset by the init scene event.
     */
    private volatile boolean queueSuccess = false;
    /**
     * Gates checkPlayingGame and backs hasInit; cleared again by release.
     */
    private boolean initAtKitSuc = false;
    /**
     * Payload handed back unchanged to reconnectListener when cloudPcError triggers a reconnect.
     */
    private JSONObject reconnectObject;
    /**
     * These three are copied from the init arguments before initAtKit reads them into the AtKit
     * config.
     */
    public String accessKeyId = "";
    public String channelId = "";
    public String userId = "";
    /**
     * Decides whether a stop reason is handled and keeps the intercept flag that handleStop and
     * the gameStart case consult.
     */
    private final StopReasonHandlerFactory stopReasonHandlerFactory;

    /**
     * 重复场景检测，key为场景id与extra拼接后的hashCode，value为最后一次上报的时间戳
     */
    private final Map<Integer, Long> repeatfilter = new ConcurrentHashMap<>();

    /**
     * Private so only getInstance creates it; sets LogUtils globally to write to files, print to
     * console only in debug builds and keep three days of logs.
     */
    private PriviLioManager() {
        LogUtils.Config config = LogUtils.getConfig();
        config.setGlobalTag(Constants.TAG);
        config.setBorderSwitch(false);//日志边框
        config.setLogHeadSwitch(false);
        config.setLog2FileSwitch(true);
        config.setConsoleSwitch(Constants.IS_DEBUG);
        config.setSaveDays(3);
        // Log files go under the directory returned by AtProxy.AtPlayer(), in a privilio_sdk
        // subfolder with a matching file prefix.
        config.setDir(AtProxy.AtPlayer() + "/log/privilio_sdk");
        config.setFilePrefix("privilio_sdk");
        // The factory gets this manager so its handlers can act on it; it is created last, after
        // logging is configured.
        stopReasonHandlerFactory = new StopReasonHandlerFactory(this);
    }

    /**
     * 初始化AtKit
     */
    private void initAtKit(Context context) {
        // Builds the AtKit config from the fields set by init, so init must assign them before
        // calling this.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ACCESS_KEY_ID, accessKeyId);
            jsonObject.put(CHANNEL_ID, channelId);
            jsonObject.put(USER_ID, userId);
            jsonObject.put(APP_VERSION, appVersionName);
            jsonObject.put(IS_TV, Constants.IS_TV);
            jsonObject.put(IS_PSP, Constants.IS_PSP);
            // logLevel 0 is only sent when AK_DEBUG is on; otherwise AtKit uses its own default.
            if (Constants.AK_DEBUG) {
                jsonObject.put("logLevel", 0);
            }
            // Set only after every put succeeded; a JSONException skips both this and AtKit.init,
            // leaving the manager reported as not initialised.
            initAtKitSuc = true;
            // Passing this as the callback is what routes AtKit events into onSceneChange,
            // onCursorPos and onCursorData.
            AtKit.init(context, jsonObject, this);
        } catch (JSONException e) {
            LogUtils.e( "init error: " + e.getMessage());
        }
    }

    /**
     * A stop with no reason is only acted on when it carries both fromDevice and peerID; any other
     * reasonless stop is ignored.
     */
    private void handleStop(JSONObject jsonObject) {
        String reason = jsonObject.optString("reason", "");
        if (TextUtils.isEmpty(reason)) {
            boolean isDevice = jsonObject.has("fromDevice");
            boolean peerId = jsonObject.has("peerID");
            if (isDevice && peerId) {
                // With no listener nothing happens on this path: no error, no intercept and no
                // stopGame.
                if (null != listener) {
                    String errorMessage = ErrorInfo.getErrorMessage(Constants.STATUS_CONN_FAILED_2);
                    listener.onPlayErrorStop(Constants.STATUS_CONN_FAILED_2, errorMessage);
                    // Setting intercept before the stop is posted makes later unhandled stop
                    // events skip the unknown-reason branch below, so the error is not reported
                    // twice.
                    stopReasonHandlerFactory.setInterceptStop(true);
                    AtKit.post(() -> stopGameOnPeerLost());
                }
            }
            return;
        }
        // Reasons the factory handles, or any stop while intercept is set, end here without
        // further reporting.
        boolean handleStopReason = stopReasonHandlerFactory.handleStopReason(reason, jsonObject);
        if (!handleStopReason && !stopReasonHandlerFactory.isInterceptStop()) {
            // A normal stop clears the repeat filter so identical events in the next session are
            // not suppressed.
            if (reason.equals("normal")) {
                //正常结束，清空重复场景记录
                repeatfilter.clear();
                LogUtils.e( "handleStop ending ......");
            } else {
                //未知原因
                LogUtils.d("这种情况属于收到了stop，但是前面没有拦截，所以加个日志");
                // An unhandled, non-normal reason is logged, the game is stopped through
                // AtKit.post even without a listener, and the listener gets the same
                // connection-failed error used for a lost peer.
                Log.sendUNKnowStopReason(jsonObject);
                AtKit.post(() -> stopGameOnUnknownReason());
                String errorMessage = ErrorInfo.getErrorMessage(Constants.STATUS_CONN_FAILED_2);
                if (null != listener) {
                    listener.onPlayErrorStop(Constants.STATUS_CONN_FAILED_2, errorMessage);
                }
            }
        }
    }

    /**
     * Both stop helpers call AtKit.stopGame(0); they are posted through AtKit.post rather than run
     * inside the callback.
     */
    private static void stopGameOnPeerLost() {
        AtKit.stopGame(0);
    }

    private static void stopGameOnUnknownReason() {
        AtKit.stopGame(0);
    }

    private void initFpsWhitelist(Context context) {
        // The whitelist module is initialised with the context before it is asked for the list;
        // the null argument passes no callback.
        FpsWhitelistManager.getInstance().init(context);
        FpsWhitelistManager.getInstance().getFpsWhitelist(null);
    }

    /**
     * 设置 streamType。
     *
     * @param streamType 要保存的 streamType 数据。
     */
    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /**
     * 解析 ipConf 数据，保存 IP 配置并传给日志上报模块。
     */
    private void parseIpConf(String msg) {
        // Reads the data object from the ipConf event and shares the parsed IpConf with the log
        // uploader.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getJSONObject throws when data is missing or not an object; the exception is caught
            // and ipConf keeps its previous value.
            String jsonData = jsonObject.getJSONObject("data").toString();
            // AtConfig.AtPlayer() turns the data JSON text into an IpConf, which ipConf() later
            // returns.
            ipConf = AtConfig.AtPlayer().OooOO0O(jsonData, IpConf.class);
            PriviLioESLogManage.getInstance().setIpConf(this.ipConf);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否拦截stop消息
     * @param interceptStop
     */
    public void interceptStop(boolean interceptStop) {
        // Unlike the no-argument version, this also clears the repeat filter, so the next
        // identical scene event is reported at once.
        stopReasonHandlerFactory.setInterceptStop(interceptStop);
        repeatfilter.clear();
    }

    /**
     * 拦截stop消息
     */
    public void interceptStop() {
        LogUtils.d("interceptStop");
        stopReasonHandlerFactory.setInterceptStop(true);
    }

    /**
     * 释放资源
     */
    public void release() {
        // reconnectListener and reconnectObject are kept; after release checkPlayingGame fails
        // with error 2111111 until init runs again.
        listener = null;
        gameAliveListener = null;
        saveGameCallBackListener = null;
        initAtKitSuc = false;
        LogUtils.i( "PriviLioManager release");
    }

    /***
     * 场景信息上报
     */
    private void reportSceneChange(String id, String extra) {
        // keyQuality is logged at most once per 30 seconds through Once; this only limits
        // reporting, since onSceneChange still forwards every keyQuality to the listener.
        if ("keyQuality".equals(id)) {
            if (Once.beenDone(TimeUnit.SECONDS, 30, "KeyQuality")) {
                return;
            }
            Once.markDone("KeyQuality");
        } else if ("cursorInfo".equals(id)) {
            // Cursor data goes to Log.onCursorInfo in formatted form and never reaches the ES log.
            String info1 = CursorUtils.formatCursorData(extra);
            LogUtils.e("onSceneChange id = " + id + " extra = " + info1);
            Log.onCursorInfo(info1);
            return;
        } else if ("timingFrameInfo".equals(id)) {
            return;
        }

        LogUtils.e("onSceneChange id = " + id + " extra = " + extra);
        HashMap<String, Object> eslog = new HashMap<>();
        eslog.put("event", id);
        eslog.put("extra", extra);
        try {
            // When extra is valid JSON it is also attached as an object under extra1; otherwise
            // only the raw string is sent.
            JSONObject extraJson = new JSONObject(extra);
            eslog.put("extra1", extraJson);
        } catch (JSONException ignored) {

        }
        eslog.put("info", "sceneChange");
        PriviLioESLogManage.getInstance().send(eslog);
    }

    /**
     * Only runs while a gameAliveListener is set, which checkPlayingGame provides.
     */
    private void handleUserLast(String msg) {
        if (gameAliveListener != null) {
            ChannelInfo channelInfo = null;
            try {
                JSONObject o = new JSONObject(msg);
                JSONObject data = o.optJSONObject("data");
                if (null != data) {
                    String jsonData = data.toString();
                    channelInfo = AtConfig.AtPlayer().OooOO0O(jsonData, ChannelInfo.class);
                }
            } catch (Exception e) {
                LogUtils.e("userLast error: " + e.getMessage());
            } finally {
                // In finally, so the listener is always notified: a missing data object or a parse
                // error yields success(null), which setReleaseByUserId reads as no device found.
                notifyGameAlive(channelInfo);
            }
        }
    }

    /**
     * Reads playerToken from a powerJoin event; a missing key overwrites playToken with an empty
     * string, and invalid JSON leaves it unchanged.
     */
    private void savePlayerToken(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            playToken = jsonObject.optString("playerToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyGameAlive(final ChannelInfo channelInfo) {
        // Moves delivery to the main thread, so the listener is checked again inside the Runnable
        // in case release cleared it in the meantime.
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //UI线程
                LogUtils.d("notifyOnGameIsAliveListener channelInfo " + channelInfo);
                if (null != gameAliveListener) {
                    gameAliveListener.success(channelInfo);
                }
            }
        });
    }

    /**
     * Lazily creates the one instance on first call; every later call returns it.
     */
    public static PriviLioManager getInstance() {
        if (null == instance) {
            instance = new PriviLioManager();
        }
        return instance;
    }

    /**
     * 设置回调事件
     *
     * @param listener
     */
    public void setListener(AnTongManagerListener listener) {
        this.listener = listener;
    }

    /**
     * 获取回调事件
     *
     * @return AnTongManagerListener
     */
    public AnTongManagerListener getListener() {
        return listener;
    }

    /**
     * 设置重连事件
     *
     * @param listener
     * @param jsonObject
     */
    public void setOnReconnectListener(OnReconnectListener listener, JSONObject jsonObject) {
        // Stored for cloudPcError, which sends this object to the listener after a stop ends.
        this.reconnectListener = listener;
        this.reconnectObject = jsonObject;
    }


    /**
     * 初始化
     */
    public void init(Context context, String channelId, String accessKeyId) {
        // This overload puts no userId in the Bundle, so init reads it as an empty string.
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        bundle.putString(ACCESS_KEY_ID, accessKeyId);
        init(bundle, context);
    }

    /**
     * 初始化
     */
    public void init(Bundle bundle, Context context) {

        // Once must be initialised here because reportSceneChange relies on Once for keyQuality
        // throttling.
        Once.initialise(context);

        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Missing Bundle keys default to empty strings rather than null.
        String channelId = bundle.getString(CHANNEL_ID, "");
        String accessKeyId = bundle.getString(ACCESS_KEY_ID, "");
        String userId = bundle.getString(USER_ID, "");
        LogUtils.e("---------------------------init start--------------------------------------------");
        LogUtils.i(("PriviLioSDK init channelId: " + channelId
                + ". accessKeyId: " + accessKeyId
                + ". userId: " + userId
                + ". IS_TV: " + Constants.IS_TV
                + ". IS_PSP: " + Constants.IS_PSP
                + ". APP_VERSION: " + appVersionName
                + ". AtKit_VERSION: " + AtKit.getVersion()
                + ". IS_DEBUG: " + Constants.IS_DEBUG));
        LogUtils.e("---------------------------init end--------------------------------------------");
        // Assigned before initAtKit, which copies these fields into the AtKit config.
        this.accessKeyId = accessKeyId;
        this.channelId = channelId;
        this.userId = userId;

        //初始化AtKit
        initAtKit(context);
        // After AtKit, the resource manager, then the log uploader (initialised and sent an init
        // event in one chain), then the fps whitelist are set up.
        ResourceManager.getInstance().init(context, "");
        HashMap<String, Object> eslog = new HashMap<>();
        eslog.put("event", "init");
        eslog.put(ACCESS_KEY_ID, accessKeyId);
        eslog.put(CHANNEL_ID, channelId);
        PriviLioESLogManage.getInstance().init(context).send(eslog);
        initFpsWhitelist(context);
    }

    /**
     * 查询账号是否在游戏中
     *
     * @param userInfo 用户信息
     */
    public void checkPlayingGame(UserInfo userInfo, OnGameIsAliveListener gameIsAliveListener) {
        LogUtils.d( "checkPlayingGame userId: " + userInfo.userId);
        // Stored before any check so that a later userLast event reaches this listener; failures
        // below are reported synchronously instead.
        this.gameAliveListener = gameIsAliveListener;
        if (!initAtKitSuc) {
            // Before init this reports error 2111111 synchronously through the listener and
            // returns without contacting AtKit.
            String errorMessage = ErrorInfo.getErrorMessage(2111111);
            this.gameAliveListener.fail(errorMessage);
            LogUtils.d( "checkPlayingGame: " + errorMessage);
            return;
        }
        String userId = userInfo.userId;
        if (TextUtils.isEmpty(userId)) {
            gameIsAliveListener.fail("checkPlayingGame userId is empty");
            return;
        }
        try {
            JSONObject jsonInfo = new JSONObject();
            jsonInfo.put("userID", userId);
            long startTime = System.currentTimeMillis();
            // A nonzero return fails the check at once; on zero the answer is delivered only by a
            // later userLast event through handleUserLast.
            int userGameInfo = AtKit.getUserGameInfo(jsonInfo);
            LogUtils.d( "getUserGameInfo: " + userGameInfo
                    + ".useTime: " + (System.currentTimeMillis() - startTime));
            Log.userGameInfo(userId, userGameInfo);
            if (0 != userGameInfo) {
                gameIsAliveListener.fail("get user game info result: " + userGameInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询账号是否在游戏中
     *
     * @param userId 用户id
     */
    public void checkPlayingGame(String userId, OnGameIsAliveListener gameIsAliveListener) {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        checkPlayingGame(userInfo, gameIsAliveListener);
    }

    /**
     * 释放用户
     *
     * @param userId                用户ID
     * @param saveGameCallBackListener 回调
     */
    public void setReleaseByUserId(final String userId, OnSaveGameCallBackListener saveGameCallBackListener) {
        // While a stop is in progress the request fails at once with 2111119 and the listener is
        // not stored.
        StopGameStatus status = AtKit.stopGameStatus;
        LogUtils.d( "setReleaseByUserId: " + userId + " stopGameStatus: " + status);
        Log.releaseByUserId(userId, status);
        if (status == StopGameStatus.StopGameIng) {
            String errorMessage = ErrorInfo.getErrorMessage(2111119);
            saveGameCallBackListener.fail(2111119, errorMessage);
            LogUtils.d( "setReleaseByUserId fail errorMessage: " + errorMessage);
        } else {
            // Stored in the field because the stop runs later through AtKit.post, and
            // stopGameByUserId reports through this field.
            this.saveGameCallBackListener = saveGameCallBackListener;
            // Replaces gameAliveListener, so any earlier checkPlayingGame caller stops receiving
            // results.
            checkPlayingGame(userId, new OnGameIsAliveListener() {
                @Override
                public void success(ChannelInfo channelInfo) {
                    // A non-null channelInfo means a session exists; it is stopped and
                    // success(true) follows in stopGameByUserId, while null gives success(false)
                    // right away.
                    if (null != channelInfo) {
                        LogUtils.e("setReleaseByUserId stopGame " + 0);
                        AtKit.post(() -> stopGameByUserId(userId));
                    } else {
                        LogUtils.e("setReleaseByUserId not fond device");
                        if (null != PriviLioManager.this.saveGameCallBackListener) {
                            PriviLioManager.this.saveGameCallBackListener.success(false);
                        }
                        PriviLioManager.this.saveGameCallBackListener = null;
                    }
                }

                @Override
                public void fail(String errorMessage) {
                    LogUtils.e("setReleaseByUserId fail: " + errorMessage);
                    if (null != PriviLioManager.this.saveGameCallBackListener) {
                        // Any check failure is reported with code 2111120 and the original
                        // message; the field is then cleared so the callback fires only once.
                        PriviLioManager.this.saveGameCallBackListener.fail(2111120, errorMessage);
                    }
                    PriviLioManager.this.saveGameCallBackListener = null;
                }
            });
        }
    }

    /**
     * Stops the session with reason 1002 for the given userID, then reports success(true) whatever
     * stopGameRet is, even if building the JSON failed.
     */
    private void stopGameByUserId(String userId) {
        try {
            JSONObject stopJson = new JSONObject();
            stopJson.put("reason", 1002);
            stopJson.put("userID", userId);
            int stopGameRet = AtKit.stopGame(stopJson);
            LogUtils.e("checkPlayingGame success stopGameRet: " + stopGameRet);
        } catch (JSONException e) {
        }
        if (null != saveGameCallBackListener) {
            saveGameCallBackListener.success(true);
        }
        saveGameCallBackListener = null;
    }

    /**
     * 云电脑错误，停止游戏结束后延时重连
     */
    public void cloudPcError() {
        // Registers a stop-status listener that handles only StopGameEnding; other statuses leave
        // it registered.
        AtKit.setStopGameListener(new StopGameStatusListener() {
            @Override
            public void onStopGameStatusChange(StopGameStatus stopGameStatus) {
                if (stopGameStatus == StopGameStatus.StopGameEnding) {
                    // Unregisters itself first, so the reconnect runs once per cloudPcError call.
                    AtKit.setStopGameListener(null);
                    if (null != reconnectListener) {
                        // Waits 1000 ms on the main thread before handing reconnectObject back;
                        // with no reconnectListener set, the listener is removed and nothing is
                        // scheduled.
                        MainThreadExecutor.runOnMainThreadDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        reconnectListener.onReconnect(reconnectObject);
                                    }
                                },
                                1000L);
                        Log.cloudpcErrorReconnect();
                    }
                }
            }
        });
    }

    @Override
    public void onSceneChange(String id, String extra) {
        // Events with an empty id or extra are neither logged nor dispatched.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(extra)) {
            return;
        }
        //过滤重复场景事件，相同的事件在120ms内重复出现会被忽略
        long nowTime = System.currentTimeMillis();
        // The filter keys on the hash of id and extra joined by a pipe; for example conn with the
        // same extra at 1000 ms and 1080 ms drops the second (80 < 120), while a repeat at 1130 ms
        // passes.
        String key = id + "|" + extra;
        int hashCode = key.hashCode();

        Long lastRecordTime = repeatfilter.get(hashCode);

        if (lastRecordTime != null && nowTime - lastRecordTime < 120) {
            return;
        }
        // Prunes entries 120 ms or older so the map holds only recent events and does not grow
        // over a session.
        for (Iterator<Long> it = repeatfilter.values().iterator(); it.hasNext(); ) {
            if (nowTime - it.next() >= 120) {
                it.remove();
            }
        }
        // The event is recorded before reporting and dispatch, so a repeat arriving while this one
        // is being handled is also filtered.
        repeatfilter.put(hashCode, nowTime);
        reportSceneChange(id, extra);
        try {
            // A JSONException in any case ends that case early and is only printed, so the
            // listener call for that event is skipped.
            switch (id) {
                case "init":
                    // A new init resets duplicate tracking and marks the queue as not passed.
                    repeatfilter.clear();
                    queueSuccess = false;
                    break;
                case "play":
                    //播放，所有场景事件收集清空
                    repeatfilter.clear();
                    JSONObject data = new JSONObject(extra);
                    // 派对访客模式下保留原有的playToken
                    if (!Constants.isPlayPartyVisitors) {
                        playToken = data.optString("playToken", "");
                    }
                    if (null != listener) {
                        listener.play(playToken);
                    }
                    break;
                case "/game/firstFrame":
                    LogUtils.e("game/firstFrame");
                    break;
                case "stop":
                    // 处理stop 停止
                    handleStop(new JSONObject(extra));
                    break;
                case "queueInfo":
                    JSONObject queueInfo = new JSONObject(extra);
                    boolean hasRanking = queueInfo.has("ranking");
                    boolean hasAvgTime = queueInfo.has("avgTime");
                    // Queue info is only acted on when both ranking and avgTime are present;
                    // waitingPeople and waitingTotalNum default to 0.
                    if (hasRanking && hasAvgTime) {
                        int ranking = queueInfo.optInt("ranking");
                        int avgTime = queueInfo.optInt("avgTime");
                        int waitingPeople = queueInfo.optInt("waitingPeople");
                        int waitingTotalNum = queueInfo.optInt("waitingTotalNum");
                        if (null != listener) {
                            listener.onQueueInfo(avgTime, ranking, waitingPeople, waitingTotalNum);
                        }
                        // Ranking 0 marks the queue as passed; for example ranking 3 sets
                        // queueSuccess back to false.
                        if (ranking == 0) {
                            setQueueSuccess(true);
                        } else {
                            setQueueSuccess(false);
                        }
                    }
                    break;
                case "gameStart": {
                    JSONObject gameStartData = new JSONObject(extra);
                    boolean hasGameStartCode = gameStartData.has("code");
                    boolean hasGameStartMsg = gameStartData.has("msg");
                    // A gameStart carrying both code and msg is treated as fatal, but only while a
                    // listener is set: the error is reported, later stops are intercepted and the
                    // game is stopped with reason 0 and an empty userID.
                    if (hasGameStartCode && hasGameStartMsg) {
                        int code = gameStartData.getInt("code");
                        String msg = gameStartData.getString("msg");
                        if (null != listener) {
                            listener.onPlayErrorStop(code, msg);
                            stopReasonHandlerFactory.setInterceptStop(true);
                            AtKit.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject stopJson = new JSONObject();
                                        stopJson.put("reason", 0);
                                        stopJson.put("userID", "");
                                        AtKit.stopGame(stopJson);
                                    } catch (JSONException e) {
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
                case "resolutionChanged":
                    // The conversion may yield null, so the listener is called only when both it
                    // and the parsed result exist.
                    ResolutionChanged resolutionChanged = AtConfig.AtPlayer().OooOO0O(extra, ResolutionChanged.class);
                    if (null != listener && null != resolutionChanged) {
                        listener.onResolutionChanged(resolutionChanged);
                    }
                    break;
                // Dispatched on every event, even when reportSceneChange has skipped logging it
                // because of the 30-second limit.
                case "keyQuality":
                    VideoDelayInfo videoDelayInfo = AtConfig.AtPlayer().OooOO0O(extra, VideoDelayInfo.class);
                    if (null != listener && null != videoDelayInfo) {
                        listener.onVideoDelayInfo(videoDelayInfo);
                    }
                    break;
                case "gameSignProxy": {
                    JSONObject gameSignObject = new JSONObject(extra);
                    boolean hasCode = gameSignObject.has("code");
                    boolean hasMsg = gameSignObject.has("msg");
                    if (hasCode && hasMsg) {
                        int code = gameSignObject.getInt("code");
                        String msg = gameSignObject.getString("msg");
                        if (null != listener) {
                            listener.onPlayError(code, msg);
                        }
                    }
                    break;
                }
                case "gameProcessMissing": {
                    JSONObject gameProcessJson = new JSONObject(extra);
                    // optInt returns 0 when message is missing, and 0 counts as no error.
                    int message = gameProcessJson.optInt("message");
                    if (message != 0) {
                        String errorMessage = ErrorInfo.getErrorMessage(message);
                        if (null != listener) {
                            listener.onPlayError(message, errorMessage);
                        }
                    }
                    break;
                }
                case "gameConfig": {
                    JSONObject gameConfig = new JSONObject(extra);
                    boolean hasGameConfigCode = gameConfig.has("code");
                    boolean hasGameConfigMsg = gameConfig.has("msg");
                    if (hasGameConfigCode && hasGameConfigMsg) {
                        int code = gameConfig.getInt("code");
                        String msg = gameConfig.getString("msg");
                        if (null != listener) {
                            listener.onPlayError(code, msg);
                        }
                    }
                    break;
                }
                case "startLiveState": {
                    JSONObject startLiveJsonObject = new JSONObject(extra);
                    int msg = startLiveJsonObject.optInt("msg");
                    // result defaults to true when absent, so an error needs both a nonzero msg
                    // and an explicit false result.
                    boolean result = startLiveJsonObject.optBoolean("result", true);
                    if ((msg != 0) && !result) {
                        String errorMessage = ErrorInfo.getErrorMessage(msg);
                        if (null != listener) {
                            listener.onPlayError(msg, errorMessage);
                        }
                    }
                    break;
                }
                case "cursorInfo":
                    /**
                     * 游戏光标数据
                     */
                    CursorData cursorData = AtConfig.AtPlayer().OooOO0O(extra, CursorData.class);
                    if (null != cursorData && null != listener) {
                        listener.onCursorInfo(cursorData);
                    }
                    break;
                case "reconnect": {
                    if (null != listener) {
                        String errorMessage = ErrorInfo.getErrorMessage(2111118);
                        listener.onPlayError(2111118, errorMessage);
                    }
                    // Set even without a listener, so the reconnect flag is recorded in any case.
                    Constants.isReconnect = true;
                    break;
                }
                case "conn":
                    JSONObject connJson = new JSONObject(extra);
                    // getString throws when state is missing, which skips the listener; states
                    // other than the three below are ignored.
                    String state = connJson.getString("state");
                    if (null != listener) {
                        if ("connecting".equals(state)) {
                            listener.onConnecting();
                        } else if ("connected".equals(state)) {
                            listener.onConnected();
                        } else if ("failed".equals(state)) {
                            // A failed connection reports 201104 with the raw extra JSON as the
                            // message.
                            listener.onPlayError(201104, extra);
                        }
                    }
                    break;
                case "ipConf":
                    parseIpConf(extra);
                    break;
                case "userLast":
                    handleUserLast(extra);
                    break;
                //电源功能
                case "powerCode":
                    JSONObject powerCodeJson = new JSONObject(extra);
                    int powerCode = powerCodeJson.optInt("code");
                    // This local playToken shadows the field, so a powerCode event never changes
                    // the stored token.
                    String playToken = powerCodeJson.optString("playToken");
                    String pinCode = powerCodeJson.optString("pinCode");
                    int validityRemaining = powerCodeJson.optInt("validityRemaining");
                    if (null != listener) {
                        listener.pinCodeResult(powerCode, playToken, pinCode, validityRemaining);
                    }
                    break;
                case "powerJoin":
                    savePlayerToken(extra);
                    break;
                case "powerQuery":
                    JSONObject powerQueryJson = new JSONObject(extra);
                    int powerQueryCode = powerQueryJson.optInt("code");
                    JSONArray players = powerQueryJson.optJSONArray("players");
                    if (null != listener) {
                        listener.powerQuery(powerQueryCode, players);
                    }
                    break;
                case "powerChange":
                    JSONObject powerChangeJson = new JSONObject(extra);
                    int powerChangeCode = powerChangeJson.optInt("code");
                    if (null != listener) {
                        listener.powerChange(powerChangeCode);
                    }
                    break;
                case "gameReady":
                    if (null != listener) {
                        listener.gameReady();
                    }
                    break;
                case "gameStartClose":
                    if (null != listener) {
                        listener.gameStartClose();
                    }
                    break;
                case "eventNotification":
                    JSONObject eventJson = new JSONObject(extra);
                    // getString gives the text of data whether it is stored as a string or an
                    // object; text starting with { is parsed, otherwise getJSONObject is tried and
                    // throws for a non-object, which ends the case.
                    String dataStr = eventJson.getString("data");
                    JSONObject eventNotification = dataStr.startsWith("{") ? new JSONObject(dataStr) : eventJson.getJSONObject("data");
                    if (null != listener) {
                        // The notification JSON is URL-decoded before it is passed on with the
                        // fixed type 105.
                        String resp = UrlUtils.decode(eventNotification.toString());
                        listener.onEventNotification(105, resp);
                    }
                    break;
                case "playback":
                    if (null != listener) {
                        listener.playBack(extra);
                    }
                    break;
                case "timeoutWarning":
                    if (null != listener) {
                        listener.onTimeoutWarning();
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cursor positions are passed straight to the listener without filtering or thread switching.
     */
    @Override
    public void onCursorPos(int x, int y) {
        if (null != listener) {
            listener.onCursorPos(x, y);
        }
    }

    /**
     * Uses the same listener method as the cursorInfo scene event, so the listener may receive
     * cursor data from both paths.
     */
    @Override
    public void onCursorData(CursorData cursorData) {
        if (null != cursorData && null != listener) {
            listener.onCursorInfo(cursorData);
        }
    }

    @Override
    public void onCustomData(String name, byte[] data) {

    }

    /**
     * 获取播放token
     */
    public String getPlayToken() {
        // Returns the locally kept token; getCloudId asks AtKit for its own token instead.
        return playToken;
    }

    /**
     * Defaults to 2; AtomicInteger lets the mode be set and read from different threads.
     */
    private AtomicInteger videoViewType = new AtomicInteger(2);

    /**
     * 设置渲染模式 1 surfaceView   2 textureView
     *
     * @param type
     */
    public void setVideoViewType(int type) {
        // Values outside 1..2 are ignored; for example 3 leaves the current mode unchanged.
        if (type >= 1 && type <= 2) {
            videoViewType.set(type);
        }
    }

    /**
     * 获取渲染模式
     *
     * @return
     */
    public int getVideoViewType() {
        return videoViewType.get();
    }


    /**
     * 获取账号及设置信息
     *
     * @return 启动参数字符串
     */
    public String getAccountInfo(String platform, String userId, String gid, String token) {
        // All four values must be non-empty; for example platform a, userId u, gid g and token t
        // give --platform=a --userid=u --gameid=g --account=t, and any empty value gives an empty
        // string.
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(gid) && !TextUtils.isEmpty(token))
            return "--platform=" + platform + " --userid=" + userId + " --gameid=" + gid + " --account=" + token;
        else
            return "";
    }

    public boolean hasInit() {
        // True once initAtKit has reached AtKit.init, until release clears it.
        return initAtKitSuc;
    }

    public IpConf ipConf() {
        return ipConf;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }


    public String getChannelId() {
        return channelId;
    }


    /**
     * Also written by the queueInfo and init scene events, so a value set here can be overwritten
     * by the next queue update.
     */
    public void setQueueSuccess(boolean queueSuccess) {
        this.queueSuccess = queueSuccess;
    }

    public boolean isQueueSuccess() {
        return queueSuccess;
    }
    /**
     * 获取playToken
     * @return
     */
    public String getCloudId() {
        // Reads the token from AtKit on each call, separate from the playToken field.
        return AtKit.getPlayToken();
    }


}
