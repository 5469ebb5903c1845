/*
 * Runs the client side of a WebSocket session with a dispatch server that queues the user and
 * assigns the host to play on. connect() loads the saved QueueState and opens the socket. The
 * listener then sends a handshake, and a successful ack starts a heartbeat and requests the DC
 * list, which it answers. Queue updates go to a dialog through InputDispatcher, and dev_success
 * copies the assigned host data into the QueueState and saves it. Every deliberate close goes
 * through lastReason: closeWithReason records a reason and sends goodbye, the server's goodbye
 * reply triggers the disconnect, and onDisconnected acts on the recorded reason.
 */
package app.dispatch

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.model.dispatch.DispatchDevSuccessInfo
import com.braberio.watermelon.core.model.dispatch.DispatchMachineInfo
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import bus.InputDispatcher
import app.connect.dao.QueueInfoHolder
import event.ConnectFailedEvent
import event.LaunchState
import event.QueueDialogEvent
import event.QueueDialogEventType
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as ModelJsonAdapterFactory
import logging.AppLog
import platform.PlatformType
import app.protocol.ProtocolMessages
import app.queue.model.QueueState
import app.queue.model.toQueueStats
import app.room.ServerRoomManager
import app.settings.TokenStore
import app.settings.UserManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

 /**
  * Holds one socket in webSocket and one mutable QueueState in connectConfig. connect() must run
  * before any listener callback or handler, because connectConfig is lateinit and every handler
  * reads it.
  */
 class DispatchCenterManager(
     private val tokenManager: TokenStore,
     private val configDao: QueueInfoHolder,
     private val serverRoomManage: ServerRoomManager,
 ) {

    private val tag = "DisPatchCenterManage"
    private lateinit var connectConfig: QueueState
    private var webSocket: WebSocket? = null
    /**
     * Single-thread scheduler created on each successful handshake and shut down on disconnect. It
     * is null while no heartbeat runs.
     */
    private var heartbeatExecutor: ScheduledExecutorService? = null
    /**
     * Reason that onDisconnected reads to choose the follow-up. The default "goodbye", also
     * restored by connect(), matches no branch in handleCloseReason, so a close without a recorded
     * reason has no follow-up.
     */
    private var lastReason: String = "goodbye"

    private val socketListener = object : WebSocketAdapter() {
        override fun onConnectError(websocket: WebSocket, exception: WebSocketException?) {
            super.onConnectError(websocket, exception)
            InputDispatcher.instance.post(ConnectFailedEvent("on_connect_error"))
            AppLog.e("$tag onConnectError: ${exception?.message}")
        }

        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            // Only the client close frame is read: without it the code is logged as -1 and the
            // reason as empty. The follow-up ignores the frame's reason and uses lastReason.
            val closeCode = clientCloseFrame?.closeCode ?: -1
            val closeReason = clientCloseFrame?.closeReason ?: ""
            // The heartbeat stops on every disconnect, before the reason is handled.
            stopHeartbeat()
            AppLog.e("$tag onDisconnected closeCode: $closeCode closeReason: $closeReason closedByServer: $closedByServer")
            // Follow-ups run only for closes this client started, such as closeWebSocket after the
            // server's goodbye. A close started by the server is only logged.
            if (!closedByServer) {
                handleCloseReason(closeCode, lastReason)
            }
        }

        override fun onTextMessage(websocket: WebSocket, text: String?) {
            AppLog.d("onTextMessage : $text")
            if (text.isNullOrEmpty()) return

            // Any exception while parsing or handling, such as a missing cmd field or a body of
            // the wrong type, is caught below and becomes an un_expect goodbye. Commands not
            // listed here are ignored.
            runCatching {
                val jsonObject = JSONObject(text)
                // The server's goodbye is its reply to our own goodbye message, so the close keeps
                // the reason that closeWithReason already stored. run_out_of_time overwrites that
                // reason, so the failure path runs.
                when (jsonObject.getString("cmd")) {
                    "unexpect" -> closeWithReason("un_expect")
                    "goodbye" -> closeWebSocket(456, lastReason)
                    "run_out_of_time" -> closeWebSocket(456, "run_out_of_time")
                    "handshake" -> {
                        // 1. 握手响应
                        handleHandshakeAck(jsonObject)
                    }

                    // ******************************************************** 排队服务 ********************************************************

                    "dev_success" -> {
                        applyDevSuccess(jsonObject)
                    }

                    "on_queue" -> {
                        // - 服务器返回排队中
                        handleQueueUpdate(jsonObject)
                    }

                    // ******************************************************** DC列表 ********************************************************

                    "check_dc_list" -> {
                        // - 服务器返回DC列表
                        handleDcList(jsonObject)
                    }
                }
            }.onFailure {
                // For example, {"cmd":"on_queue"} with no body throws in handleQueueUpdate and
                // lands here. After the goodbye exchange it ends as
                // ConnectFailedEvent("un_expect").
                AppLog.e("$tag onTextMessage error: ${it.message}")
                closeWithReason("un_expect")
            }
        }

        override fun onStateChanged(websocket: WebSocket, newState: WebSocketState?) {
            AppLog.e("$tag onStateChanged: $newState")
        }

        override fun onConnected(websocket: WebSocket, headers: MutableMap<String, MutableList<String>>?) {
            AppLog.i("$tag onConnected")
            // The handshake is the first message, and everything else waits for its ack in
            // handleHandshakeAck.
            sendHandshake()
        }
    }

    /**
     * Picks the first request after the handshake from connectConfig.position. Position 1 asks for
     * the DC list, passing queueTotal as gameId, and a position other than 1 or 2 sends nothing.
     */
    private fun requestDispatch() {
        when (connectConfig.position) {
            1 -> {
                // - 获取DC列表
                sendMessage(ProtocolMessages.checkDcList(gameId = connectConfig.queueTotal))
            }

            //- 暂时不支持
            2 -> throw NotImplementedError("暂时不支持云电脑")
        }
    }

    /**
     * Stores the reason before disconnecting, so onDisconnected, which runs once the close
     * completes, reads this value. If webSocket is null, only lastReason changes.
     */
    private fun closeWebSocket(closeCode: Int, closeReason: String) {
        AppLog.w("$tag closeWebSocket: $closeCode $closeReason")
        lastReason = closeReason
        webSocket?.disconnect(closeCode, closeReason)
    }

    /**
     * Maps the recorded reason to a follow-up, and closeCode is only logged. Unknown reasons,
     * including the default "goodbye", get no action.
     */
    private fun handleCloseReason(closeCode: Int, closeReason: String) {
        AppLog.d("$tag, closeCode: $closeCode closeReason: $closeReason")
        when (closeReason) {
            "goodbye_retry_connect" -> {
                // 重连
                connect()
            }

            "goodbye_close_ws" -> {
                // 主动退出，无需处理
            }

            "exit_queue" -> {
                // 上报退出队列
                exitQueue()
            }

            "empty_dc_list", "run_out_of_time", "un_expect" -> {
                // 连接失败
                InputDispatcher.instance.post(ConnectFailedEvent(closeReason))
            }

            "goodbye_after_connect_irdc" -> {
                // 从调度中心获取了云游戏的信息，从队列中退出，连接游戏
                InputDispatcher.instance.post(
                    event = QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_DISMISS),
                )
                // The QueueState was already saved in applyDevSuccess before the goodbye that led
                // here was sent.
                serverRoomManage.connect()
            }

        }
    }

    private fun exitQueue() {
    }

    /**
     * Parses the dev_success body with Moshi and copies the host fields into connectConfig. A body
     * that parses to null leaves the state untouched and sends nothing. The state is saved through
     * configDao before either branch closes the session.
     */
    private fun applyDevSuccess(devSuccessJSONObject: JSONObject) {
        val body = devSuccessJSONObject.getJSONObject("body")
        val devSuccessInfo = Moshi.Builder().add(ModelJsonAdapterFactory()).build()
            .adapter(DispatchDevSuccessInfo::class.java)
            .fromJson(body.toString())

        if (devSuccessInfo != null) {
            // 相关数据记录
            if (connectConfig.isVip) {
                // updateTime is set in Unix seconds only after handleQueueUpdate has set isVip.
                connectConfig.updateTime = System.currentTimeMillis() / 1000
            }

            connectConfig.queueId = devSuccessInfo.hostname
            connectConfig.serverIp = devSuccessInfo.wsAddress
            connectConfig.serverAddress = devSuccessInfo.wsBakAddress
            connectConfig.nickname = devSuccessInfo.webrtcAddress
            connectConfig.extraInfo = devSuccessInfo.webrtcBakAddress

            // Platform and id fields are set only for position 1. For other positions queueType
            // keeps its earlier value and still decides the branch below.
            if (connectConfig.position == 1) {
                connectConfig.fastQueueNum = devSuccessInfo.configId
                connectConfig.waitNum = devSuccessInfo.id

                // Unlisted dcType values, such as 0 or 5, fall back to BUKA_CLOUD_GAME. For
                // example, dcType 2 gives HAI_MA_PLAYER_CLOUD_GAME and takes the launch branch
                // below.
                connectConfig.queueType = when (devSuccessInfo.dcType) {
                    1 -> PlatformType.TENCENT_CLOUD_GAME
                    2 -> PlatformType.HAI_MA_PLAYER_CLOUD_GAME
                    3 -> PlatformType.EASY_PLAYER_CLOUD_GAME
                    4 -> PlatformType.KAO_PU_PLAYER_CLOUD_GAME
                    6 -> PlatformType.AN_TONG_PLAYER_CLOUD_GAME
                    else -> PlatformType.BUKA_CLOUD_GAME
                }
            }

            connectConfig.userName = devSuccessInfo.coturn

            configDao.queueState = connectConfig

            // These two platform types launch here by posting a LaunchState and closing with
            // goodbye_close_ws, which has no follow-up. Every other type closes with
            // goodbye_after_connect_irdc, so onDisconnected hands over to ServerRoomManager.
            if (connectConfig.queueType != PlatformType.HAI_MA_PLAYER_CLOUD_GAME
                && connectConfig.queueType != PlatformType.AN_TONG_PLAYER_CLOUD_GAME
            ) {
                // 后续逻辑在 ServerRoom 中实现
                closeWithReason("goodbye_after_connect_irdc")
            } else {

                val config = LaunchState().apply {

                    platformType = connectConfig.queueType
                    secondIndex = connectConfig.queueTotal

                    // HAI_MA fills title from hmcpExtra, while AN_TONG fills subtitle and footer
                    // from priviLioExtra. Each falls back to an empty string when its extra is
                    // null.
                    if (connectConfig.queueType == PlatformType.HAI_MA_PLAYER_CLOUD_GAME) {
                        title = connectConfig.hmcpExtra?.packageName ?: ""
                    } else {
                        subtitle = connectConfig.priviLioExtra?.packageName ?: ""
                        footer = connectConfig.priviLioExtra?.param ?: ""
                    }

                    archives = connectConfig.archives
                    firstIndex = 1

                }

                // 启动游戏
                InputDispatcher.instance.post(config)

                // 断开WebSocket
                closeWithReason("goodbye_close_ws")
            }
        }
    }

    /**
     * Does not close the socket itself. It records the reason and sends goodbye, and the close
     * happens when the server's goodbye reply reaches onTextMessage. If the socket is not open,
     * sendMessage drops the goodbye and no close follows.
     */
    private fun closeWithReason(reason: String) {
        lastReason = reason
        // 主动断开队列连接
        sendMessage(ProtocolMessages.goodbye())
    }

    /**
     * Builds the nice_dc_list command sent in reply to check_dc_list, with a fixed cmd_id.
     */
    private fun buildDcListMessage(dcListJson: JSONArray, easyPlayerList: JSONObject): JSONObject {
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put("dc_list", dcListJson)
        bodyJsonObject.put("easyplayer_list", easyPlayerList)

        val dcListJsonObject = JSONObject()
        dcListJsonObject.put("cmd", "nice_dc_list")
        dcListJsonObject.put("cmd_id", 9999)
        dcListJsonObject.put("body", bodyJsonObject)
        return dcListJsonObject
    }

    /**
     * The first on_queue, seen as isVip being false, sets isVip and startTime and shows the queue
     * dialog. Later ones only refresh queueStats and update the dialog. Both paths save the state
     * before posting, with the queueTotal read up front.
     */
    private fun handleQueueUpdate(jsonObject: JSONObject) {
        val body = jsonObject.getString("body")
        val moshi = Moshi.Builder().add(ModelJsonAdapterFactory()).build()
        val dispatchQueueInfo = moshi.adapter(DispatchQueueInfo::class.java).fromJson(body)
        if (dispatchQueueInfo == null) return

        val isVip = connectConfig.isVip

        val queueTotal = connectConfig.queueTotal

        if (!isVip) {
            connectConfig.isVip = true
            connectConfig.startTime = System.currentTimeMillis() / 1000
            connectConfig.queueStats = dispatchQueueInfo.toQueueStats()
            configDao.queueState = connectConfig
            // 第一次加入 显示排队窗口
            InputDispatcher.instance.post(
                event = QueueDialogEvent(
                    QueueDialogEventType.QUEUE_DIALOG_SHOW,
                    dispatchQueueInfo,
                    queueTotal
                ),
            )
        } else {
            connectConfig.queueStats = dispatchQueueInfo.toQueueStats()
            configDao.queueState = connectConfig
            // 更新排队窗口数据
            InputDispatcher.instance.post(
                event = QueueDialogEvent(
                    QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE,
                    dispatchQueueInfo,
                    queueTotal
                )
            )
        }
    }

    /**
     * 处理DC列表信息
     * 发送请求连接DC
     */
    private fun handleDcList(jsonObject: JSONObject) {
        val bodyJsonObject = jsonObject.getJSONObject("body")
        // Parse errors fall back to an empty list, and a null result reaches the same check, so a
        // malformed dc_list is handled like an empty one.
        val dispatchMachineInfoList = runCatching {
            val moshi = Moshi.Builder().build()
            moshi.adapter<List<DispatchMachineInfo>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    DispatchMachineInfo::class.java
                )
            ).fromJson(bodyJsonObject.getString("dc_list"))
        }.getOrDefault(ArrayList())
        if (dispatchMachineInfoList.isNullOrEmpty()) {
            // 没有机器，直接断开连接
            closeWebSocket(3121, "empty_dc_list")
            return
        }
        when (connectConfig.position) {
            1 -> {
                // 构建数据
                val dcListMessage = buildDcPayload(dispatchMachineInfoList, "at")
                // 发送请求连接DC
                sendMessage(dcListMessage.toString())
            }
            //- 暂时不支持
            2 -> throw NotImplementedError("暂时不支持云电脑")
        }
    }

    private fun buildDcPayload(
        dispatchMachineInfoList: List<DispatchMachineInfo>,
        target: String
    ): JSONObject {
        return buildDcListMessage(JSONArray(), JSONObject())
    }

    private fun handleHandshakeAck(jsonObject: JSONObject) {
        // Only code 0 starts the heartbeat and sends the dispatch request. Any other code leaves
        // both undone.
        if (jsonObject.getJSONObject("body").getInt("code") == 0) {
            startHeartbeat()
            requestDispatch()
        }
    }

    private fun startHeartbeat() {
        heartbeatExecutor = Executors.newScheduledThreadPool(1)
        // The first heartbeat goes out at once, then one every 10 seconds on the executor thread.
        // sendMessage skips each one while the socket is not open.
        heartbeatExecutor?.scheduleAtFixedRate({
            sendHeartbeat()
        }, 0, 10, TimeUnit.SECONDS)
    }

    private fun sendHandshake() {
        // A missing token or user falls back to empty strings. The user id is sent both as the
        // user and as sn, and position is sent as business.
        val accessToken = tokenManager.getAccessToken() ?: ""
        val userId = UserManager.instance.getUserInfo()?.userId ?: ""

        val pos = connectConfig.position
        val appVersionName = "${AppUtils.getAppName()} ${AppUtils.getAppVersionName()}"
        val deviceName = Build.HARDWARE
        val handshakeMessage = ProtocolMessages.handshakeSession(
            accessToken,
            userId,
            business = pos,
            modelName = appVersionName,
            sn = userId,
            cpuName = deviceName
        )

        AppLog.d("$tag sendHandshake")
        sendMessage(handshakeMessage)
    }

    private fun sendHeartbeat() {
        sendMessage(ProtocolMessages.heartbeat())
    }

    private fun stopHeartbeat() {
        heartbeatExecutor?.shutdown()
        heartbeatExecutor = null
    }

    /**
     * Reloads the QueueState from configDao and resets lastReason on every call, so a
     * goodbye_retry_connect reconnect starts from the saved state. Throws if no dispatch server is
     * set.
     */
    fun connect() {
        connectConfig = configDao.queueState
        lastReason = "goodbye"
        val dispatchEntity = connectConfig.dispatchServer ?: throw NullPointerException("dispatchEntity is null")
        val webSocketUrl = "ws://${dispatchEntity.dispatchAddress}/signal"
        AppLog.d("createSocket websocketUrl: $webSocketUrl")
        // Stored before connecting: onConnected (on the library's reader thread) already sends through it.
        webSocket = WebSocketFactory().createSocket(webSocketUrl, 5000)
            .addListener(socketListener)
        // Connects synchronously on the caller's thread, with the 5000 ms timeout given above, and
        // throws WebSocketException if the opening fails.
        webSocket?.connect()
    }

    /**
     * The reason passed here decides what onDisconnected does once the goodbye exchange closes the
     * socket.
     */
    fun disconnectWithReason(reason: String) {
        closeWithReason(reason)
    }

    /**
     *  断开数据连接
     */
    fun disconnect() {
        this.disconnectWithReason(reason = "goodbye_close_ws")
    }

    /**
     * 退出队列，请求连接服务器
     */
    fun disconnectForRetry() {
        // Acts only on an open socket. After the close, handleCloseReason calls connect() again.
        if (webSocket?.state === WebSocketState.OPEN) {
            disconnectWithReason(reason = "goodbye_retry_connect")
        }
    }

    fun sendMessage(message: String) {
        // Every outgoing message passes here. If the socket is missing or not open, the message is
        // dropped and only its length is logged, and an empty message is never sent.
        if (webSocket?.state === WebSocketState.OPEN) {
            AppLog.d("$tag sendMessage: ${message.length} chars")
            if (message.isNotEmpty()) {
                webSocket?.sendText(message)
            }
        } else {
            AppLog.d("$tag socketState error: ${message.length} chars")
        }
    }
}
