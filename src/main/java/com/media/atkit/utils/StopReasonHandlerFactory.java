/*
 * Routes a stop-reason payload to a handler chosen by its type string and reports the resulting
 * error to the manager's listener. The constructor fills a map from StopReasonType to handlers;
 * handleStopReason converts the string with StopReasonType.fromString and delegates to the
 * matching handler. Most handlers set interceptStop, queue AtKit.stopGame(0) through AtKit.post,
 * and turn the payload's message code into an error code plus text from ErrorInfo. The
 * interceptStop and noOperationHandled flags are shared by all handlers of one factory and stay
 * set until setInterceptStop(false) clears both.
 */
package com.media.atkit.utils;

import com.blankj.utilcode.util.LogUtils;
import android.text.TextUtils;

import com.media.atkit.PriviLioManager;
import com.media.atkit.AtKit;
import com.media.atkit.Constants;
import com.media.atkit.R;
import com.media.atkit.business.ResourceManager;
import com.media.atkit.enums.StopReasonType;
import com.media.atkit.handler.StopReasonHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 停止原因处理器工厂
 * 根据停止原因类型选择对应的处理器
 */
public class StopReasonHandlerFactory {

    /**
     * Supplies the listener for onPlayError and onPlayErrorStop, and cloudPcError for the retry
     * path; getListener() is checked for null before each use, so reports are skipped when it
     * returns null.
     */
    private final PriviLioManager manager;
    /**
     * Filled once in the constructor; nine of the types share the single mDefauleStopReasonHandler
     * instance.
     */
    private final Map<StopReasonType, StopReasonHandler> handlers = new ConcurrentHashMap<>();
    /**
     * Set to true by each handler that queues a stop; read through isInterceptStop and cleared
     * only through setInterceptStop.
     */
    private boolean interceptStop = false;
    /**
     * Makes the no-operation handler act only on its first call until setInterceptStop(false)
     * resets it.
     */
    private boolean noOperationHandled = false;

    public StopReasonHandlerFactory(PriviLioManager manager) {
        this.manager = manager;
        // mDefauleStopReasonHandler is already assigned when initHandlers runs, because instance
        // field initializers execute before the constructor body even though that field appears
        // later in the class.
        initHandlers();
    }

    /**
     * 初始化所有处理器
     */
    private void initHandlers() {
        // 心跳处理器
        handlers.put(StopReasonType.HEARTBEAT, object -> {
            // Heartbeat stops are accepted with true without stopping the game or notifying the
            // listener.
            handleHeartbeat(object);
            return true;
        });

        // 游戏错误处理器
        handlers.put(StopReasonType.GAME_ERROR, mDefauleStopReasonHandler);

        // 连接失败处理器
        handlers.put(StopReasonType.CONNECT_FAIL, mDefauleStopReasonHandler);

        // 数据格式错误处理器
        handlers.put(StopReasonType.DATA_FORMAT_ERROR, mDefauleStopReasonHandler);

        // 时间限制处理器
        handlers.put(StopReasonType.TIME_LIMIT, mDefauleStopReasonHandler);

        // 实例错误处理器
        handlers.put(StopReasonType.INSTANCE_ERROR, mDefauleStopReasonHandler);

        // 等待结束处理器
        handlers.put(StopReasonType.WAIT_END, mDefauleStopReasonHandler);

        // Token无效处理器
        handlers.put(StopReasonType.TOKEN_INVALID, new StopReasonHandler() {
            @Override
            public boolean handleStopReason(JSONObject object) {
                // The flag is set and the stop queued before any listener call, so the stop is
                // requested whichever error branch runs afterwards.
                interceptStop = true;
                AtKit.post(() -> stopGameForTokenInvalid());
                // While Constants.startLeaveQueue is true, the fixed code 2111122 goes to
                // onPlayError instead of onPlayErrorStop, and the payload's own codes are ignored.
                if (!Constants.startLeaveQueue) {
                    if (manager.getListener() != null) {
                        // 鉴权失败的问题
                        int errorCode = object.optInt("message", 0);
                        // 有statusCode时错误码为200100加上statusCode
                        if (!object.isNull("statusCode") && object.has("statusCode")) {
                            int statusCode = object.optInt("statusCode");
                            // For example statusCode 7 gives 200107; statusCode 0, or a
                            // non-numeric value that optInt reads as 0, gives 200100, which falls
                            // back to the message code.
                            errorCode = 200100 + statusCode;
                            if (errorCode == 200100) {
                                // In this fallback a missing or non-numeric message yields 0, and
                                // that 0 is still passed to onPlayErrorStop.
                                errorCode = object.optInt("message");
                                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                                manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                            } else {
                                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                                manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                            }
                        } else {
                            if (errorCode != 0) {
                                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                                manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                            } else {
                                // With neither a statusCode nor a non-zero message, the raw
                                // payload is logged instead of notifying the listener.
                                Log.sendStopReason(object);
                            }
                        }
                    }
                } else if (manager.getListener() != null) {
                    String errorMessage = ErrorInfo.getErrorMessage(2111122);
                    manager.getListener().onPlayError(2111122, errorMessage);
                }
                return true;
            }

            private void stopGameForTokenInvalid() {
                AtKit.stopGame(0);
            }
        });

        // 对端拒绝处理器
        handlers.put(StopReasonType.PEER_REJECT, mDefauleStopReasonHandler);

        // 首帧超时处理器
        handlers.put(StopReasonType.FIRST_FRAME_TIMEOUT, mDefauleStopReasonHandler);

        // API错误处理器
        handlers.put(StopReasonType.API_ERROR, object -> handleApiError(object));

        // 无操作处理器
        handlers.put(StopReasonType.NO_OPERATION, object -> handleNoOperation(object));

        // 余额不足处理器
        handlers.put(StopReasonType.INSUFFICIENT_BALANCE, object -> handleInsufficientBalance(object));

        // 连接超时处理器
        handlers.put(StopReasonType.CONNECT_TIMEOUT, mDefauleStopReasonHandler);

        // 信令连接失败处理器
        handlers.put(StopReasonType.SIGNAL_CONNECT_FAIL, object -> handleSignalConnectFail(object));
    }


