/*
 * Holds app-wide static flags and integer status codes shared across the kit. The flags are plain
 * mutable statics with no synchronization, so any code can read or change them at any time. The
 * codes are final ints compared by value.
 */
package com.media.atkit;

public class Constants {
    public static String TAG = "PriviLioSDK";

    /**
     * IS_TV and IS_PSP start false explicitly. The flags below without initializers also start
     * false, by Java's default for static booleans.
     */
    public static boolean IS_TV = false;
    public static boolean IS_PSP = false;
    public static boolean IS_DEBUG;
    public static boolean IS_ERROR;
    public static boolean IS_INFO;

    public static boolean AK_DEBUG;
    public static boolean POWER_CHANGE_QUERY;
    public static boolean startLeaveQueue = false; // 标记主动点击退出排队
    // 队列接口异常码
    public static final int DEFAULT_QUEUE_RESULT = -10001;

    /**
     * 游戏状态码
     */
    public static final int STATUS_PLAY_INTERNAL = 1; // 开始游玩
    /**
     * The status codes are in no numeric order: the lifecycle codes are small (1, 2, 3, 8, 13 and
     * 102 to 108), while the error and queue codes use six- to nine-digit values. Every value in
     * this block is distinct, so a status can be matched by equality alone.
     */
    public static final int STATUS_STOP_PLAY = 3; // 游玩结束
    public static final int STATUS_CONNECTED = 2; // 就绪
    public static final int STATUS_START_RECONNECTION = 8; // 重连开始
    public static final int STATUS_EDITING = 108; // 编辑中
    public static final int STATUS_SDK_INIT_FAILED = 2111111; // sdk初始化失败
    public static final int STATUS_GAME_RECORD = 106; // 录制开始
    public static final int STATUS_ON_TIMEOUT_WARNING = 107; // 超时告警
    public static final int STATUS_MODIFY_GAME_OPTION = 105; // 修改游戏设置
    public static final int STATUS_FIRST_FRAME_ARRIVAL = 102; // 首帧到达
    public static final int STATUS_MOUSE_ON_CAPTURED_POINTER = 103; // 鼠标捕获
    public static final int STATUS_PLAY_TOKEN = 104;
    public static final int STATUS_OPERATION_INTERVAL_TIME = 13;
    public static final int STATUS_CHARGE_FAILED_FORCE_STOP = 2111130;
    public static final int STATUS_TOKEN_INVALID = 200100; // 用户 Token 无效

    public static final int STATUS_NO_INPUT = 200021; // 没有输入
    public static final int STATUS_APP_ID_ERROR = 201001; // appid错误
    public static final int STATUS_FINISH_WAIT = 201005; // 结束等待
    public static final int STATUS_SIGN_FAILED = 201003; // 签名验证失败
    public static final int STATUS_GAME_PROCESS_MISSING = 200022; // 游戏进程丢失
    public static final int STATUS_PEER_REJECT = 200017; // 对端拒绝服务
    public static final int STATUS_NOT_FOND_GAME = 201102; // 未找到该游戏
    public static final int STATUS_CONN_FAILED = 201104; // 连接失败
    /**
     * Carries the same connection-failure meaning as STATUS_CONN_FAILED under a different value,
     * so catching that case means checking both.
     */
    public static final int STATUS_CONN_FAILED_2 = 21112001; // 连接失败
    public static final int STATUS_KEYBOARD_ERROR = 2111112; // 键盘异常
    public static final int STATUS_FIRST_FRAME_TIMEOUT = 2111113; // 首帧超时
    public static final int STATUS_INSUFFICIENT_CLOSE = 2111114;  // 资源不足
    public static final int STATUS_GAME_ERROR = 2111115; // 游戏出错
    public static final int STATUS_CONNECT_TIME_OUT = 2111116; // 连接超时
    public static final int STATUS_START_QUEUE_FAILED = 2111117; // 开始排队失败
    public static final int STATUS_RECONNECT = 2111118; // 重连
    public static final int STATUS_STOP_ING = 2111119; // 正在停止中
    public static final int STATUS_RELEASE_USER_FAILED = 2111120; // 释放用户失败
    public static final int STATUS_LEAVE_QUEUE_SUCCESS = 2111122; // 离开队列成功
    public static final int STATUS_START_QUEUE_SUCCESS = 2111121; // 开始队列排队成功
    public static final int STATUS_JOIN_ROOM_FAILED = 2111124; // 加入房间失败
    public static final int STATUS_CONTRON_PLAY_CID_EMPTY = 2111125; // 控播：cid 为空
    public static final int STATUS_CONTRON_PLAY_PIN_CODE_EMPTY = 2111126; // 控播：Pin Code 为空
    public static final int STATUS_PLAYING_REJECT_START_GAME = 2111127; // 游戏中，拒绝开始游玩
    public static final int STATUS_GAME_READY = 2111128; // 游戏就绪
    public static final int STATUS_GAME_START_CLOSE = 2111129;
    public static final int STATUS_OLD_GAME_NOT_RELEASE = 100000008; // 旧游戏未释放
    public static final int STATUS_START_GAME_FAILED = 2111131; // 开始游戏失败

    public static boolean cloudpcNeedRetryConnect = false;

    public static boolean isPlayPartyVisitors = false;

    public static  boolean  isReconnect = false; //标识重连

    public static  boolean  firstFrame = false; //标识首帧是否展示了
}
