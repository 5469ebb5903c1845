/*
 * Backs the game screens with network calls. Most methods build a cold Flow that, once collected,
 * sends one request through the API client on the injected dispatcher and emits the unwrapped
 * payload when the code is 200. Otherwise it reports through the caller's onError callback and
 * completes without emitting. API failures reach onError rather than being thrown. Logout and
 * syncData share a two-step lookup: fetchReconnectState finds the user's active session, then
 * getMachineList resolves its room to a server address, used either as the logout host or as the
 * queue target given to the server room manager.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import app.connect.dao.QueueInfoHolder
import app.queue.model.QueueState
import platform.PlatformType
import app.http.toRequestBody
import app.room.ServerRoomManager
import app.settings.TokenStore
import app.settings.UserManager
import com.braberio.watermelon.core.model.config.MachineDataBean
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Request bodies are JSON strings sent with an application/json media type. The access token and
 * user id are read from their singletons at call time, not stored here.
 */
class GameDetailRepositoryImpl(
    private val client: ApiRepository,
    private val recommendations: RecommendationRepository,
    private val configDao: QueueInfoHolder,
    private val serverRoomManage: ServerRoomManager,
    private val ioDispatcher: CoroutineDispatcher,
) : GameRepository {

    /**
     * If no user info is loaded, the user id is sent as an empty string. Callers read the result
     * with getOrNull, so any failure becomes null.
     */
    private suspend fun fetchReconnectState() = client.sendZennoRioReconnect(
        JSONObject().apply { put("user_id", (UserManager.instance.getUserInfo()?.userId ?: "")) }
            .toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    )

    private suspend fun getMachineList(
        roomId: Int
    ): List<MachineDataBean> {
        val body = JSONObject().apply {
            put("dev_type", "android")
            put("type", 1)
            put("platform", "android")
            // A roomId of 0 leaves the key out entirely; any other value, e.g. 42, is sent as
            // roomId.
            if (roomId != 0)
                put("roomId", roomId)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        // A failed call and a null data field both yield an empty list, so callers see only a
        // missing room, not the error.
        return client.getMachineData(body).getOrNull()?.data ?: emptyList<MachineDataBean>()
    }

    /**
     * When the token is null or blank this calls onError and returns null; the flow builders then
     * return early, so their flow completes without emitting.
     */
    private fun getLoginToken(onError: (String) -> Unit): String? {
        val token = TokenStore.instance.getAccessToken()
        if (token.isNullOrBlank()) {
            onError("登录状态已失效")
            return null
        }
        return token
    }

    override fun getConfig(onError: (String) -> Unit): Flow<ConfigResp> = flow {
        client.getConfig().suspendOnSuccess {
            // A non-200 code and a 200 with null data both go to onError with the server message.
            if (data.code == 200 && data.data != null) emit(data.data!!) else onError(data.message)
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    /**
     * There is no flowOn here, so both requests run on the collector's dispatcher. onError gets -2
     * when the session or its room cannot be resolved, and -1 when the logout call itself fails.
     */
    override suspend fun logout(onError: (Int) -> Unit): Flow<LogoutRemoteBean> = flow {
        val state = fetchReconnectState()
            .getOrNull()?.data ?: run {
            return@flow onError(-2)
        }

        val host =
            getMachineList(state.roomId).firstOrNull()?.roomList?.firstOrNull()?.wsAddress?.split(":")?.first()
                ?: return@flow onError(-2)
        val userId = state.userId
        // The logout call goes to the machine that hosts the session
        RetrofitUrlManager.getInstance().putDomain("LogoutRemote", System.getProperty("leplay.logoutServer") ?: "http://${host}:11111")
        client.getLogoutRemote(JSONObject().apply {
            // The session's userId is sent in the hostname field.
            put("hostname", userId)
            put("token", TokenStore.instance.getAccessToken())
            put("is_cloud_game", true)
        }.toRequestBody(("application/json".toMediaTypeOrNull()))).suspendOnSuccess {
            emit(data)
        }.onFailure {
            onError(-1)
        }
    }

    /**
     * Delegates unchanged to fetchGames.
     */
    override fun searchGames(
        type: String,
        keyword: String,
        language: String,
        pageCount: Int,
        onError: (String) -> Unit
    ): Flow<List<GameBean>> = fetchGames(type, keyword, language, pageCount, onError)

    override fun fetchGames(
        type: String,
        keyword: String,
        language: String,
        pageCount: Int,
        onError: (String) -> Unit
    ): Flow<List<GameBean>> = flow {
        client.getGameList(
            pageCount, 200, type, keyword, language
        ) .suspendOnSuccess {
            // A 200 with no list emits an empty list. Transport failures report a fixed text
            // instead of the library message.
            if (data.code == 200) emit(data.data?.list ?: listOf()) else onError(data.message)
        }.suspendOnFailure {
            onError("no content~")
        }
    }.flowOn(ioDispatcher)

    override suspend fun getKeyboardInput(
        keyBoardId: Int,
        onError: (String) -> Unit
    ): Flow<String> = flow {
        val body = JSONObject().apply {
            put("id", keyBoardId)
        }.toRequestBody(("application/json".toMediaTypeOrNull()))
        client.getKeyboardInfo(body).suspendOnSuccess {
            // A null or empty keyboard string goes to onError; only non-empty text is emitted.
            data.data?.keyboard?.takeIf {
                it.isNotEmpty()
            }?.run { emit(this) } ?: onError("keyboard not fond")
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    /** Takes back the device still running this user's game (findgame): its room's server room gives the session again. */
    override suspend fun syncData(onError: (String) -> Unit) {
        // Runs on Dispatchers.IO rather than the injected dispatcher. Either lookup failing
        // reports the same fixed message and leaves the queue state untouched.
        withContext(Dispatchers.IO) {
            val state = fetchReconnectState().getOrNull()?.data ?: return@withContext onError("重连失败")
            val room = getMachineList(state.roomId).firstOrNull()?.roomList?.firstOrNull()
                ?: return@withContext onError("重连失败")
            // The queue state is replaced before connect() is called. queueTotal holds the
            // session's gameId, and serverIp gets the whole wsAddress, whereas logout keeps only
            // the host part.
            configDao.queueState = QueueState().apply {
                position = 1
                queueTotal = state.gameId
                queueType = PlatformType.KAO_PU_PLAYER_CLOUD_GAME
                serverIp = room.wsAddress
            }
            serverRoomManage.connect()
        }
    }

    override fun getSearchHints(language: String?, onError: (String) -> Unit): Flow<List<String>> = flow {
        AppLog.d("getGameType: requesting with language=$language")
        // A null language is sent as an empty string.
        client.getGameTags(language.orEmpty()).suspendOnSuccess {
            val responseData = data
            AppLog.d("getGameType: response code=${responseData?.code}, data=${responseData?.data}, tags=${responseData?.data?.tags}")
            // A 200 with non-null data but null tags emits an empty list.
            if (responseData?.code == 200 && responseData.data != null) {
                emit(responseData.data?.tags ?: listOf())
            } else {
                AppLog.e("getGameType: unexpected code=${responseData?.code}, message=${responseData?.message}")
                onError("getGameType failed: code=${responseData?.code}")
            }
        }.suspendOnFailure {
            AppLog.e("getGameType: onFailure: ${message()}")
            onError("no content~")
        }
    }.flowOn(ioDispatcher)

    /**
     * Same 200-and-non-null rule as getConfig; anything else goes to onError.
     */
    override fun getGame(gameId: String, language: String, onError: (String) -> Unit): Flow<GameBean> = flow {
        client.getGameInfo(gameId, language).suspendOnSuccess {
            if (data.code == 200 && data.data != null) emit(data.data!!) else onError(data.message)
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    override fun getLastPlay(onError: (String) -> Unit): Flow<LastPlay> = flow {
        val token = getLoginToken(onError) ?: return@flow
        // The token is passed directly as the call's first argument.
        client.getLastPlay(token).suspendOnSuccess {
            if (data.code == 200 && data.data != null) emit(data.data!!) else onError(data.message)
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    override fun getArchives(gameId: String, onError: (String) -> Unit): Flow<List<Archive>> = flow {
        val token = getLoginToken(onError) ?: return@flow
        val body = JSONObject().apply {
            put("gameID", gameId)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        client.sendArchiveResp(token, body).suspendOnSuccess {
            val response = data
            if (response.code == 200 && response.data != null) {
                // Codes are checked at two levels. An outer 200 with data present always emits,
                // but the list is used only when the inner code is also 200; e.g. outer 200 with
                // inner 500 emits an empty list instead of calling onError.
                emit(if (response.data?.code == 200) response.data?.list ?: arrayListOf() else arrayListOf())
            } else {
                onError(response.message)
            }
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    override fun getGameSign(gameId: String, onError: (String) -> Unit): Flow<GameSignBean> = flow {
        val token = getLoginToken(onError) ?: return@flow
        val body = JSONObject().apply {
            put("gameID", gameId)
            put("clientType", "2")
        }.toRequestBody("application/json".toMediaTypeOrNull())
        client.getGameSign(token, body).suspendOnSuccess {
            // On a bad response onError receives the numeric code as text, not the server message.
            if (data.code == 200 && data.data != null) emit(data.data!!) else onError(data.code.toString())
        }.suspendOnFailure { onError(message()) }
    }.flowOn(ioDispatcher)

    override fun getGameList(language: String): Flow<List<GameBean>> = flow {
        // The error callback is empty, so a failed fetch is not reported, and a null result
        // becomes an empty list.
        val games = recommendations.getPage(language, 1, 10) {}.orEmpty()
        // Entries with a blank gameID are dropped and duplicates keep the first occurrence, e.g.
        // ids [a, "", a, b] give [a, b].
        val list = games.filter { it.gameID.isNotBlank() }
            .distinctBy { it.gameID }
        emit(list)
    }.flowOn(ioDispatcher)
}
