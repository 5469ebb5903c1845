/*
 * Holds one process-wide session with the AnTong video SDK. The expected order is init, then
 * preparePlay, which validates and stores the sign info, then createVideoView, which makes the
 * view and attaches the status listener. startPendingPlay then builds the user info and launch
 * bundle and calls play. The pending fields are shared state: a successful start or clearPending
 * resets them, and a failed start leaves them for a retry. Most lifecycle methods forward to the
 * video view and log failures instead of throwing. destroy drops the view, so the next
 * createVideoView makes a fresh one.
 */
package app.privilio

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.SignInfo
import com.media.atkit.PriviLioManager
import com.media.atkit.Constants
import com.media.atkit.beans.UserInfo
import com.media.atkit.listeners.AnTongPlayerListener
import com.media.atkit.utils.StatusCallbackUtil
import com.media.atkit.widgets.AnTongVideoView
import logging.AppLog
import org.json.JSONObject

/**
 * 使用前调用 [init] 完成初始化。
 */
object PriviLioSdk {

    private const val TAG = "PriviLioSdk"

    /** 游戏 ID */
    private var gameId: String? = null

    /** 当前游戏信息 */
    var gameBean: GameBean? = null

    /** App 用户 ID */
    private var userId: String = ""

    /** App 用户 Token */
    private var userToken: String = ""

    private var playbackGameData = ""

    /** 待启动的签名信息 */
    private var pendingSignInfo: SignInfo? = null

    private var pendingUserId = ""

    private var pendingUserToken = ""

    // ---------- 公共API ----------

    /**
     * SDK 初始化。
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        Log.d("init", "PriviLioSdk.init")
        // These SDK flags are set before the manager's init call, so init runs with them already
        // in place.
        Constants.IS_DEBUG = false
        Constants.AK_DEBUG = false
        Constants.IS_TV = false
        // The app id read by AppMetaDataReader is passed to the manager together with the fixed
        // channel "mjb", the same channel the launch bundle sends.
        val appId = AppMetaDataReader.getAppId(context)
        PriviLioManager.getInstance().init(context, "mjb", appId)
    }

    /** 启动安通游戏 */
    private fun startPlayback(signInfo: SignInfo, token: String): Boolean {
        // A null userInfo becomes an empty string, which JSONObject rejects, so it fails the same
        // way as malformed JSON and returns false after onError.
        val parsedUserInfo = runCatching { JSONObject(signInfo.userInfo ?: "") }
        val userInfoJson = parsedUserInfo.getOrElse { error ->
            Log.e(TAG, "PriviLio userInfo parse failed: ${error.message}", error)
            onError("安通用户信息解析异常")
            return false
        }
        // optString returns an empty string when the key is absent, so the blank check below
        // catches both a missing and an empty userID.
        val userIdDto = userInfoJson.optString("userID")

        if (userIdDto.isBlank()) {
            Log.e(TAG, "PriviLio userInfo missing userID")
            onError("安通用户ID为空")
            return false
        }

        val timeStampStr = signInfo.timeStamp
        // The timestamp must parse as a Long: "123" passes, while null or "12a" reports onError
        // and aborts.
        val timeStamp = timeStampStr?.toLongOrNull() ?: run {
            Log.e(TAG, "PriviLio play aborted: invalid timestamp=$timeStampStr")
            onError("安通时间戳异常")
            return false
        }

        val userInfoBean = UserInfo().apply {
            userId = userIdDto
            // Inside apply, this.userToken is UserInfo's property, not the SDK field. A blank
            // token from the JSON leaves UserInfo's own value unchanged.
            val userToken = userInfoJson.optString("userToken")
            if (!userToken.isBlank()) {
                this.userToken = userToken
            }
            // flag defaults to 1 when the JSON has no flag key.
            flag = userInfoJson.optInt("flag", 1)
        }

        // Unlike the other aborts here, a missing view only logs and does not call onError.
        val view = videoView ?: run {
            Log.e(TAG, "PriviLio play aborted: videoView is null before setUserInfo")
            return false
        }

        // Exceptions from setUserInfo are caught, so the caller gets false plus an onError message
        // instead of a crash.
        val setUserInfoResult = runCatching { view.setUserInfo(userInfoBean) }
        if (setUserInfoResult.isFailure) {
            val error = setUserInfoResult.exceptionOrNull()!!
            Log.e(TAG, "PriviLio setUserInfo failed: ${error.message}", error)
            onError("安通用户信息设置失败")
            return false
        }

        // Fixed launch settings are merged with the sign info fields. pkgName takes gameID, and
        // timestamp is the parsed Long, not the raw string.
        val bundle = Bundle().apply {
            putInt("playingtime", Int.MAX_VALUE)
            putInt("viewResolutionWidth", 1920)
            putInt("viewResolutionHeight", 1080)
            putBoolean("isArchive", false)
            putString("protoData", signInfo.protoData)
            putBoolean("autoPlayAudio", true)
            putString("businessGameId", signInfo.businessGameId)
            putInt("resolutionId", 4)
            putString("extraId", "")
            putString("pinCode", "")
            putString("playToken", "")
            putString("appChannel", "mjb")
            putBoolean("isPortrait", false)
            putString("sign", signInfo.sign)
            putInt("noInputTimeout", 300)
            putString("pkgName", signInfo.gameID)
            putString("signType", "at")
            putLong("timestamp", timeStamp)
        }

        AppLog.d("gameDetail: bundle:$bundle")
        val playResult = runCatching { view.play(bundle) }
        if (playResult.isFailure) {
            val error = playResult.exceptionOrNull()!!
            Log.e(TAG, "PriviLio play failed: ${error.message}", error)
            onError("安通启动失败")
        }
        // true only when play returned without throwing.
        return playResult.isSuccess
    }

