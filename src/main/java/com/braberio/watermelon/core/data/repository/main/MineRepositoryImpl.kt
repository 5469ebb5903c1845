/*
 * Runs two remote requests as cold flows on the injected IO dispatcher, one request per
 * collection. A success with body code 200 emits the payload. A non-200 body or a failed call
 * passes a message to the caller's onError and emits nothing.
 */
package com.braberio.watermelon.core.data.repository.main

import app.api.remote.ApiRepository
import app.settings.UserManager
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MineRepositoryImpl(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : MainRepository {

    override fun fetchUserInfo(
        token: String,
        onError: (String) -> Unit,
    ): Flow<UserInfo> = flow {
        val response = client.getUserInfo(token)
        if (response is ApiResponse.Success) {
            val data = response.data
            // Both checks must pass, so a 200 body with null data goes to onError instead.
            if (data.code == 200 && data.data != null) {
                // The user is stored before being emitted, so collectors can already read it from
                // UserManager.
                UserManager.setUserInfo(data.data)
                emit(data.data!!)
            } else {
                onError(data.message)
            }
        }
        if (response is ApiResponse.Failure) {
            onError(response.message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Exceptions thrown while loading become one empty-list emission without calling onError.
     */
    override fun fetchGameRecords(
        language: String,
        onError: (String) -> Unit,
    ): Flow<List<GameRecord>> = flow {
        val response = client.getGameRecords(language)
        if (response is ApiResponse.Success) {
            val data = response.data
            if (data.code == 200) {
                // A 200 body with null data or no list still emits an empty list, not an error.
                emit(data.data?.list ?: emptyList())
            } else {
                onError(data.message)
            }
        }
        if (response is ApiResponse.Failure) {
            onError(response.message())
        }
    }.flowOn(ioDispatcher).catch {
        // Any error in loading falls back to an empty list
        emit(emptyList<GameRecord>())
    }
}
