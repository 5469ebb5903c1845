/*
 * Runs a client session over a plain WebSocket whose address comes from the stored queue state. On
 * open it sends a device handshake, and the server's "handshake" reply triggers a login. A
 * successful "login" starts a 10-second heartbeat and, for KAO_PU_PLAYER_CLOUD_GAME, requests a
 * third-party token, whose reply leads to create_session. That ends in a ConnectSuccessEvent once
 * the updated state is written back to configDao. Closing goes through closeReason and
 * pendingCloseReason, which handleCloseCode and onStateChanged read to pick which
 * ConnectFailedEvent, if any, to post.
 */
package app.room

import android.os.Build
import app.connect.dao.QueueInfoHolder
import app.protocol.ProtocolMessages
import app.queue.model.QueueState
import app.settings.TokenStore
import app.settings.UserManager
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import event.ConnectFailedEvent
import event.ConnectSuccessEvent
import event.EventPayload
import toast.ToastUtils
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketState
import logging.AppLog
import org.greenrobot.eventbus.EventBus
import platform.PlatformType
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ServerRoomManager(
    private val tokenManager: TokenStore,
    private val userManager: UserManager,
    private val configDao: QueueInfoHolder
) {

    private val tag = "ServerRoomManage"
    private var webSocket: WebSocket? = null
    private var heartbeatExecutor: ScheduledExecutorService? = null
    /**
     * Set by connect(); the listener's handlers read it only after connect() has set it.
     */
    private lateinit var connectConfig: QueueState
    /**
     * Holds the reason given to closeWithReason while the server's "logout" reply is awaited; the
     * "logout" branch closes with it, or with "logout" when it is empty.
     */
    private var closeReason = ""
    /**
     * Holds the reason of the disconnect that closeWebSocket actually started, read by
     * onStateChanged on CLOSED. Both reasons are cleared by each connect().
     */
    private var pendingCloseReason = ""

    /**
     * Only an OPEN socket is disconnected; other states just log. pendingCloseReason is written
     * before disconnect so it is in place when the CLOSED state change arrives.
     */
    private fun closeWebSocket(closeCode: Int, closeReason: String) {
        AppLog.warn("$tag closeWebSocket: $closeCode $closeReason")
        val socketState = webSocket?.state
        if (socketState == WebSocketState.OPEN) {
            pendingCloseReason = closeReason
            webSocket?.disconnect(closeCode, closeReason)
        } else {
            AppLog.info("$tag closeWebSocket failed, webSocketState: $socketState")
        }
    }


    private val listener = object : WebSocketAdapter() {
        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean,
        ) {
            stopHeartbeat()
            // Code and reason come from the client close frame that closeWebSocket sends; with no
            // such frame the code is -1, which handleCloseCode ignores.
            val closeCode = clientCloseFrame?.closeCode ?: -1
            val closeReason = clientCloseFrame?.closeReason ?: ""
            AppLog.info("$tag onDisconnected closedByServer: $closedByServer closeCode: $closeCode closeReason: $closeReason")
            if (!closedByServer) {
                handleCloseCode(closeCode, closeReason)
            }
        }

        override fun onTextMessage(webSocket: WebSocket, text: String?) {
            // Message bodies may carry tokens, so only the length is logged
            AppLog.info("$tag onTextMessage, length: ${text?.length ?: 0}")
            // A malformed body or a missing "cmd", "body" or field throws inside runCatching, and
            // the message is dropped.
            if (text.isNullOrEmpty()) return
            runCatching {
                val jsonObject = JSONObject(text)
                jsonObject.getString("cmd")?.let { cmd ->
                    when (cmd) {
                        "handshake" -> sendHandshake(jsonObject)
                        "login" -> onLoginResult(jsonObject)
                        "create_session" -> handleCreateSession(jsonObject)
                        "get_third_party_token" -> handleThirdPartyToken(
                            jsonObject
                        )
                        "logout" -> {
                            // This is the server's answer to closeWithReason. For example,
                            // closeWithReason("create_session_timeout_logout") ends here as
                            // closeWebSocket(457, "create_session_timeout_logout").
                            if (closeReason.isNotEmpty()) {
                                closeWebSocket(457, closeReason)
                            } else {
                                closeWebSocket(457, "logout")
                            }
                        }
                        "hangup" -> dispatchResult(cmd, jsonObject)
                        "unexpect" -> closeByReason("un_expect")
                        "change_bitrate" -> dispatchResult(cmd, jsonObject)
                        else -> {}
                    }
                }
            }
        }

        override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
            AppLog.info("$tag onStateChanged: $newState")
            // The four skipped reasons are the ones handleCloseCode reports from onDisconnected.
            // Any other reason is reported here as a "close" failure, such as "logout",
            // "create_session_error", or an empty reason when closeWebSocket started nothing.
            if (newState == WebSocketState.CLOSED &&
                pendingCloseReason !in setOf("un_expect", "close", "login_error", "create_session_timeout_logout")
            ) {
                handleCloseCode(456, "close")
            }
        }

        override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>) {
            // The socket is OPEN here, so the device handshake is sent and the exchange begins.
            sendCreateSession()
        }
    }

    private fun handleCloseCode(closeCode: Int, closeReason: String) {
        // Other codes, including -1, post nothing. Within 456 and 457 only the four listed reasons
        // post, so "get_third_party_token_error" is left to onStateChanged's "close" event.
        if (closeCode == 456 || closeCode == 457) {
            when (closeReason) {
                "un_expect" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(closeReason))
                }
                "close" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(closeReason))
                }
                "login_error" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(closeReason))
                }
                "create_session_timeout_logout" -> {
                    // Only this reason also shows a toast before posting.
                    ToastUtils.show("机器超时已经被释放, 请重新连接")
                    EventBus.getDefault().post(ConnectFailedEvent(closeReason))
                }
            }
        }
    }

    /**
     * A blank token starts a 456 "login_error" close and returns null so the caller sends nothing;
     * that close later posts ConnectFailedEvent("login_error").
     */
    private fun getValidToken(): String? {
        val token = tokenManager.accessToken
        if (token.isNullOrBlank()) {
            AppLog.warn("$tag token is empty, close websocket")
            closeWebSocket(456, "login_error")
            return null
        }
        return token
    }

    /**
     * Same rule as getValidToken, applied to the user id.
     */
    private fun getValidUserId(): String? {
        val userId = userManager.userInfo?.userId
        if (userId.isNullOrBlank()) {
            AppLog.warn("$tag user info is empty, close websocket")
            closeWebSocket(456, "login_error")
            return null
        }
        return userId
    }

    /**
     * Only a body whose code is 0 is forwarded, as the command name plus the body's JSON text. A
     * missing body drops the message, and so does a missing code, which reads as -1.
     */
    private fun dispatchResult(cmd: String, jsonObject: JSONObject) {
        val body = jsonObject.optJSONObject("body") ?: return
        val code = body.optInt("code", -1)
        if (code == 0) {
            EventBus.getDefault().post(EventPayload(cmd, body.toString()))
        }
    }
    /**
     * Only KAO_PU_PLAYER_CLOUD_GAME asks for a third-party token after login; other queue types
     * stop here.
     */
    private fun checkPlatform() {
        val platformType = connectConfig.queueType
        AppLog.info("platformType: $platformType")
        when (platformType) {
            PlatformType.KAO_PU_PLAYER_CLOUD_GAME -> {
                sendMessage(ProtocolMessages.getThirdPartyToken())
            }
            else -> {}
        }
    }

    /**
     * On code 0 for KAO_PU_PLAYER_CLOUD_GAME, the hostname becomes queueId and is_use_before
     * becomes isLoggedIn. The session goes into the extra that handleThirdPartyToken saved, then
     * the state is persisted and success posted. With no extra it asks for a token again. Code 14
     * and every other non-zero code request a server logout, each with its own reason.
     */
    private fun handleCreateSession(jsonObject: JSONObject) {
        val body = jsonObject.getJSONObject("body")
        if (body.getInt("code") == 0) {
            val platformType = connectConfig.queueType
            when (platformType) {
                PlatformType.KAO_PU_PLAYER_CLOUD_GAME -> {
                    val hostname = body.getString("hostname")
                    val serverSession = body.getString("server_session")
                    val isUseBefore = body.getBoolean("is_use_before")
                    connectConfig.queueId = hostname
                    connectConfig.isLoggedIn = isUseBefore
                    val data = connectConfig.kaoPuCloudExtra
                    if (data != null) {
                        data.kaoPuSession = serverSession
                        configDao.queueState = connectConfig
                        EventBus.getDefault().post(ConnectSuccessEvent(PlatformType.KAO_PU_PLAYER_CLOUD_GAME))
                    } else {
                        sendMessage(ProtocolMessages.getThirdPartyToken())
                    }
                }
                else -> {}
            }
        } else if (body.getInt("code") == 14) {
            closeWithReason("create_session_timeout_logout")
        } else {
            closeWithReason("create_session_error")
        }
    }

    /**
     * Code 0 goes on to the platform step and starts the heartbeat; any other code closes with
     * "login_error".
     */
    private fun onLoginResult(jsonObject: JSONObject) {
        val body = jsonObject.getJSONObject("body")
        if (body.getInt("code") == 0) {
            checkPlatform()
            startHeartbeat()
        } else {
            closeWebSocket(456, "login_error")
        }
    }

    /**
     * Answers the server's "handshake" with a login carrying the token and user id; the incoming
     * message itself is not read.
     */
    private fun sendHandshake(jsonObject: JSONObject) {
        val token = getValidToken() ?: return
        val userId = getValidUserId() ?: return
        sendMessage(ProtocolMessages.login(token, userId))
    }

    /**
     * Replaces any earlier extra with a new one holding the token, saves the state, then sends
     * createSession, whose reply goes to handleCreateSession. A non-zero code closes with
     * "get_third_party_token_error".
     */
    private fun handleThirdPartyToken(jsonObject: JSONObject) {
        val body = jsonObject.getJSONObject("body")
        if (body.getInt("code") == 0) {
            when (connectConfig.queueType) {
                PlatformType.KAO_PU_PLAYER_CLOUD_GAME -> {
                    with(KaoPuCloudExtra()) {
                        kaoPuToken = body.getString("token")
                        connectConfig.kaoPuCloudExtra = this
                        configDao.queueState = connectConfig
                        sendMessage(ProtocolMessages.createSession())
                    }
                }
                else -> {}
            }
        } else {
            closeWebSocket(456, "get_third_party_token_error")
        }
    }

    /**
     * Stopping first keeps only one executor. The first beat goes out at once and then every 10
     * seconds, and beats while the socket isn't OPEN are only logged.
     */
    private fun startHeartbeat() {
        stopHeartbeat()
        heartbeatExecutor = Executors.newScheduledThreadPool(1)
        heartbeatExecutor?.scheduleAtFixedRate({
            sendMessage(ProtocolMessages.heartbeat())
        }, 0, 10, TimeUnit.SECONDS)
    }

    /**
     * Sends the device handshake: queueTotal as gameId, app name and version as modelName, the
     * user id as sn and Build.HARDWARE as cpuName. With no user id it closes with "login_error"
     * instead.
     */
    private fun sendCreateSession() {
        val equipmentTotal = connectConfig.queueTotal
        val clientVersion = "${AppUtils.getAppName()} ${AppUtils.getAppVersionName()}"
        val userId = getValidUserId() ?: return
        val clientFeatures = Build.HARDWARE
        sendMessage(
            ProtocolMessages.handshakeDevice(
                isClodPc = false,
                gameId = equipmentTotal,
                modelName = clientVersion,
                sn = userId,
                cpuName = clientFeatures
            )
        )
    }

    /**
     * After shutdown the periodic heartbeat task does not run again; this runs on every disconnect
     * and before each new heartbeat.
     */
    private fun stopHeartbeat() {
        heartbeatExecutor?.shutdown()
        heartbeatExecutor = null
    }

    /**
     * Closes at once with code 456, without asking the server to log out.
     */
    fun closeByReason(reason: String = "close") {
        closeWebSocket(456, reason)
    }

    /**
     * Does not close by itself: it stores the reason and sends logout, and the close happens when
     * the server's "logout" reply arrives.
     */
    fun closeWithReason(reason: String = "logout") {
        closeReason = reason
        sendMessage(ProtocolMessages.logout())
    }

    @Throws(IOException::class)
    fun connect() {
        connectConfig = configDao.queueState
        closeReason = ""
        pendingCloseReason = ""
        val irdcWSAddress = connectConfig.serverIp
        // An empty serverIp throws here, before any socket is created.
        if (irdcWSAddress.isNullOrEmpty()) throw IllegalArgumentException("irdcWSAddress is null or empty")
        val url = "ws://$irdcWSAddress/ws"
        AppLog.info("$tag connectIRDC: $url")
        // Called from the queue socket's reader thread as it closes; the library interrupts that thread to stop it, and
        // the pending interrupt would make this connect fail at once.
        Thread.interrupted()
        // Stored before connecting: onConnected (on the library's reader thread) already sends through it.
        webSocket = WebSocketFactory()
            .createSocket(url, 5000)
            .addListener(listener)
        // The connect call is synchronous: it returns once the opening handshake succeeds, using
        // the 5000 ms timeout set above, and throws on failure.
        webSocket?.connect()
    }

    /**
     * Text is sent only while the socket is OPEN, and empty text is never sent; anything else is
     * logged by length and dropped.
     */
    fun sendMessage(message: String) {
        val webSocketState = webSocket?.state
        if (webSocketState == WebSocketState.OPEN) {
            AppLog.info("$tag sendMessage, length: ${message.length}")
            if (message.isNotEmpty()) {
                webSocket?.sendText(message)
            }
        } else {
            AppLog.info("$tag sendMessage error, length: ${message.length}")
        }
    }
}