    /**
     * Shared by nine stop types; it sets interceptStop, queues the stop, and returns true on every
     * path.
     */
    public StopReasonHandler mDefauleStopReasonHandler = new StopReasonHandler() {
        @Override
        public boolean handleStopReason(JSONObject object) {
            interceptStop = true;
            AtKit.post(() -> stopGameFromDefault());
            if (manager.getListener() != null) {
                // optInt yields 0 for a missing or non-numeric message, which routes to the
                // logging branch at the end.
                int errorCode = object.optInt("message");
                if (errorCode != 0) {
                    if (errorCode == 201014) {
                        String errorMessage = ErrorInfo.getErrorMessage(201014);
                        manager.getListener().onPlayErrorStop(201014, errorMessage);
                    } else if (errorCode == 201008) {
                        LogUtils.d("201008 isReconnect status: " + Constants.isReconnect);
                        // When Constants.isReconnect is true, 201008 is reported as 200101 (and
                        // 201011 below as 200100); otherwise each is reported unchanged.
                        if (Constants.isReconnect) {
                            String errorMessage = ErrorInfo.getErrorMessage(200101);
                            manager.getListener().onPlayErrorStop(200101, errorMessage);
                        } else {
                            String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                            manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                        }
                    } else if (errorCode == 201011) {
                        LogUtils.d("201011 isReconnect status: " + Constants.isReconnect);
                        if (Constants.isReconnect) {
                            String errorMessage = ErrorInfo.getErrorMessage(200100);
                            manager.getListener().onPlayErrorStop(200100, errorMessage);
                        } else {
                            String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                            manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                        }
                    } else if (errorCode == 200019) {
                        // 200019,首帧
                        LogUtils.d("200019 firstFrame status: " + Constants.firstFrame);
                        // Once the first frame has arrived, 200019 is reported directly; before
                        // that, the first occurrence triggers one reconnect through
                        // manager.cloudPcError(), and only a second occurrence is reported.
                        if (Constants.firstFrame) {
                            String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                            manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                        } else {
                            LogUtils.d(
                                    "200019 cloudpcNeedRetryConnect status: " + Constants.cloudpcNeedRetryConnect);
                            // 收到云主机异常断开时，第一需要判断是否首帧，第二是否发起过重连
                            if (!Constants.cloudpcNeedRetryConnect) {
                                // The flag is set before cloudPcError is called and is not cleared
                                // in this class; the stop queued at the top of this handler is
                                // still queued on this path.
                                Constants.cloudpcNeedRetryConnect = true;
                                manager.cloudPcError();

                            } else {
                                // 已经发起过一次重连，直接报错
                                LogUtils.e("收到云主机异常断开, 但是已经发起过一次重连，所以直接报错");

                                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                                manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                            }
                        }
                    } else {
                        String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                        manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                    }
                } else {
                    Log.sendStopReason(object);
                }
            }
            return true;
        }

        private void stopGameFromDefault() {
            AtKit.stopGame(0);
        }
    };

    /**
     * 心跳停止原因不做处理
     */
    private static boolean handleHeartbeat(JSONObject object) {
        return true;
    }