    /**
     * 校验 [SignInfo]，返回失败原因。
     * 校验通过时返回 null。
     */
    private fun validateSignInfo(signInfo: SignInfo): String? {
        val timeStampStr = signInfo.timeStamp
        // Checks run in order and the first failure wins, so a blank sign together with a blank
        // gameID reports only the sign message.
        return when {
            signInfo.userInfo.isNullOrBlank() -> "安通用户信息为空"
            signInfo.protoData.isNullOrBlank() -> "安通启动参数为空"
            signInfo.businessGameId.isNullOrBlank() -> "安通业务游戏ID为空"
            signInfo.sign.isNullOrBlank() -> "安通签名为空"
            signInfo.gameID.isNullOrBlank() -> "安通游戏ID为空"

            timeStampStr.isNullOrBlank() -> "安通时间戳为空"
            // Same parse rule as startPlayback, so data that passes here also passes the timestamp
            // step there.
            timeStampStr.toLongOrNull() == null -> "安通时间戳异常"
            else -> null
        }
    }

    /**
     * 校验并暂存启动参数，供 [startPendingPlay] 使用。
     * @return 参数是否有效
     */
    fun preparePlay(userId: String, userToken: String, info: SignInfo): Boolean {
        // On failure nothing is stored, so previously prepared pending data stays as it was.
        val error = validateSignInfo(info)
        if (error != null) {
            Log.e(TAG, "PriviLio play aborted: $error, info=$info")
            onError(error)
            return false
        }
        // The current and pending copies are both written, but clearPending and a successful start
        // reset only the pending ones.
        this.userId = userId
        this.userToken = userToken
        gameId = info.gameID
        pendingUserId = userId
        pendingUserToken = userToken
        pendingSignInfo = info
        return true
    }

    /**
     * 创建或复用 [videoView] 并注册流状态监听
     */
    fun createVideoView(context: Context) {
        // An existing view is reused. The listener is registered again on every call because the
        // status 102 handler unregisters it.
        if (videoView == null) {
            videoView = AnTongVideoView(context)
        }
        videoView?.setHmcpPlayerListener(statusListener)
    }

    /**
     * 清除待机 preparePlay 状态。
     */
    fun clearPending() {
        pendingSignInfo = null
        pendingUserId = ""
        pendingUserToken = ""
    }

    /**
     * 执行待机 preparePlay 的数据准备和安通play调用。
     * @return play 调用是否成功。
     */
    fun startPendingPlay(): Boolean {
        val signInfo = pendingSignInfo
        if (signInfo == null) {
            Log.e(TAG, "PriviLio play aborted: pending signInfo is null")
            return false
        }
        if (videoView == null) {
            Log.e(TAG, "PriviLio play aborted: videoView is null")
            return false
        }
        // Pending state is cleared only on success, so a failed start can be retried without
        // calling preparePlay again.
        val result = startPlayback(signInfo, pendingUserToken)
        if (result) {
            pendingSignInfo = null
            pendingUserId = ""
            pendingUserToken = ""
        }
        return result
    }

