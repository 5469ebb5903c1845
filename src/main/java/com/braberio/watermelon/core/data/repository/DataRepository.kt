/*
 * Starts a cloud-game session. It asks the API for the machine list on the IO dispatcher, saves a
 * queue state for the chosen room in the shared holder, and then has the dispatch center connect.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository
import app.connect.dao.QueueInfoHolder
import app.dispatch.DispatchCenterManager
import app.queue.model.DispatchServer
import app.queue.model.QueueState
import com.skydoves.sandwich.getOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DataRepository(
    private val client: ApiRepository,
    private val currentConnectConfigDao: QueueInfoHolder,
    private val disPatchCenterManage: DispatchCenterManager,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository {

    /**
     * The dispatch server is the first room of the machine list (its ws_addr); the queue state
     * names the game (queueTotal is stored as game_id) and the cloud-game business (position 1).
     */
    override suspend fun startDispatch(gameId: String, onError: (String) -> Unit) = withContext(ioDispatcher) {
        val body = JSONObject().apply {
            put("dev_type", "android")
            put("type", 1)
            put("platform", "android")
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // A failed response, null data, or an empty machine or room list ends the call through
        // onError, so the stored queue state is left unchanged and nothing connects.
        val room = client.getMachineData(body).getOrNull()?.data?.firstOrNull()?.roomList?.firstOrNull()
            ?: return@withContext onError("没有可用的机器")
        currentConnectConfigDao.queueState = QueueState().apply {
            position = 1
            // A non-numeric id such as "abc" is stored as 0 rather than failing.
            queueTotal = gameId.toIntOrNull() ?: 0
            dispatchServer = DispatchServer(room.name, room.wsAddress, room.wsBakAddress)
        }
        // Runs only after a room was found and the new queue state was stored.
        disPatchCenterManage.connect()
    }
}