    /**
     * 处理API错误
     */
    private boolean handleApiError(JSONObject object) {
        // Returns false even though it queues a stop and may notify the listener, so
        // handleStopReason yields false for API errors.
        interceptStop = true;
        AtKit.post(() -> stopGameForApiError());
        if (manager.getListener() != null) {
            int errorCode = object.optInt("message");
            // A failing /power/join request is reported with the fixed code 2111124, whatever its
            // message code.
            if ("/power/join".equals(object.optString("url"))) {
                String errorMessage = ErrorInfo.getErrorMessage(2111124);
                manager.getListener().onPlayErrorStop(2111124, errorMessage);
            } else {
                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                // Other URLs notify only when the code is non-zero and ErrorInfo has a non-empty
                // message for it; otherwise the stop proceeds without a listener call.
                if (errorCode != 0 && !TextUtils.isEmpty(errorMessage)) {
                    manager.getListener().onPlayErrorStop(errorCode, errorMessage);
                }
            }
        }
        return false;
    }

    private static void stopGameForApiError() {
        AtKit.stopGame(0);
    }

    /**
     * 处理无操作
     */
    private boolean handleNoOperation(JSONObject object) {
        // Only the first no-operation stop after a reset acts; later ones return true without
        // queuing another stop or notifying.
        if (!noOperationHandled) {
            noOperationHandled = true;
            interceptStop = true;
            AtKit.post(() -> stopGameForNoOperation());
            if (manager.getListener() != null) {
                // 200021 is used when message is missing or not numeric.
                int errorCode = object.optInt("message", 200021);
                String errorMessage = ErrorInfo.getErrorMessage(errorCode);
                manager.getListener().onPlayErrorStop(errorCode, errorMessage);
            }
        }
        return true;
    }

    private static void stopGameForNoOperation() {
        AtKit.stopGame(0);
    }

    /**
     * 处理余额不足
     */
    private boolean handleInsufficientBalance(JSONObject object) {
        // 余额不足或扣费失败时直接关闭游玩
        String msg = object.optString("msg", "");
        LogUtils.e("INSUFFICIENT_BALANCE: " + msg);
        // Matching is by substring of msg: the first phrase reports 2111114 and the second
        // 2111130, each with text from string resources rather than ErrorInfo; a msg containing
        // both phrases takes the first branch.
        if (msg.contains("余额不足")) {
            interceptStop = true;
            AtKit.post(() -> stopGameForInsufficientBalance());
            if (manager.getListener() != null) {
                manager.getListener().onPlayErrorStop(2111114, ResourceManager.getString(R.string.STATUS_INSUFFICIENT_STOP));
            }
            return true;
        } else if (msg.contains("扣费失败")) {
            interceptStop = true;
            AtKit.post(() -> stopGameForChargeFailure());
            if (manager.getListener() != null) {
                manager.getListener().onPlayErrorStop(2111130, ResourceManager.getString(R.string.STATUS_CHARGE_FAILED_FORCE_STOP));
            }
            return true;
        }
        // Any other msg returns false and leaves interceptStop and the game untouched.
        return false;
    }

    private static void stopGameForInsufficientBalance() {
        AtKit.stopGame(0);
    }

    private static void stopGameForChargeFailure() {
        AtKit.stopGame(0);
    }

    /**
     * 处理信令连接失败
     */
    private boolean handleSignalConnectFail(JSONObject object) {
        // Signal connection failures are reported through onPlayError rather than onPlayErrorStop,
        // and no stop is queued nor interceptStop set.
        if (manager.getListener() != null) {
            int errorCode = object.optInt("message");
            String errorMessage = ErrorInfo.getErrorMessage(errorCode);
            manager.getListener().onPlayError(errorCode, errorMessage);
        }
        return true;
    }

    /**
     * 处理停止原因
     *
     * @param type   停止原因类型
     * @param object 停止原因数据
     * @return 处理器的结果，没有对应处理器时为false
     */
    public boolean handleStopReason(String type, JSONObject object) {
        // When the map has no entry for the converted type, no handler runs and false is returned;
        // otherwise the handler's own result is passed through.
        StopReasonType reasonType = StopReasonType.fromString(type);
        StopReasonHandler handler = handlers.get(reasonType);
        if (handler != null) {
            return handler.handleStopReason(object);
        }
        return false;
    }

    /**
     * 检查是否需要拦截停止游戏操作
     */
    public boolean isInterceptStop() {
        return interceptStop;
    }

    /**
     * 设置是否拦截停止游戏操作
     */
    public void setInterceptStop(boolean intercept) {
        this.interceptStop = intercept;
        // 当重置拦截状态时，也重置无操作处理状态
        if (!intercept) {
            this.noOperationHandled = false;
        }
    }

}