    fun onError(errorInfo: String) {
    }

    // ---------- 生命周期 ----------

    /**
     * 将视频画面从布局中移除。
     */
    fun detachVideoView() {
        // Only removes the view from its parent; the view object is kept for later reuse.
        removeVideoView()
    }

    // ---------- 内部方法 ----------

    var videoView: AnTongVideoView? = null
        /**
         * Assigned only by createVideoView and destroy.
         */
        private set

    /**
     * 默认的播放器监听器。
     */
    private class DefaultPlayerListener : AnTongPlayerListener {
        override fun privilioPlayerStatusCallback(statusCallback: String?) {
            Log.w(TAG, "Default listener - statusCallback: $statusCallback")
        }

        override fun onPlayerError(code: Int, errorMsg: String) {
            Log.e(TAG, "Default listener - onPlayerError: code=$code, msg=$errorMsg")
        }
    }

    /**
     * 安通状态回调监听器，状态 102 时切换分辨率并恢复播放。
     */
    private val statusListener = object : AnTongPlayerListener {
        override fun privilioPlayerStatusCallback(callback: String?) {
            // A null or empty callback is ignored before any JSON parsing.
            if (TextUtils.isEmpty(callback)) {
                return
            }
            val parsed = runCatching { JSONObject(callback ?: "") }
            val json = parsed.getOrElse { error ->
                Log.e(TAG, "PriviLio callback parse failed: ${error.message}, callback=$callback", error)
                return
            }
            // A missing status defaults to Int.MIN_VALUE, which never equals 102.
            val status = json.optInt(StatusCallbackUtil.STATUS, Int.MIN_VALUE)
            // Switches to resolution id 3 (launch used 4) and resumes. Removing the listener
            // afterwards makes this run once per registration.
            if (status == 102) {
                videoView?.onSwitchResolution(3)
                videoView?.onResume()
                videoView?.setHmcpPlayerListener(null)
            }
        }

        override fun onPlayerError(errorCode: Int, errorMsg: String) {
        }
    }

    private fun removeVideoView() {
        val parent = videoView?.parent
        // Only a ViewGroup parent can remove the view; a view with no parent is left as is.
        if (parent is ViewGroup) {
            videoView?.let { parent.removeView(it) }
        }
    }

    /**
     * 停止AnTong游戏会话。
     */
    fun stop() {
        // A null view is a no-op, and failures are logged rather than thrown.
        runCatching {
            videoView?.stopGame()
        }.onFailure { error ->
            Log.e(TAG, "AnTongVideoView stopGame failed: ${error.message}", error)
        }
    }

    /**
     * 继续AnTong游戏会话。
     */
    fun resume() {
        runCatching {
            videoView?.onResume()
        }.onFailure { error ->
            Log.e(TAG, "AnTongVideoView onResume failed: ${error.message}", error)
        }
    }

    /**
     * 暂停AnTong游戏。
     */
    fun pause() {
        runCatching {
            videoView?.onPause()
        }.onFailure { error ->
            Log.e(TAG, "AnTongVideoView onPause failed: ${error.message}", error)
        }
    }

    /**
     * 销毁AnTong会话。
     */
    fun destroy() {
        val currentVideoView = videoView
        // The view is taken out of the layout before onDestroy. Nulling it afterwards makes the
        // next createVideoView build a new instance.
        removeVideoView()
        runCatching {
            currentVideoView?.onDestroy()
        }.onFailure { error ->
            Log.e(TAG, "AnTongVideoView onDestroy failed: ${error.message}", error)
        }
        videoView = null
    }

    fun leaveQueue() {
        runCatching {
            videoView?.leaveQueue()
        }.onFailure { error ->
            Log.e(TAG, "AnTongVideoView leaveQueue failed: ${error.message}", error)
        }
    }

    /** 流是否已连接 */
    fun isConnected(): Boolean = videoView?.isConnected() == true

    fun resumeGame() {
        // Unlike the other lifecycle calls, this is not wrapped in runCatching, so an exception
        // from resumeGameProcess reaches the caller.
        videoView?.resumeGameProcess()
    }
}
