/*
 * Turns session controls into protocol messages sent through the server room manager, reads queue
 * state from the connection config holder, and asks the API for machine data. setLevel and
 * setDuration only forward a built message. getCustomKeyboardPath and getKaoPuToken read the
 * current state synchronously and fall back to fixed values. getKaoPuYunChannelId is a cold flow
 * whose request runs on the injected IO dispatcher when it is collected. The class keeps no state
 * of its own, so each result reflects the holder's queue state at call or collection time.
 */
package com.braberio.watermelon.core.data.repository.control

import com.blankj.utilcode.util.PathUtils
import app.api.remote.ApiRepository
import app.connect.dao.QueueInfoHolder
import app.http.toRequestBody
import app.protocol.ProtocolMessages
import app.room.ServerRoomManager
import app.settings.UserManager
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import java.io.File

class KaoPuYunRepositoryImpl(

    // 连接配置
    private val currentConnectConfigDao: QueueInfoHolder,
    // 服务器房间管理器
    private val serverRoomManage: ServerRoomManager,
    // 网络客户端
    private val client: ApiRepository,
    // IO 协程调度器
    private val ioDispatcher: CoroutineDispatcher,
) : KaoPuYunRepository {

    // ==================== 前端操作 ====================
    /**
     *  设置码率
     */
    override fun setLevel(level: Int) {
        // 发送修改码率消息
        serverRoomManage.sendMessage(
            ProtocolMessages.changeBitrate(level)
        )
    }

    /**
     * 自定义键盘配置文件路径：<目录>/customKeyboard/<userId>/<configId>.cfg
     */
    override fun getCustomKeyboardPath(): String {
        // A missing user info or userId falls back to one fixed folder name, so all such users
        // share a directory.
        val userId = UserManager.getUserInfo()
            ?.userId ?: "not_fond"
        // The file name comes from fastQueueNum; for example, userId 42 and fastQueueNum 7 give
        // <files>/customKeyboard/42/7.cfg.
        val roomId = currentConnectConfigDao.queueState
            .fastQueueNum
        return PathUtils.getInternalAppFilesPath() + File.separator+ "customKeyboard" + File.separator + userId+File.separator + "$roomId.cfg"

    }

    /**
     *  设置体验时间
     */
    override fun setDuration(duration: Int) {
        // 发送修改时长消息,就是挂断
        serverRoomManage.sendMessage(
            ProtocolMessages.hangup(duration.toLong())
        )
    }
    /**
     * The request runs again on every collection and emits at most one value; on any error the
     * flow completes empty, so callers must rely on onError, which is invoked on the IO
     * dispatcher.
     */
    override fun getKaoPuYunChannelId(onError: (String) -> Unit): Flow<String> = flow {
        // 获取房间Id
        val roomId =
            currentConnectConfigDao.queueState.waitNum

        // 构建请求JSON
        val json = JSONObject().apply {
            put("dev_type", "android")
            put("type", 1)
            put("platform", "android")
            // A waitNum of 0 is treated as unset, and the roomId key is left out of the request.
            if (roomId != 0)
                put("roomId", roomId)
        }
        // 发送请求获取机器数据
        when (val response =
            client.getMachineData(json.toRequestBody("application/json".toMediaTypeOrNull()))) {
            // 请求成功
            is ApiResponse.Success -> {
                // A non-zero code and a missing channel id both report the same message.
                if (response.data.code == 0) {
                    // 取第一台机器的第一个房间的频道Id
                    val channelId =
                        response.data.data?.firstOrNull()?.roomList?.firstOrNull()?.kaoPuYunChannelId
                    // Only the first machine's first room is checked; a null or empty id counts as
                    // not found.
                    if (!channelId.isNullOrEmpty())
                        emit(channelId)
                    else onError("not fond kaoPuYun channelId")
                } else {
                    onError("not fond kaoPuYun channelId")
                }
            }
            is ApiResponse.Failure -> {
                // Failure text comes from sandwich's message(). Any other response kind falls to
                // the empty branch, so the flow ends with neither a value nor a callback.
                onError(response.message())
            }
            else -> {}
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取 kaoPuToken
     *
     * @return 直接返回 kaoPuToken 字段，如果为空则返回空字符串
     */
    override fun getKaoPuToken(): String {
        // A missing extra block and a null token both give an empty string, so callers never get
        // null.
        val kaoPuExtra = currentConnectConfigDao.queueState.kaoPuCloudExtra ?: return ""
        return kaoPuExtra.kaoPuToken ?: ""
    }

}
