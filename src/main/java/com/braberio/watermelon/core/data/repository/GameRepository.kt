/*
 * Declares the game data operations, each returning a Flow except syncData. Most report failures
 * through an onError callback that takes a message. logout instead reports an Int.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.LastPlay
import kotlinx.coroutines.flow.Flow

interface GameRepository {
    /**
     * The only operation without an error callback.
     */
    fun getGameList(language: String): Flow<List<GameBean>>
    fun getGame(gameId: String, language: String, onError: (String) -> Unit): Flow<GameBean>
    fun getLastPlay(onError: (String) -> Unit): Flow<LastPlay>
    fun searchGames(type: String, keyword: String, language: String, pageCount: Int, onError: (String) -> Unit): Flow<List<GameBean>>
    fun fetchGames(type: String, keyword: String, language: String, pageCount: Int, onError: (String) -> Unit): Flow<List<GameBean>>
    /**
     * Declared suspend even though it returns a Flow, so getting the flow itself needs a
     * coroutine.
     */
    suspend fun getKeyboardInput(keyBoardId: Int, onError: (String) -> Unit): Flow<String>
    /**
     * language may be null here, unlike the other operations.
     */
    fun getSearchHints(language: String?, onError: (String) -> Unit): Flow<List<String>>
    fun getArchives(gameId: String, onError: (String) -> Unit): Flow<List<Archive>>
    fun getGameSign(gameId: String, onError: (String) -> Unit): Flow<GameSignBean>
    /**
     * Failures arrive as an Int rather than a message.
     */
    suspend fun logout(onError: (Int) -> Unit): Flow<LogoutRemoteBean>
    fun getConfig(onError: (String) -> Unit): Flow<ConfigResp>
    /**
     * Returns nothing, so failure shows only through onError.
     */
    suspend fun syncData(onError: (String) -> Unit)
}
