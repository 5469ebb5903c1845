/*
 * Holds the state and actions of a game detail screen for one game id. The game loads into
 * LiveData, and the config, game sign and last play data are turned from repository flows into
 * Result values within 30 seconds. Dispatch, reconnect and logout run in viewModelScope, and their
 * errors reach the screen through the status LiveData. The account refresh shares one Deferred
 * under a mutex, keyed by access token, so callers running at the same time await a single
 * request. Instances come from provideFactory, which passes the game id to an AssistedFactory.
 */
package com.braberio.watermelon.detail

import app.settings.UserManager as UserInfoManager
import app.settings.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.BaseRepository
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.game.SignInfo
import com.braberio.watermelon.core.model.login.UserInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog as LogUtil

class GameDetailViewModel(
    private val detailRepository: GameRepository,
    private val dispatchRepository: BaseRepository,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val gameId: String
) : ViewModel() {

    /**
     * The token the current accountJob was started for, compared on each refresh to decide whether
     * that job can be reused.
     */
    private var cachedToken: String? = null
    /**
     * The shared refresh of the user, read without the mutex by isAccountRefreshing.
     */
    private var accountJob: Deferred<UserInfo?>? = null

    companion object {
        /**
         * The returned factory ignores modelClass and casts what the AssistedFactory builds to T,
         * so it must only be asked for a GameDetailViewModel.
         */
        fun provideFactory(assistedFactory: AssistedFactory, gameId: String): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(gameId) as T
                }
            }
        }
    }

    fun resetState() {}

    interface AssistedFactory {
        fun create(gameId: String): GameDetailViewModel
    }

    private val gameLiveData = MutableLiveData<GameBean?>()

    private val userInfoLiveData = MutableLiveData<Int>()

    private val statusLiveData = MutableLiveData<LoadingState>()

    /**
     * Guards accountJob and cachedToken while a refresh picks or starts its job.
     */
    private val mutex = Mutex()

    suspend fun getConfigResult(): Result<ConfigResp?> {
        return try {
            // The error callback only records a message, with a default text for a null error. A
            // recorded error wins over any value received, so a flow that both reports an error
            // and emits still gives a failure.
            val errorRef: AtomicReference<String?> = AtomicReference(null)
            // withTimeoutOrNull returns null after 30000 ms, and firstOrNull returns null on an
            // empty flow, so both cases reach the null check below.
            val result = withTimeoutOrNull(30000L) {
                detailRepository.getConfig { error ->
                    errorRef.set(error ?: "获取配置失败")
                    LogUtil.w("getConfigResult error： $error")
                }.firstOrNull()
            }
            val error = errorRef.get()
            if (error != null) {
                return Result.failure(
                    Exception(error)
                )
            }
            if (result == null) {
                return Result.failure(
                    Exception("获取配置超时或数据为空")
                )
            }
            Result.success(result)
        } catch (exception: Exception) {
            LogUtil.e("getConfigResult exception: ${exception.message}", exception)
            Result.failure(exception)
        }
    }

    fun getGameDetail(language: String) {
        // Every emission from the flow replaces gameLiveData, not just the first one. Setting
        // value directly relies on viewModelScope running on the main thread.
        viewModelScope.launch {
            detailRepository.getGame(gameId, language) { error ->
                LogUtil.e("it: $error")
            }.collect {
                gameLiveData.value = it
            }
        }
    }

    suspend fun getGameSignResult(): Result<SignInfo?> {
        return try {
            val errorRef: AtomicReference<String?> = AtomicReference(null)
            val result = withTimeoutOrNull(30000L) {
                detailRepository.getGameSign(gameId) { error ->
                    errorRef.set(error ?: "获取游戏签名失败")
                    LogUtil.w("getGameSignResult error： $error")
                }.firstOrNull()
            }
            val error = errorRef.get()
            if (error != null) {
                return Result.failure(
                    Exception(error)
                )
            }
            if (result == null) {
                return Result.failure(
                    Exception("获取游戏签名超时或数据为空")
                )
            }
            // Only the info part is returned, so a response whose info is null still counts as a
            // success with null.
            Result.success(result.info)
        } catch (exception: Exception) {
            LogUtil.e("getGameSignResult exception: ${exception.message}", exception)
            Result.failure(exception)
        }
    }

    /** Joins the dispatch queue for the game; errors show as a status message. */
    fun startDispatch(game: GameBean) {
        viewModelScope.launch {
            // Errors are posted as a LoadingState with false and the message.
            dispatchRepository.startDispatch(game.gameID) { statusLiveData.postValue(LoadingState(false, it)) }
        }
    }

    fun getGameLiveData(): LiveData<GameBean?> {
        return gameLiveData
    }

    fun getStatusLiveData(): LiveData<LoadingState> {
        return statusLiveData
    }

    fun reconnectHistoryDevice() {
        viewModelScope.launch {
            runCatching {
                // A reconnect needs a game that has already loaded; without one, the failure state
                // is set at once. An exception from syncData posts the same message.
                if (getGameLiveData().value != null) {
                    detailRepository.syncData {
                        statusLiveData.postValue(LoadingState(false, it))
                    }
                } else {
                    statusLiveData.value = LoadingState(false, "重连失败")
                }
            }.onFailure {
                statusLiveData.postValue(LoadingState(false, "重连失败"))
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            try {
                // The refreshed user is discarded here. CancellationException is rethrown so that
                // cancelling the scope still stops the coroutine, and any other error is
                // swallowed.
                refreshAccountForLaunch()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    fun getUserInfoLiveData(): LiveData<Int> {
        return userInfoLiveData
    }

    suspend fun getUserLastResult(): Result<LastPlay?> {
        return try {
            val errorRef: AtomicReference<String?> = AtomicReference(null)
            val result = withTimeoutOrNull(30000L) {
                detailRepository.getLastPlay { error ->
                    errorRef.set(error ?: "获取用户最后游戏记录失败")
                    LogUtil.w("getUserLastResult error： $error")
                }.firstOrNull()
            }
            val error = errorRef.get()
            if (error != null) {
                return Result.failure(
                    Exception(error)
                )
            }
            // Unlike the config and sign calls, a timeout or empty flow gives a success with null
            // here.
            Result.success(result)
        } catch (exception: Exception) {
            LogUtil.e("getUserLastResult exception: ${exception.message}", exception)
            Result.failure(exception)
        }
    }

    suspend fun fetchPointBillingResult(): PointBillingResponse? {
        return try {
            // The limit here is 10 s. A timeout, an empty flow or an exception all yield null, and
            // errors from the callback are only logged.
            withTimeoutOrNull(10000L) {
                homeRepository.getPoints { error ->
                    LogUtil.e("fetchPointBillingResult error: $error")
                }.firstOrNull()
            }
        } catch (exception: Exception) {
            LogUtil.e("fetchPointBillingResult exception: ${exception.message}")
            null
        }
    }

    fun isAccountRefreshing(): Boolean {
        val job = accountJob
        // True only while a refresh Deferred exists and has not finished.
        return job != null && job.isActive
    }

    fun switchDevices() {
        // runBlocking holds this IO worker thread until the logout flow gives its first value or
        // completes; resetState runs only after that.
        viewModelScope.launch(Dispatchers.IO) {
            // Waits on this worker until the remote logout has answered
            runBlocking {
                detailRepository.logout { error ->
                    LogUtil.w("errorInfo: $error")
                }.firstOrNull()
            }
            resetState()
        }
    }

    // One refresh runs per token; its result is stored only while the same user is still signed in
    suspend fun refreshAccountForLaunch(): UserInfo? {
        // No request is made without a non-blank token and a stored user id; null is returned
        // instead.
        val token = UserManager.getAccessToken() ?: return null
        if (token.isBlank()) {
            return null
        }

        // UserInfoManager and UserManager are the same class imported under two names.
        val userId = UserInfoManager.getUserInfo()?.userId ?: return null
        val deferred = mutex.withLock {
            var job = accountJob
            // A new job starts when the token changed, no job exists, or the last one finished.
            // For example, two calls during an active request for the same token await one
            // Deferred, while a call after it completes starts a new request.
            if (cachedToken != token || job == null || !job.isActive) {
                // The job runs in viewModelScope, so cancelling one caller does not cancel the
                // request the other callers await.
                job = viewModelScope.async {
                    val remoteUserInfo = userRepository.refreshUserInfo(token) { }
                        .firstOrNull() ?: return@async null

                    // These checks run after the network reply, because the user may have signed
                    // out or switched meanwhile. The user is stored only if the token is
                    // unchanged, the current user id still matches the captured one, and the
                    // response is for that user; otherwise the result is null.
                    if (UserManager.getAccessToken() == token) {
                        val currentUserId = UserInfoManager.getUserInfo()?.userId
                        if (currentUserId == userId && remoteUserInfo.userId == userId) {
                            UserInfoManager.setUserInfo(remoteUserInfo)
                            return@async remoteUserInfo
                        }
                    }
                    null
                }
                accountJob = job
                cachedToken = token
            }
            job
        }

        // The await happens outside the lock, so the mutex is held only while the job is chosen,
        // not while the request runs.
        return deferred.await()
    }
}
